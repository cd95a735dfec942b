package com.salesforce.android.smi.network.api.rest

/**
 * Which way from an anchor timestamp a list is read: [Descending] reads older entries.
 */
enum class QueryDirection { Ascending, Descending }
