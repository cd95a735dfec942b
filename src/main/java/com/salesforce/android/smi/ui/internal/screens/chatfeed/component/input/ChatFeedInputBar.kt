/*
 * Draws the chat feed's bottom input bar in Jetpack Compose. ChatFeedInputBar keeps the pending
 * attachments in a state list and shows either a pre-chat start button or the active input row,
 * both inside InputBarContainer, which sets the background and screen-reader order. The active row
 * keeps its own text and menu-visibility state. It shares one mutable attachment list with
 * RichInputField, which removes from it, and BottomSheetMenu, which adds to it. On send it hands
 * onSend a copy of the text and attachments and then clears both, and a disabled placeholder and
 * previews reuse the same pieces.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.input

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.tooling.preview.Preview
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.domain.extensions.EMPTY_STRING
import com.salesforce.android.smi.ui.internal.common.domain.extensions.tintable
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import com.salesforce.android.smi.ui.internal.theme.branding
import com.salesforce.android.smi.ui.internal.theme.icons

@Composable
private fun ActiveChatInputBar(
    isEnabled: Boolean = true,
    defaultBottomSheetVisibility: Boolean,
    attachmentButtonEnabled: Boolean,
    onSend: (input: String, attachments: List<Uri>) -> Unit,
    sendTypingEvent: () -> Unit,
    attachments: MutableList<Uri>,
    showSnackBar: (String) -> Unit = {},
) {
    // Because remember has no key, defaultBottomSheetVisibility is read only on first composition
    // and later changes to it are ignored.
    var isActionMenuVisible by remember { mutableStateOf(defaultBottomSheetVisibility) }

    // The typed text lives only here, so it is lost if this composable leaves composition, for
    // example when the bar switches to the pre-chat button.
    var text by remember { mutableStateOf(String.EMPTY_STRING) }

    Row(
        modifier = Modifier.padding(vertical = SMIDimens.Padding.dp8),
        horizontalArrangement = Arrangement.spacedBy(SMIDimens.zero, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.Bottom,
    ) {
        // The button is disabled when either attachmentButtonEnabled or isEnabled is false;
        // clicking it only makes the bottom sheet visible.
        IconButton(
            onClick = { isActionMenuVisible = true },
            modifier = Modifier.padding(vertical = SMIDimens.Padding.dp4),
            enabled = attachmentButtonEnabled && isEnabled,
        ) {
            // With attachmentButtonEnabled false the IconButton is still laid out, disabled and
            // without an icon.
            if (attachmentButtonEnabled) {
                Icon(
                    painter = MaterialTheme.icons.add,
                    contentDescription = stringResource(R.string.smi_chat_add_button),
                    modifier = Modifier
                        .size(SMIDimens.Icon.dp24)
                        .background(
                            if (isEnabled) MaterialTheme.branding.common.iconBackground else
                                MaterialTheme.branding.common.iconDisabled,
                            CircleShape,
                        )
                        .padding(SMIDimens.Padding.dp4),
                    tint = MaterialTheme.branding.common.iconForeground.tintable(MaterialTheme.icons.add),
                )
            }
        }

        // weight(1f) gives the field the width left between the two icon buttons. Every value
        // change, deletions included, updates text and then calls sendTypingEvent.
        RichInputField(
            modifier = Modifier.weight(1f),
            isEnabled = isEnabled,
            text = text,
            attachments = attachments,
            onValueChange = {
                text = it
                sendTypingEvent()
            },
            onIndexRemoved = attachments::removeAt,
        )

        // Sending needs the bar enabled and either text or an attachment: text "" with one
        // attachment enables it, text "" with none disables it, and whitespace-only text counts as
        // non-empty.
        val sendEnabled = isEnabled && (text.isNotEmpty() || attachments.isNotEmpty())
        // toList() copies the attachments before clear(), so onSend receives a list that the clear
        // does not empty.
        IconButton(
            onClick = {
                onSend(text, attachments.toList())
                text = String.EMPTY_STRING
                attachments.clear()
            },
            modifier = Modifier.padding(vertical = SMIDimens.Padding.dp4),
            enabled = sendEnabled,
        ) {
            // The tint follows sendEnabled, so the icon colour matches whether the button can be
            // pressed.
            Icon(
                painter = MaterialTheme.icons.send,
                contentDescription = stringResource(R.string.smi_feed_input_button),
                modifier = Modifier.size(SMIDimens.Icon.dp24),
                tint = if (sendEnabled) MaterialTheme.branding.common.iconBackground.tintable(MaterialTheme.icons.send) else
                        MaterialTheme.branding.common.iconDisabled.tintable(MaterialTheme.icons.send),
            )
        }

        // The menu gets the current attachment count, hides itself through the dismiss callback,
        // and appends picked Uris to the shared list, which recomposes the field and the send
        // button.
        BottomSheetMenu(
            isActionMenuVisible,
            attachments.size,
            { isActionMenuVisible = false },
            { attachments.addAll(it) },
            showSnackBar,
        )
    }
}

/**
 * Public entry point that picks between the pre-chat start button and the active input row.
 */
