/*
 * Renders a list-picker chat message as a received-message bubble holding a title header above a
 * column of tappable option buttons. ListPickerEntry narrows the generic options and reply to the
 * types ListPickerColumn needs and hands them over. Before any reply, each button passes its
 * option to onSelection. Once a choices reply exists, every button is disabled and the option
 * matching the reply's first selected id takes the selected colours. traversalIndex sets the
 * screen-reader order of the option group and of each button.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesResponseFormat
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common.MessageBubble
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import com.salesforce.android.smi.ui.internal.theme.branding

@Composable
private fun ListPickerColumn(
    title: String,
    optionItems: List<OptionItem.TypedOptionItem.TitleOptionItem>,
    reply: Message.ChoicesResponseMessage?,
    onSelection: (OptionItem.TypedOptionItem.TitleOptionItem) -> Unit,
    traversalIndex: Long = 0L,
) {
    // A null reply, or a reply whose content is a different format, makes this cast yield null, so
    // replyId is null and no option is highlighted.
    val choicesResponseFormat = reply?.content as? ChoicesResponseFormat.ChoicesResponseSelectionsFormat
    // An empty selectedOptions list also gives null here, leaving every option in the unselected
    // colours.
    val replyId = choicesResponseFormat?.selectedOptions
        ?.firstOrNull()
        ?.optionId

    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(SMIDimens.zero),
    ) {
        // minimumInteractiveComponentSize gives the header at least the Material minimum
        // touch-target height, even though the header is not clickable.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = MaterialTheme.branding.chatFeed.listPickerTitleBackground,
                )
                .minimumInteractiveComponentSize(),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = title,
                modifier = Modifier.padding(SMIDimens.Padding.dp12),
                color = MaterialTheme.branding.chatFeed.receivedBubbleText,
                style = MaterialTheme.typography.bodyMedium,
            )
        }

        // Making the options a traversal group with the given index keeps a screen reader on these
        // buttons together, ordered against sibling groups by traversalIndex.
        Column(
            modifier = Modifier.semantics {
                isTraversalGroup = true
                this.traversalIndex = traversalIndex.toFloat()
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            optionItems.forEach { optionItem ->

                // Only the first selected option of the reply is shown as selected
                val isSelectedColor = replyId == optionItem.optionId

                // When there is no reply, replyId is null, so this and textColor resolve to the
                // unselected button colours.
                val backgroundColor = when {
                    isSelectedColor -> MaterialTheme.branding.common.buttonDisabledSelectedBackground
                    else -> MaterialTheme.branding.common.buttonBackground
                }

                val textColor = when {
                    isSelectedColor -> MaterialTheme.branding.common.buttonDisabledSelectedText
                    else -> MaterialTheme.branding.common.buttonDisabledText
                }

                // A divider is drawn before every option, the first included, so the first one
                // also separates the options from the title header.
                HorizontalDivider(
                    thickness = SMIDimens.Stroke.dp1,
                    color = MaterialTheme.branding.chatFeed.receivedBubbleBorder,
                )

                // The selected and unselected colours reach the button only through its disabled
                // colour slots, which take effect only when a reply exists and the button is
                // disabled. The Modifier.background layer uses backgroundColor in both states.
                TextButton(
                    modifier = Modifier
                        .background(color = backgroundColor)
                        .fillMaxWidth()
                        .semantics {
                            this.traversalIndex = traversalIndex.toFloat()
                        },
                    shape = RoundedCornerShape(SMIDimens.zero),
                    contentPadding = PaddingValues(SMIDimens.zero),
                    onClick = { onSelection(optionItem) },
                    enabled = reply == null,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.branding.common.buttonBackground,
                        contentColor = MaterialTheme.branding.common.buttonText,
                        disabledContainerColor = backgroundColor,
                        disabledContentColor = textColor,
                    ),
                ) {
                    Text(
                        modifier = Modifier
                            .minimumInteractiveComponentSize()
                            .padding(SMIDimens.Padding.dp12),
                        textAlign = TextAlign.Center,
                        text = optionItem.titleItem.title,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
        }
    }
}

/**
 * Public entry point for a list-picker message. It always renders as a received (non-local) bubble
 * with no inner padding, so the header and buttons reach the bubble's edges.
 */
@Composable
fun ListPickerEntry(
    highlight: Boolean,
    title: String,
    optionItems: List<OptionItem.TypedOptionItem>,
    reply: Message?,
    onSelection: (OptionItem) -> Unit,
    traversalIndex: Long = 0L,
) {
    MessageBubble(
        contentPadding = PaddingValues(SMIDimens.zero),
        isLocal = false,
        highlight = highlight,
    ) {
        ListPickerColumn(
            title = title,
            optionItems = optionItems.filterIsInstance<OptionItem.TypedOptionItem.TitleOptionItem>(),
            reply = reply as? Message.ChoicesResponseMessage,
            onSelection = onSelection,
            traversalIndex = traversalIndex
        )
    }
}

@ExcludeFromJacocoGeneratedReport
@Composable
@Preview
private fun ListPickerEntryPreview() {
    // Builds three options with ids "0", "1" and "2" and labels Option1 to Option3, because the
    // label index is the repeat counter plus one.
    val items = buildList {
        repeat(3) {
            val index = it + 1
            add(
                element = OptionItem.TypedOptionItem.TitleOptionItem(
                    optionId = it.toString(),
                    failOverLabel = null,
                    titleItem = TitleItem.DefaultTitleItem("Option$index"),
                )
            )
        }
    }

    SMITheme {
        // With reply set to null, the preview shows every option enabled and none selected.
        ListPickerEntry(
            title = "This is my title message",
            highlight = false,
            optionItems = items,
            reply = null,
            onSelection = {},
        )
    }
}
