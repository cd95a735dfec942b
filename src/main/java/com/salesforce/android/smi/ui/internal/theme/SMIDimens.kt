/*
 * Holds the fixed Dp values the Messaging UI is laid out with, grouped into nested objects by what
 * they measure. Each value is named after its own number of dp, so a name and its value must
 * change together. Groups repeat some numbers, such as dp4 in both Padding and Radius, without
 * sharing them.
 */
package com.salesforce.android.smi.ui.internal.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Dimensions used throughout the Messaging UI, grouped by what they measure.
 */
internal object SMIDimens {
    /**
     * A named zero, for places that need an explicit zero size or padding.
     */
    val zero: Dp = 0.dp

    object Padding {
        val dp2: Dp = 2.dp
        val dp4: Dp = 4.dp
        val dp8: Dp = 8.dp
        val dp12: Dp = 12.dp
        val dp16: Dp = 16.dp
        val dp64: Dp = 64.dp
    }

    object Radius {
        val dp4: Dp = 4.dp
        val dp8: Dp = 8.dp
        val dp16: Dp = 16.dp
        val dp24: Dp = 24.dp
    }

    object Size {
        val dp12: Dp = 12.dp
        val dp20: Dp = 20.dp
        val dp48: Dp = 48.dp
        val dp64: Dp = 64.dp
        val dp88: Dp = 88.dp
        val dp128: Dp = 128.dp
        val dp240: Dp = 240.dp
        val dp256: Dp = 256.dp
        val dp350: Dp = 350.dp
    }

    object Stroke {
        val dp1: Dp = 1.dp
        val dp3: Dp = 3.dp
    }

    object Icon {
        val dp20: Dp = 20.dp
        val dp24: Dp = 24.dp
        val dp32: Dp = 32.dp
        val dp72: Dp = 72.dp
    }

    object Elevation {
        /**
         * The only elevation here, 2 dp, named default rather than after its number.
         */
        val default: Dp = 2.dp
    }
}
