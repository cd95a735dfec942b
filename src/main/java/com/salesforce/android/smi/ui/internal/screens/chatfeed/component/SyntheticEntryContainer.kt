/*
 * Renders the chat feed's system-made entries, a pre-chat receipt and a date break, inside a
 * full-width clickable row. SyntheticEntryContainer hands a row-building lambda to
 * RenderEntryType, which picks the inner content by entry type and calls that lambda only for
 * these two types. Any other entry is logged and draws nothing. A tap on the row goes to
 * entryClickAction, which navigates only for the pre-chat receipt. Two previews show each
 * supported type.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.salesforce.android.smi.ui.ChatFeedEntry
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.navigation.ChatFeedDestination
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry.DateBreakEntry
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import java.util.logging.Level
import java.util.logging.Logger

private val logger = Logger.getLogger("SyntheticEntryContainer")

/**
 * Wraps the content chosen for the entry's type in container. The container is invoked only for
 * matched types, so an unsupported entry gets no row, padding or click target at all.
 */
@Composable
@Suppress("NestedBlockDepth")
private fun RenderEntryType(
    entry: ChatFeedEntry,
    container: @Composable (@Composable () -> Unit) -> Unit,
) {
    when (entry) {
        is ChatFeedEntry.PreChatReceiptModel -> {
            container {
                SystemGeneratedResponse(
                    text = stringResource(R.string.snh_embedded_prechat_response),
                    shape = ParticipantContainerShape.JoinedStart,
                )
            }
        }

        is ChatFeedEntry.DateBreakModel -> {
            container {
                DateBreakEntry(
                    timestamp = entry.timestamp,
                )
            }
        }

        else -> {
            // An unsupported type is logged at INFO and skipped rather than thrown, so the rest of
            // the feed keeps rendering.
            logger.log(Level.INFO, "Can not render incompatible entry of type: ${entry.contentType}")
        }
    }
}

/**
 * Chat feed entry container for system generated responses.
 */
@Composable
internal fun SyntheticEntryContainer(
    entry: ChatFeedEntry,
    onNavigate: (ChatFeedDestination) -> Unit,
) {
    // This lambda is the container: it receives the chosen content and places it in the row.
    // remember keeps one interaction source across recompositions.
    RenderEntryType(entry) { content ->
        val source = remember { MutableInteractionSource() }

        Row(
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.spacedBy(
                SMIDimens.Padding.dp8,
                Alignment.CenterHorizontally,
            ),
            modifier =
            Modifier
                .clickable(
                    indication = null,
                    interactionSource = source,
                ) {
                    // Every row takes clicks with no visual indication (indication = null). Only a
                    // pre-chat receipt makes the click do anything.
                    entryClickAction(entry, onNavigate)
                }
                .fillMaxWidth()
                .padding(
                    vertical = SMIDimens.Padding.dp8,
                ),
        ) { content() }
    }
}

@Preview
@ExcludeFromJacocoGeneratedReport
@Composable
private fun SyntheticPreChatPreview() {
    SMITheme {
        // The empty trailing lambda is onNavigate, so taps do nothing in the preview.
        SyntheticEntryContainer(ChatFeedEntry.PreChatReceiptModel(System.currentTimeMillis())) {
        }
    }
}

@Preview
@ExcludeFromJacocoGeneratedReport
@Composable
private fun SyntheticDateBreakPreview() {
    SMITheme {
        SyntheticEntryContainer(ChatFeedEntry.DateBreakModel(System.currentTimeMillis())) {
        }
    }
}

private fun entryClickAction(
    entry: ChatFeedEntry,
    onNavigate: (ChatFeedDestination) -> Unit,
) {
    when (entry) {
        is ChatFeedEntry.PreChatReceiptModel -> {
            // Other types, including date breaks, fall into the empty else branch and ignore the
            // tap.
            onNavigate(ChatFeedDestination.PreChat(ChatFeedDestination.PreChat.PreChatMode.SubmissionReceipt))
        }
        else -> {
        }
    }
}
