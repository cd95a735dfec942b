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
) {
  constructor(colorTokens: SMIColorTokens = SMIColorTokens()) : this(
    prechatBackground = colorTokens.background,
    prechatError = colorTokens.error,
    prechatText = colorTokens.onBackground,
  )
}
