/*
 * Renders an option list's title choices as tappable quick-reply buttons that wrap onto new lines
 * when the width runs out, and fades them away once a reply message exists. QuickRepliesEntry
 * keeps only the title options and passes them to QuickRepliesFlowRow. QuickRepliesFlowRow builds
 * one QuickReplyButton per option. A tap hands the option item back through onSelection. Button
 * colors and borders come from MaterialTheme.branding, so they follow the chat feed's
 * received-bubble styling.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import com.salesforce.android.smi.ui.internal.theme.branding

@Composable
internal fun QuickRepliesEntry(
    optionItems: List<OptionItem.TypedOptionItem>,
    message: Message?,
    onSelection: (OptionItem) -> Unit,
) {
    // Shown only while message is null: the buttons appear at once with no enter animation and
    // fade out when a message is set. If message is already non-null at first composition, nothing
    // is drawn.
    AnimatedVisibility(
        visible = message == null,
        enter = EnterTransition.None,
        exit = fadeOut(),
    ) {
        // Other TypedOptionItem subtypes are dropped without notice. With no title options the row
        // is empty but still takes its vertical padding.
        val titleOptionItems =
            optionItems.filterIsInstance<OptionItem.TypedOptionItem.TitleOptionItem>()

        QuickRepliesFlowRow(
            optionItems = titleOptionItems,
            onSelection = onSelection,
        )
    }
}

@Composable
@ExcludeFromJacocoGeneratedReport
@Preview
private fun QuickRepliesEntryPreview() {
    SMITheme {
        QuickRepliesEntry(
            optionItems = List(size = 10) {
                OptionItem.TypedOptionItem.TitleOptionItem(
                    it.toString(),
                    null,
                    TitleItem.DefaultTitleItem(title = "Option ${it + 1}"),
                )
            },
            message = null,
            onSelection = {},
        )
    }
}

@Composable
internal fun QuickRepliesFlowRow(
    optionItems: List<OptionItem.TypedOptionItem.TitleOptionItem>,
    onSelection: (OptionItem) -> Unit,
) {
    // The same 8dp gap separates buttons within a line and the wrapped lines from each other, with
    // content packed to the start and top.
    FlowRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                vertical = SMIDimens.Padding.dp8,
            ),
        horizontalArrangement = Arrangement.spacedBy(SMIDimens.Padding.dp8, Alignment.Start),
        verticalArrangement = Arrangement.spacedBy(SMIDimens.Padding.dp8, Alignment.Top),
    ) {
        optionItems.forEach { optionItem ->
            QuickReplyButton(
                text = optionItem.titleItem.title,
                onClick = { onSelection(optionItem) },
            )
        }
    }
}

@Composable
private fun QuickReplyButton(
    text: String,
    onClick: () -> Unit,
) {
    TextButton(
        onClick = onClick,
        shape = RoundedCornerShape(SMIDimens.Radius.dp16),
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.branding.chatFeed.receivedBubbleBackground,
            contentColor = MaterialTheme.branding.common.buttonText,
            disabledContainerColor = MaterialTheme.branding.chatFeed.receivedBubbleBackground,
            disabledContentColor = MaterialTheme.branding.common.buttonDisabledText,
        ),
        border = BorderStroke(
            width = SMIDimens.Stroke.dp1,
            color = MaterialTheme.branding.chatFeed.receivedBubbleBorder,
        ),
        contentPadding = PaddingValues(SMIDimens.Padding.dp16),
    ) {
        Text(
            text = text,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}
