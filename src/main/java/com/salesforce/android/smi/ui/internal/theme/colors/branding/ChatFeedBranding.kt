/*
 * Groups the colors that paint the chat feed: message bubbles, avatars, timestamps, separators,
 * banners, list picker titles, camera button states and placeholders. A value comes from one of
 * two sources. One is a palette of SMIColorTokens, where each role maps onto a shared token. The
 * other is Android color resources read during composition. Both paths only feed the primary
 * constructor, which stores the colors and does no lookup of its own.
 */
package com.salesforce.android.smi.ui.internal.theme.colors.branding

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.theme.colors.SMIColorTokens

/**
 * As a data class, instances compare by value and copy can replace single roles. The camera button
 * has three states, each with a foreground and a background color.
 */
data class ChatFeedBranding(
  val chatBackground: Color,
  val sentBubbleBackground: Color,
  val sentBubbleText: Color,
  val receivedBubbleBackground: Color,
  val receivedBubbleBorder: Color,
  val receivedBubbleText: Color,
  val avatarBackground: Color,
  val avatarForeground: Color,
  val timestamp: Color,
  val chatSeparator: Color,
  val unknownEntryErrorIconBackground: Color,
  val typingIndicatorText: Color,
  val bannerText: Color,
  val bannerBackground: Color,
  val listPickerTitleText: Color,
  val listPickerTitleBackground: Color,
  val cameraButtonActive: Color,
  val cameraButtonBgActive: Color,
  val cameraButtonFocused: Color,
  val cameraButtonBgFocused: Color,
  val cameraButtonPressed: Color,
  val cameraButtonBgPressed: Color,
  val placeholderBackground: Color,
) {

  /**
   * Several roles share one token, so changing a token recolors all of them. For example,
   * secondary feeds sentBubbleBackground, avatarBackground, cameraButtonFocused and
   * cameraButtonPressed. The banner swaps background and onBackground so it contrasts with the
   * chat behind it. A bare ChatFeedBranding() call resolves here, because the primary constructor
   * has no defaults.
   */
  constructor(colorTokens: SMIColorTokens = SMIColorTokens()) : this(
    chatBackground = colorTokens.background,
    sentBubbleBackground = colorTokens.secondary,
    sentBubbleText = colorTokens.onSecondary,
    receivedBubbleBackground = colorTokens.surface,
    receivedBubbleBorder = colorTokens.surfaceVariant,
    receivedBubbleText = colorTokens.onSurface,
    avatarBackground = colorTokens.secondary,
    avatarForeground = colorTokens.onSecondary,
    timestamp = colorTokens.onBackground,
    chatSeparator = colorTokens.onBackgroundSemiTransparent,
    unknownEntryErrorIconBackground = colorTokens.error,
    typingIndicatorText = colorTokens.onBackground,
    bannerText = colorTokens.background,
    bannerBackground = colorTokens.onBackground,
    listPickerTitleText = colorTokens.onSurface,
    listPickerTitleBackground = colorTokens.surface,
    cameraButtonActive = colorTokens.onSecondary,
    cameraButtonBgActive = colorTokens.onSecondaryTransparent,
    cameraButtonFocused = colorTokens.secondary,
    cameraButtonBgFocused = colorTokens.onSecondarySemiTransparent,
    cameraButtonPressed = colorTokens.secondary,
    cameraButtonBgPressed = colorTokens.onSecondary,
    placeholderBackground = colorTokens.background,
  )

  companion object {
    // This must be @Composable because colorResource reads the current context during composition,
    // so colors follow that context's resources. Each role reads its own resource, except
    // placeholderBackground, which reads smi_icon_background_secondary.
    @Composable
    fun defaultChatFeedBranding() = ChatFeedBranding(
      chatBackground = colorResource(R.color.smi_chat_background),
      sentBubbleBackground = colorResource(R.color.smi_sent_bubble_background),
      sentBubbleText = colorResource(R.color.smi_sent_bubble_text),
      receivedBubbleBackground = colorResource(R.color.smi_received_bubble_background),
      receivedBubbleBorder = colorResource(R.color.smi_received_bubble_border),
      receivedBubbleText = colorResource(R.color.smi_received_bubble_text),
      avatarBackground = colorResource(R.color.smi_avatar_background),
      avatarForeground = colorResource(R.color.smi_avatar_foreground),
      timestamp = colorResource(R.color.smi_timestamp),
      chatSeparator = colorResource(R.color.smi_chat_separator),
      unknownEntryErrorIconBackground = colorResource(R.color.smi_unknown_entry_error_icon_background),
      typingIndicatorText = colorResource(R.color.smi_typing_indicator_text),
      bannerText = colorResource(R.color.smi_banner_text),
      bannerBackground = colorResource(R.color.smi_banner_background),
      listPickerTitleText = colorResource(R.color.smi_list_picker_title_text),
      listPickerTitleBackground = colorResource(R.color.smi_list_picker_title_background),
      cameraButtonActive = colorResource(id = R.color.smi_camera_button_active),
      cameraButtonBgActive = colorResource(id = R.color.smi_camera_button_bg_active),
      cameraButtonFocused = colorResource(id = R.color.smi_camera_button_focused),
      cameraButtonBgFocused = colorResource(id = R.color.smi_camera_button_bg_focused),
      cameraButtonPressed = colorResource(id = R.color.smi_camera_button_pressed),
      cameraButtonBgPressed = colorResource(id = R.color.smi_camera_button_bg_pressed),
      placeholderBackground = colorResource(R.color.smi_icon_background_secondary)
    )
  }
}
