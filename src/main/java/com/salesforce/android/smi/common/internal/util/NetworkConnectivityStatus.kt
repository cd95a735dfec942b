package com.salesforce.android.smi.common.internal.util

/** Whether the device has a network. */
enum class NetworkConnectivityStatus { Connected, Offline, Unknown }
