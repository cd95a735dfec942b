/*
 * Shows the pre-chat submission as a local message bubble, with a centered icon placed before the
 * title text. The one title string serves both as the icon's content description and as the
 * bubble's visible text.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry

import androidx.compose.foundation.layout.Box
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

/**
 * Prebuilt entry for Pre Chat.
 */
@Composable
fun PreChatBubbleEntry() {
    // Read once here because it is the icon's contentDescription, and the Text below looks up the
    // same resource again.
    val description = stringResource(R.string.smi_pre_chat_submission_card_title)
    // The bubble is marked local, and the icon goes in its leadingContent slot while the trailing
    // lambda supplies the text.
    MessageBubble(isLocal = true, leadingContent = {
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .fillMaxHeight()
                .padding(start = SMIDimens.Padding.dp12),
        ) {
            // The enclosing Box fills the bubble's height and centers the icon in it, with 12 dp
            // of start padding. The tint is the brand iconForeground color passed through tintable
            // with the same preChatCard painter, so it depends on that painter as well as the
            // color.
            Icon(
                painter = MaterialTheme.icons.preChatCard,
                contentDescription = description,
                tint = MaterialTheme.branding.common.iconForeground.tintable(MaterialTheme.icons.preChatCard)
            )
        }
    }) {
        // Shows the same title string used as the icon description above.
        Text(text = stringResource(R.string.smi_pre_chat_submission_card_title))
    }
}

@Composable
@ExcludeFromJacocoGeneratedReport
@Preview
private fun PreChatBubbleEntryPreview() = SMITheme {
    // Renders the entry inside SMITheme, which supplies the branding and icons it reads.
    PreChatBubbleEntry()
}
