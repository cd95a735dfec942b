/*
 * Builds ripple settings whose alpha follows the color. createRippleTheme copies one color's alpha
 * into all four interaction states, and DefaultRippleTheme feeds it the branding's button-focus
 * background on each read.
 */
package com.salesforce.android.smi.ui.internal.theme

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

/**
 * For example, a color with alpha 0.2 gives 0.2 for dragged, focused, hovered and pressed alike.
 */
@Composable
internal fun createRippleTheme(color: Color): RippleConfiguration =
    RippleConfiguration(
        color = color,
        rippleAlpha = RippleAlpha(
            draggedAlpha = color.alpha,
            focusedAlpha = color.alpha,
            hoveredAlpha = color.alpha,
            pressedAlpha = color.alpha,
        )
    )

/**
 * Used for computing ripple color and alpha.
 */
@Stable
internal val DefaultRippleTheme: RippleConfiguration
    @Composable
    get() = createRippleTheme(MaterialTheme.branding.common.buttonFocusBackground)
