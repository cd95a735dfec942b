package com.salesforce.android.smi.core.internal.util

import com.salesforce.android.smi.network.api.rest.QueryDirection

/** The anchor that reads from the start of the list in this direction: the newest for Descending. */
internal val QueryDirection.toDefaultTimestamp: Long
    get() = when (this) {
        QueryDirection.Descending -> Long.MAX_VALUE
        QueryDirection.Ascending -> 0L
    }
