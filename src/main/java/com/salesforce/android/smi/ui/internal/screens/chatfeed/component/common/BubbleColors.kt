package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common

import androidx.compose.material3.ButtonColors
import androidx.compose.ui.graphics.Color

/**
 * Colours of a [MessageBubble]. A colour not given follows the regular one it varies: the outline and
 * highlight colours the container's and content's, the disabled ones those at reduced opacity.
 */
data class BubbleColors(
    val containerColor: Color,
    val contentColor: Color,
    val disabledContainerColor: Color = containerColor.copy(alpha = 0.38f),
    val disabledContentColor: Color = contentColor.copy(alpha = 0.38f),
    val containerOutlineColor: Color = containerColor,
    val containerHighlightColor: Color = containerColor,
    val contentHighlightColor: Color = contentColor,
    val containerOutlineHighlightColor: Color = containerOutlineColor,
    val searchHighlightBorder: Color = containerOutlineColor,
    val searchHighlightText: Color = contentColor,
    val searchHighlightBackground: Color = containerColor,
) {
    /** The same colours for a Material button. */
    val asButtonColors: ButtonColors
        get() = ButtonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor)
}
