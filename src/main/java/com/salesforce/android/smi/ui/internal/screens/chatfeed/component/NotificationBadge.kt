/*
 * Draws a floating button in the chat feed that, while the user is scrolled back, shows a chevron
 * plus either an animated ellipsis for the Typing state or a new-messages string for the Message
 * state, and calls the caller's onClick when tapped. NotificationBadge decides whether the badge
 * shows and picks its content. NotificationBadgeContainer draws the bordered button and places
 * that content after the chevron. Two previews render the Message and Typing states inside
 * SMITheme.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.domain.extensions.tintable
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common.AnimatedEllipsis
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common.defaultInboundColors
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import com.salesforce.android.smi.ui.internal.theme.branding
import com.salesforce.android.smi.ui.internal.theme.icons

@Composable
internal fun NotificationBadge(
    isScrolledBack: Boolean,
    notificationBadgeState: NotificationBadgeState,
    onClick: () -> Unit
) {
    // The badge shows only when both conditions hold, so Typing while the feed sits at the bottom
    // draws nothing.
    NotificationBadgeContainer(
        isVisible = isScrolledBack && notificationBadgeState != NotificationBadgeState.None,
        onClick = onClick
    ) {
        // Any other state adds no content beside the chevron; for None the container is already
        // hidden.
        when (notificationBadgeState) {
            NotificationBadgeState.Typing -> AnimatedEllipsis()
            NotificationBadgeState.Message -> Text(text = stringResource(id = R.string.smi_feed_new_messages))
            else -> {}
        }
    }
}

@Composable
private fun NotificationBadgeContainer(
    isVisible: Boolean,
    onClick: () -> Unit,
    content: @Composable () -> Unit
) {
    // When not visible, nothing is composed at all, so the button and its click handler leave the
    // composition rather than staying in it hidden.
    if (isVisible) {
        Box(
            modifier = Modifier
                .padding(SMIDimens.Padding.dp8)
        ) {
            // Starts from the inbound bubble colours with the background swapped for the
            // branding's secondary icon background; the same colour feeds the icon tint below.
            val colors = defaultInboundColors(receivedBubbleBackground = MaterialTheme.branding.common.iconBackgroundSecondary)
            // sizeIn sets only minimum sizes, so the button widens for longer text but never
            // shrinks below 64 by 48 dp.
            Button(
                onClick = onClick,
                modifier = Modifier
                    .sizeIn(minWidth = SMIDimens.Size.dp64, minHeight = SMIDimens.Size.dp48),
                colors = colors.asButtonColors,
                border = BorderStroke(
                    width = SMIDimens.Stroke.dp1,
                    color = colors.containerOutlineColor
                )
            ) {
                // The 8 dp gap sits between the chevron and the content, and the group stays
                // centred inside the button.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(SMIDimens.Padding.dp8, Alignment.CenterHorizontally),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The contentDescription gives screen readers a label for the button.
                    Icon(
                        painter = MaterialTheme.icons.chevronDown,
                        contentDescription = stringResource(id = R.string.smi_feed_new_messages_button_accessibility),
                        tint =  MaterialTheme.branding.common.iconBackgroundSecondary.tintable(MaterialTheme.icons.chevronDown),
                    )
                    content()
                }
            }
        }
    }
}

/**
 * Preview of the Message state; isScrolledBack is true so the badge is visible.
 */
@ExcludeFromJacocoGeneratedReport
@Preview
@Composable
private fun NotificationBadgePreview() {
    SMITheme {
        NotificationBadge(
            isScrolledBack = true,
            notificationBadgeState = NotificationBadgeState.Message,
            onClick = {}
        )
    }
}

/**
 * Preview of the Typing state, showing the animated ellipsis after the chevron.
 */
@ExcludeFromJacocoGeneratedReport
@Preview
@Composable
private fun NotificationBadgeTypingPreview() {
    SMITheme {
        NotificationBadge(
            isScrolledBack = true,
            notificationBadgeState = NotificationBadgeState.Typing,
            onClick = {}
        )
    }
}
