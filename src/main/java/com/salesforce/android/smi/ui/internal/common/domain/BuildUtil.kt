package com.salesforce.android.smi.ui.internal.common.domain

import android.os.Build
import androidx.annotation.ChecksSdkIntAtLeast
import androidx.annotation.VisibleForTesting

/**
 * Utilities for checking the android build version.
 */
internal object BuildUtil {
    /**
     * Captures the real SDK level once, so reset() can restore it after a test overrides
     * sdkVersionCode.
     */
    private val staticVersionCode = Build.VERSION.SDK_INT

    // To make this more testable, the instance variable is used to hold this value
    @VisibleForTesting
    var sdkVersionCode = Build.VERSION.SDK_INT

    /**
     * Async api level resolution of data
     *
     * @param T the type of data to return
     * @param version the build version need to safely run the code in the [block]
     * @param block the code to run if the build version is at least the one passed in, otherwise return the value of [elseBlock]
     * @return result of calling [block], otherwise result of calling [elseBlock]
     */
    @SuppressWarnings("BanInline")
    @ChecksSdkIntAtLeast(parameter = 0, lambda = 1)
    suspend inline fun <T> ifBuildAtLeast(
        version: Int,
        crossinline block: suspend () -> T,
        crossinline elseBlock: suspend () -> T
    ) = if (sdkVersionCode >= version) {
        // Runs when sdkVersionCode equals version too. The annotation tells lint that the lambda
        // at index 1 is guarded by the version at index 0.
        block()
    } else {
        elseBlock()
    }

    /**
     * Sync api level resolution of data
     *
     * @param T the type of data to return
     * @param version the build version need to safely run the code in the [block]
     * @param block the code to run if the build version is at least the one passed in, otherwise return the value of [elseBlock]
     * @return result of calling [block], otherwise result of calling [elseBlock]
     */
    @SuppressWarnings("BanInline")
    @ChecksSdkIntAtLeast(parameter = 0, lambda = 1)
    inline fun <T> ifBuildAtLeastSync(
        version: Int,
        crossinline block: () -> T,
        crossinline elseBlock: () -> T
    ) = if (sdkVersionCode >= version) {
        // Same rule as the suspend variant: an equal level counts as supported.
        block()
    } else {
        elseBlock()
    }

    @VisibleForTesting
    fun reset() {
        // Undoes any test override by restoring the level read at startup.
        sdkVersionCode = staticVersionCode
    }
}
