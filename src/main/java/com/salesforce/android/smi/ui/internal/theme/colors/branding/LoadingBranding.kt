/*
 * Holds the loading placeholder colours. The token constructor paints the avatar, received bubble,
 * text and input placeholders all with the disabled role, so they change together; only the sent
 * bubble (surfaceVariant) and the background differ.
 */
package com.salesforce.android.smi.ui.internal.theme.colors.branding

import androidx.compose.ui.graphics.Color
import com.salesforce.android.smi.ui.internal.theme.colors.SMIColorTokens

/**
 * Colours of the loading screens; the token constructor maps each role onto a shared token.
 */
data class LoadingBranding(
  val avatar: Color,
  val background: Color,
  val inputTextPlaceholder: Color,
  val receivedBubbleBackground: Color,
  val sentBubbleBackground: Color,
  val textPlaceholder: Color,
) {
  /**
   * Defaults to the light palette when no tokens are given.
   */
  constructor(colorTokens: SMIColorTokens = SMIColorTokens()) : this(
    avatar = colorTokens.disabled,
    background = colorTokens.background,
    inputTextPlaceholder = colorTokens.disabled,
    receivedBubbleBackground = colorTokens.disabled,
    sentBubbleBackground = colorTokens.surfaceVariant,
    textPlaceholder = colorTokens.disabled,
  )
}
