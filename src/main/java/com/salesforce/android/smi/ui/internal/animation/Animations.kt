/*
 * Supplies slide transitions that each last duration milliseconds with tween's default easing.
 */
package com.salesforce.android.smi.ui.internal.animation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.core.tween

internal object Animations {

    /**
     * Starts one full height below its final position.
     */
    fun enterBottom(duration: Int): EnterTransition {
        return slideInVertically(tween(duration)) { it }
    }

    /**
     * Starts one full width to the right.
     */
    fun enterFromRight(duration: Int): EnterTransition {
        return slideInHorizontally(tween(duration)) { it }
    }

    /**
     * Ends one full width to the right.
     */
    fun exitToRight(duration: Int): ExitTransition {
        return slideOutHorizontally(tween(duration)) { it }
    }
}
