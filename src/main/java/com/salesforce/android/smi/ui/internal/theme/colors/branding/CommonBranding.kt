/*
 * Holds colours shared across screens: buttons, cards, icons, inputs, navigation and links. The
 * token constructor maps each background onto a role and its foreground onto that role's
 * on-colour. Buttons and icons use secondary with onSecondary, call-to-action buttons use primary
 * with onPrimary, and disabled buttons use disabled with onDisabled.
 */
package com.salesforce.android.smi.ui.internal.theme.colors.branding

import androidx.compose.ui.graphics.Color
import com.salesforce.android.smi.ui.internal.theme.colors.SMIColorTokens

/**
 * Colours of the common screens; the token constructor maps each role onto a shared token.
 */
data class CommonBranding(
  val buttonBackground: Color,
  val buttonText: Color,
  val buttonDisabledBackground: Color,
  val buttonDisabledText: Color,
  val buttonDisabledSelectedBackground: Color,
  val buttonDisabledSelectedText: Color,
  val buttonFocusBackground: Color,
  val cancelButtonActive: Color,
  val cancelButtonBgActive: Color,
  val cardBackground: Color,
  val cardHeadlineText: Color,
  val cardSubheaderText: Color,
  val ctaButtons: Color,
  val ctaButtonsText: Color,
  val iconBackground: Color,
  val iconBackgroundSecondary: Color,
  val iconDisabled: Color,
  val iconError: Color,
  val iconForeground: Color,
  val inputBackground: Color,
  val inputBorder: Color,
  val inputPlaceholder: Color,
  val inputText: Color,
  val navigationBackground: Color,
  val navigationIcon: Color,
  val navigationText: Color,
  val success: Color,
  val urlText: Color,
) {
  /**
   * Defaults to the light palette. A disabled but selected button uses surfaceVariant behind
   * onSurface, a different pair from a plain disabled one. Focus takes primary while the normal
   * background is secondary; this matters only when a palette sets the two apart, since both the
   * default light and dark palettes give them the same value.
   */
  constructor(colorTokens: SMIColorTokens = SMIColorTokens()) : this(
    buttonBackground = colorTokens.secondary,
    buttonText = colorTokens.onSecondary,
    buttonDisabledBackground = colorTokens.disabled,
    buttonDisabledText = colorTokens.onDisabled,
    buttonDisabledSelectedBackground = colorTokens.surfaceVariant,
    buttonDisabledSelectedText = colorTokens.onSurface,
    buttonFocusBackground = colorTokens.primary,
    cancelButtonActive = colorTokens.onBackground,
    cancelButtonBgActive = colorTokens.surface,
    cardBackground = colorTokens.surface,
    cardHeadlineText = colorTokens.onSurface,
    cardSubheaderText = colorTokens.onSurfaceVariant,
    ctaButtons = colorTokens.primary,
    ctaButtonsText = colorTokens.onPrimary,
    iconBackground = colorTokens.secondary,
    iconBackgroundSecondary = colorTokens.disabled,
    iconDisabled = colorTokens.onDisabled,
    iconError = colorTokens.error,
    iconForeground = colorTokens.onSecondary,
    inputBackground = colorTokens.background,
    inputBorder = colorTokens.surfaceVariant,
    inputPlaceholder = colorTokens.onSurfaceVariant,
    inputText = colorTokens.onBackground,
    navigationBackground = colorTokens.background,
    navigationIcon = colorTokens.onBackground,
    navigationText = colorTokens.onBackground,
    success = colorTokens.success,
    urlText = colorTokens.primary,
  )
}
