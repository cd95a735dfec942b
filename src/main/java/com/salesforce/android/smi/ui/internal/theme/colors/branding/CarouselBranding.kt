/*
 * Holds the carousel's colours, each mapped from a shared palette role by the token constructor. A
 * theme therefore changes them through SMIColorTokens, unless the primary constructor is given
 * explicit colours.
 */
package com.salesforce.android.smi.ui.internal.theme.colors.branding

import androidx.compose.ui.graphics.Color
import com.salesforce.android.smi.ui.internal.theme.colors.SMIColorTokens

/**
 * Colours of the carousel screens; the token constructor maps each role onto a shared token.
 */
data class CarouselBranding(
  val carouselBackground: Color,
  val carouselButtonText: Color,
  val carouselButtonTextDisabled: Color,
  val carouselImageBackground: Color,
  val carouselProgressIndicatorActive: Color,
  val carouselProgressIndicatorInActive: Color,
  val carouselSelectedHighlight: Color,
  val carouselSelectedIconBackground: Color,
  val carouselSelectedIconForeground: Color,
) {
  /**
   * Defaults to the light palette. Button text, active progress indicator, selection highlight and
   * selected icon background all take primary, so they change together.
   */
  constructor(colorTokens: SMIColorTokens = SMIColorTokens()) : this(
    carouselBackground = colorTokens.surface,
    carouselButtonText = colorTokens.primary,
    carouselButtonTextDisabled = colorTokens.onDisabled,
    carouselImageBackground = colorTokens.disabled,
    carouselProgressIndicatorActive = colorTokens.primary,
    carouselProgressIndicatorInActive = colorTokens.surfaceVariant,
    carouselSelectedHighlight = colorTokens.primary,
    carouselSelectedIconBackground = colorTokens.primary,
    carouselSelectedIconForeground = colorTokens.onPrimary,
  )
}
