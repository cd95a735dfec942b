/*
 * Holds the pre-chat form's colours, each mapped from one palette role by the token constructor,
 * which defaults to the light palette.
 */
package com.salesforce.android.smi.ui.internal.theme.colors.branding

import androidx.compose.ui.graphics.Color
import com.salesforce.android.smi.ui.internal.theme.colors.SMIColorTokens

/**
 * Colours of the preChat screens; the token constructor maps each role onto a shared token.
 */
data class PreChatBranding(
  val prechatBackground: Color,
  val prechatError: Color,
  val prechatText: Color,
  val prechatTextActive: Color,
  val prechatBorder: Color,
  val prechatInputBackground: Color,
  val prechatButton: Color,
  val prechatButtonText: Color,
  val prechatDisabled: Color,
) {
  /**
   * Inputs share the page's background role, so they stand apart only through prechatBorder
   * (surfaceVariant). Active text and the button both take primary, with the button's label on
   * onPrimary.
   */
  constructor(colorTokens: SMIColorTokens = SMIColorTokens()) : this(
    prechatBackground = colorTokens.background,
    prechatError = colorTokens.error,
    prechatText = colorTokens.onBackground,
    prechatTextActive = colorTokens.primary,
    prechatBorder = colorTokens.surfaceVariant,
    prechatInputBackground = colorTokens.background,
    prechatButton = colorTokens.primary,
    prechatButtonText = colorTokens.onPrimary,
    prechatDisabled = colorTokens.disabled,
  )
}
