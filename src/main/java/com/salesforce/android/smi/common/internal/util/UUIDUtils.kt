package com.salesforce.android.smi.common.internal.util

import java.util.UUID

internal object UUIDUtils {
    /** The UUID [value] spells, or null when it is null or no UUID. */
    fun fromStringOrNull(value: String?): UUID? = value?.let {
        try {
            UUID.fromString(it)
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
