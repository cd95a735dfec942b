/*
 * Draws a chat-feed bubble that stands in for an entry with a fixed, localized message and an
 * error icon. The message appears both as the icon's accessibility label and as the bubble's text.
 * The isLocal flag is passed on to MessageBubble and also picks the text color. Two previews
 * render the inbound and outbound variants inside SMITheme.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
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
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common.MessageBubble
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import com.salesforce.android.smi.ui.internal.theme.branding
import com.salesforce.android.smi.ui.internal.theme.icons

@Composable
internal fun UnknownEntry(
    isLocal: Boolean,
) {
    // Resolved once and used both as the icon's content description and as the visible text, so
    // screen readers announce the same words that are shown.
    val unknownEntryMessage = stringResource(id = R.string.smi_unknown_entry_message)

    MessageBubble(
        isLocal = isLocal,
        leadingContent = {
            Box(
                modifier = Modifier
                    .background(MaterialTheme.branding.chatFeed.unknownEntryErrorIconBackground)
                    .fillMaxHeight(),
                contentAlignment = Alignment.Center,
            ) {
                // The enclosing Box fills the bubble's height and centers its content, so the
                // colored background runs the full height while the icon sits in the middle with
                // 12dp padding.
                Icon(
                    modifier = Modifier.padding(SMIDimens.Padding.dp12),
                    painter = MaterialTheme.icons.error,
                    contentDescription = unknownEntryMessage,
                    tint = MaterialTheme.branding.common.iconError.tintable(MaterialTheme.icons.error),
                )
            }
        },
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(
                space = SMIDimens.Padding.dp8,
                alignment = Alignment.Start,
            ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = unknownEntryMessage,
                color = when {
                    // A local (sent) entry uses the sent-bubble text color, and any other entry
                    // uses the received-bubble color, matching the isLocal value given to
                    // MessageBubble.
                    isLocal -> MaterialTheme.branding.chatFeed.sentBubbleText
                    else -> MaterialTheme.branding.chatFeed.receivedBubbleText
                },
            )
        }
    }
}

@ExcludeFromJacocoGeneratedReport
@Preview
@Composable
private fun UnknownEntryInboundPreview() {
    // Wrapping the preview in SMITheme draws it with the app theme that the branding and icon
    // lookups come from.
    SMITheme {
        UnknownEntry(isLocal = false)
    }
}

@ExcludeFromJacocoGeneratedReport
@Preview
@Composable
private fun UnknownEntryOutboundPreview() {
    // Same as the inbound preview but with isLocal true, so it shows the sent-side text color.
    SMITheme {
        UnknownEntry(isLocal = true)
    }
}
