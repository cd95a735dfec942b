package com.salesforce.android.smi.ui.internal.common.domain.extensions

import androidx.annotation.VisibleForTesting
import java.util.Date

/**
 * Helper class to global access to [Date.getTime] to mock during tests.
 * Should only be used to test time dependent features (i.e. delays, timestamps, etc).
 *
 * Warning: Do not use for tracking coded execution time.
 */
@VisibleForTesting
internal object InternalDate {
    /**
     * Wall-clock milliseconds since the epoch; the value jumps when the system clock changes.
     */
    fun currentTime() = Date().time
}
