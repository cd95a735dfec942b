/*
 * Holds the colours of the transcript screen and its cancel and leave buttons, mapped from the
 * palette by the token constructor. The constructor defaults to the light palette.
 */
package com.salesforce.android.smi.ui.internal.theme.colors.branding

import androidx.compose.ui.graphics.Color
import com.salesforce.android.smi.ui.internal.theme.colors.SMIColorTokens

/**
 * Colours of the transcript screens; the token constructor maps each role onto a shared token.
 */
data class TranscriptBranding(
  val background: Color,
  val buttonCancel: Color,
  val buttonCancelBorder: Color,
  val buttonCancelText: Color,
  val buttonLeave: Color,
  val buttonLeaveBorder: Color,
  val buttonLeaveText: Color,
  val progressIndicator: Color,
  val progressIndicatorBackground: Color,
  val text: Color,
) {
  /**
   * The leave button is filled and bordered with error and labelled in onError. Cancel sits on
   * background with a surfaceVariant border and onBackground text. The progress indicator is
   * primary over a surface background.
   */
  constructor(colorTokens: SMIColorTokens = SMIColorTokens()) : this(
    background = colorTokens.background,
    buttonCancel = colorTokens.background,
    buttonCancelBorder = colorTokens.surfaceVariant,
    buttonCancelText = colorTokens.onBackground,
    buttonLeave = colorTokens.error,
    buttonLeaveBorder = colorTokens.error,
    buttonLeaveText = colorTokens.onError,
    progressIndicator = colorTokens.primary,
    progressIndicatorBackground = colorTokens.surface,
    text = colorTokens.onBackground,
  )
}
