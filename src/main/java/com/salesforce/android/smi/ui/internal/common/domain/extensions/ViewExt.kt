/*
 * Hides or shows the status and navigation bars of the dialog window that hosts a view, and sets
 * that window's dim amount. Both public functions go through one private helper, which reaches the
 * window through the view's parent. When the parent is not a DialogWindowProvider, nothing changes
 * and null is returned.
 */
package com.salesforce.android.smi.ui.internal.common.domain.extensions

import android.view.View
import androidx.annotation.VisibleForTesting
import androidx.compose.ui.window.DialogWindowProvider
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Only the direct parent is checked, so a view nested deeper inside the dialog gets null.
 */
@VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
val View.dialogWindowProvider: DialogWindowProvider?
    get() = parent as? DialogWindowProvider

public fun View.hideSystemUI(dimAmount: Float = 1f): WindowInsetsControllerCompat? {
    return toggleSystemUI(isVisible = false, dimAmount = dimAmount)
}

public fun View.showSystemUI(): WindowInsetsControllerCompat? {
    // The dim amount falls back to the default of 1, so showing the bars also undoes any lighter
    // dim set while they were hidden.
    return toggleSystemUI(isVisible = true)
}

private fun View.toggleSystemUI(
    isVisible: Boolean,
    dimAmount: Float = 1f,
): WindowInsetsControllerCompat? = dialogWindowProvider?.window?.let { window ->
    window.setDimAmount(dimAmount)
    WindowCompat.getInsetsController(window, window.decorView).apply {
        when (isVisible) {
            true -> {
                show(WindowInsetsCompat.Type.statusBars())
                show(WindowInsetsCompat.Type.navigationBars())
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_DEFAULT
            }
            false -> {
                hide(WindowInsetsCompat.Type.statusBars())
                hide(WindowInsetsCompat.Type.navigationBars())
                // While hidden, the bars can come back for a short time when the user swipes from
                // the screen edge.
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        }
    }
}
