package com.salesforce.android.smi.core.internal.util

import com.salesforce.android.smi.network.api.rest.QueryDirection

/**
 * The anchor a list read starts from when none is given: the newest possible time when reading
 * older entries (descending), the oldest when reading newer ones.
 */
internal val QueryDirection.toDefaultTimestamp: Long
    get() = when (this) {
        QueryDirection.Descending -> Long.MAX_VALUE
        QueryDirection.Ascending -> 0L
    }
