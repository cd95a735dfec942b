/*
 * Shows one plain text chat message inside a MessageBubble, coloring the text by whether the
 * message is local (sent) or received. The same string feeds both the bubble's semantics and the
 * visible AutoLinkText. Two previews render the received and sent variants under SMITheme.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview

import com.salesforce.android.smi.ui.internal.common.component.AutoLinkText
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common.MessageBubble
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import com.salesforce.android.smi.ui.internal.theme.branding

@Composable
internal fun TextEntry(
    isLocal: Boolean,
    highlight: Boolean,
    text: String,
) {
    MessageBubble(
        modifier = Modifier.semantics {
            // The whole message is set as the bubble's semantics text, so accessibility services
            // get it as one string.
            this.text = AnnotatedString(text)
        },
        isLocal = isLocal,
        highlight = highlight,
    ) {
        // A true isLocal picks the sent-bubble text color and false picks the received one, both
        // from the theme branding.
        val color = when (isLocal) {
            true -> MaterialTheme.branding.chatFeed.sentBubbleText
            false -> MaterialTheme.branding.chatFeed.receivedBubbleText
        }
        // It is given the same unmodified text as the semantics above.
        AutoLinkText(
            text = text,
            color = color,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

@Composable
@Preview
@ExcludeFromJacocoGeneratedReport
private fun TextBubbleInboundPreview() {
    SMITheme {
        // Received variant: isLocal false with highlight on.
        TextEntry(
            isLocal = false,
            text = "Text Entry",
            highlight = true,
        )
    }
}

@Composable
@Preview
@ExcludeFromJacocoGeneratedReport
private fun TextBubbleOutboundPreview() {
    SMITheme {
        // Sent variant: same setup with isLocal true.
        TextEntry(
            isLocal = true,
            text = "Local sent message",
            highlight = true,
        )
    }
}