@Composable
public fun ChatFeedInputBar(
    isMidSessionPreChatRequired: Boolean,
    isMidSessionPreChatSubmitted: Boolean,
    attachmentButtonEnabled: Boolean,
    onSend: (input: String, attachments: List<Uri>) -> Unit,
    onMidSessionStart: () -> Unit,
    defaultBottomSheetVisibility: Boolean = false,
    sendTypingEvent: () -> Unit,
    showSnackBar: (String) -> Unit = {},
    inputAttachments: List<Uri> = listOf(),
) {
    // Held at this level, the list survives switches between the two branches. inputAttachments is
    // read only on first composition, and being a SnapshotStateList, adds and removes trigger
    // recomposition.
    val attachments: SnapshotStateList<Uri> = remember { inputAttachments.toMutableStateList() }
    // Either flag shows the pre-chat button: required false with submitted true still shows it,
    // disabled.
    val isMidSession = isMidSessionPreChatRequired || isMidSessionPreChatSubmitted
    InputBarContainer(isMidSessionPreChatRequired = isMidSession) {
        if (isMidSession) {
            PreChatRequiredButton(isMidSessionPreChatSubmitted, onMidSessionStart)
        } else {
            ActiveChatInputBar(
                defaultBottomSheetVisibility = defaultBottomSheetVisibility,
                attachmentButtonEnabled = attachmentButtonEnabled,
                onSend = onSend,
                sendTypingEvent = sendTypingEvent,
                attachments = attachments,
                showSnackBar = showSnackBar,
            )
        }
    }
}

/**
 * Shows the input row with every control disabled, no-op callbacks and an empty attachment list.
 */
@Composable
public fun ChatFeedInputBarPlaceholder(attachmentButtonEnabled: Boolean) {
    InputBarContainer {
        ActiveChatInputBar(
            isEnabled = false,
            defaultBottomSheetVisibility = false,
            attachmentButtonEnabled = attachmentButtonEnabled,
            onSend = { _, _ -> },
            sendTypingEvent = {},
            attachments = arrayListOf(),
        )
    }
}

/**
 * Preview of the disabled input row with the attachment icon drawn in its disabled colour.
 */
@ExcludeFromJacocoGeneratedReport
@Composable
@Preview
private fun ChatFeedInputBarPlaceholderPreview() {
    SMITheme {
        InputBarContainer {
            ActiveChatInputBar(
                isEnabled = false,
                defaultBottomSheetVisibility = false,
                attachmentButtonEnabled = true,
                onSend = { _, _ -> },
                sendTypingEvent = {},
                attachments = arrayListOf<Uri>().toMutableStateList(),
            )
        }
    }
}

/**
 * Preview of the enabled input row with no text or attachments, so the send button is disabled.
 */
@ExcludeFromJacocoGeneratedReport
@Composable
@Preview
private fun ChatFeedInputBarPreview() {
    SMITheme {
        InputBarContainer {
            ActiveChatInputBar(
                defaultBottomSheetVisibility = false,
                attachmentButtonEnabled = true,
                onSend = { _, _ -> },
                sendTypingEvent = {},
                attachments = arrayListOf<Uri>().toMutableStateList(),
            )
        }
    }
}

/**
 * Preview of the pre-chat button after submission, where it is disabled.
 */
@ExcludeFromJacocoGeneratedReport
@Composable
@Preview
private fun ChatFeedInputBarPreviewMid() {
    SMITheme {
        InputBarContainer(isMidSessionPreChatRequired = true) {
            PreChatRequiredButton(isMidSessionPreChatSubmitted = true) {}
        }
    }
}

/**
 * Preview of the pre-chat button before submission, where it is enabled.
 */
@ExcludeFromJacocoGeneratedReport
@Composable
@Preview
private fun ChatFeedInputBarPreviewNoButton() {
    SMITheme {
        InputBarContainer(isMidSessionPreChatRequired = true) {
            PreChatRequiredButton(isMidSessionPreChatSubmitted = false) {}
        }
    }
}

/**
 * Full-width row at least 64 dp high that centres its content; the pre-chat state uses the chat
 * background colour instead of the navigation colour.
 */
@Composable
private fun InputBarContainer(
    isMidSessionPreChatRequired: Boolean = false,
    content: @Composable RowScope.() -> Unit,
) {
    val backgroundColor = if (isMidSessionPreChatRequired) {
        MaterialTheme.branding.chatFeed.chatBackground
    } else {
        MaterialTheme.branding.common.navigationBackground
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .sizeIn(minHeight = SMIDimens.Size.dp64)
            .semantics(mergeDescendants = true) {
                // Making the row a traversal group keeps its merged children together in
                // screen-reader order.
                isTraversalGroup = true
                // The largest possible index puts the bar after siblings with lower indexes, so
                // screen readers reach it after the chat feed.
                traversalIndex = Long.MAX_VALUE.toFloat()
            },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
        content = content,
    )
}

/**
 * Full-width button that calls onClick to start the mid-session pre-chat, enabled until a
 * submission has been seen.
 */
@Composable
private fun PreChatRequiredButton(
    isMidSessionPreChatSubmitted: Boolean,
    onClick: () -> Unit,
) {
    // The local flag acts as a latch that survives recomposition: if the parameter goes true and
    // later false again, isSubmitted stays true.
    var isSubmitted by remember { mutableStateOf(false) }
    // Once submitted, the button stays disabled
    isSubmitted = if (!isSubmitted) isMidSessionPreChatSubmitted else true
    Row(
        modifier = Modifier.padding(SMIDimens.Padding.dp16),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // onClick is passed through unchanged and is only reachable while isSubmitted is false.
        Button(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
            enabled = !isSubmitted,
            shape = RoundedCornerShape(SMIDimens.Radius.dp16),
            content = {
                Text(text = stringResource(R.string.smi_pre_chat_required_start))
            },
        )
    }
}
