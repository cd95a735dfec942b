/*
 * Holds the colours of message-search highlights and the participant client menu, mapped from the
 * palette by the token constructor. Search highlights come in agent and user variants. Agent
 * highlights sit on surface with onSurface text and a primary border. User highlights sit on
 * secondary and use onSecondary for both text and border.
 */
package com.salesforce.android.smi.ui.internal.theme.colors.branding

import androidx.compose.ui.graphics.Color
import com.salesforce.android.smi.ui.internal.theme.colors.SMIColorTokens

/**
 * Colours of the options screens; the token constructor maps each role onto a shared token.
 */
data class OptionsBranding(
  val messageSearchHighlightBackgroundAgent: Color,
  val messageSearchHighlightBackgroundUser: Color,
  val messageSearchHighlightBorderAgent: Color,
  val messageSearchHighlightBorderUser: Color,
  val messageSearchHighlightTextAgent: Color,
  val messageSearchHighlightTextUser: Color,
  val messageSearchInputBar: Color,
  val participantClientMenuBackground: Color,
  val participantClientMenuButton: Color,
  val participantClientMenuButtonBorder: Color,
  val participantClientMenuButtonSelected: Color,
  val participantClientMenuButtonText: Color,
  val participantClientMenuItemBackground: Color,
  val participantClientMenuItemFocusBackground: Color,
  val participantClientMenuItemIcon: Color,
  val participantClientMenuItemText: Color,
) {
  /**
   * Defaults to the light palette. The menu, its buttons and its items all sit on background, and
   * only the selected button and the focused item switch to surface. Selection therefore shows
   * only as far as a palette sets surface apart from background. Menu button text takes primary,
   * while item text takes onBackground.
   */
  constructor(colorTokens: SMIColorTokens = SMIColorTokens()) : this(
    messageSearchHighlightBackgroundAgent = colorTokens.surface,
    messageSearchHighlightBackgroundUser = colorTokens.secondary,
    messageSearchHighlightBorderAgent = colorTokens.primary,
    messageSearchHighlightBorderUser = colorTokens.onSecondary,
    messageSearchHighlightTextAgent = colorTokens.onSurface,
    messageSearchHighlightTextUser = colorTokens.onSecondary,
    messageSearchInputBar = colorTokens.surface,
    participantClientMenuBackground = colorTokens.background,
    participantClientMenuButton = colorTokens.background,
    participantClientMenuButtonBorder = colorTokens.surfaceVariant,
    participantClientMenuButtonSelected = colorTokens.surface,
    participantClientMenuButtonText = colorTokens.primary,
    participantClientMenuItemBackground = colorTokens.background,
    participantClientMenuItemFocusBackground = colorTokens.surface,
    participantClientMenuItemIcon = colorTokens.onSurfaceVariant,
    participantClientMenuItemText = colorTokens.onBackground,
  )
}
