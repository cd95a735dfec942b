/*
 * Renders one chat feed entry: ConversationEntryContainer wraps the entry in a grouping column, a
 * message row with avatar, bubble content and footer, and any sub content shown beneath it. The
 * bubble content is picked from the entry's payload and message format by RenderPayloadType, while
 * RenderPayloadTypeSubContent adds extra controls (only quick replies). A tap either opens a retry
 * dialog for failed outbound entries or runs entryClickAction, which navigates or opens a URL
 * depending on the format. A long press opens a copy-to-clipboard menu when the entry has primary
 * text. Dialog and menu visibility live in remembered state local to each entry's composition.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component

import android.view.View
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.NetworkError
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat
import com.salesforce.android.smi.network.internal.util.safeToURI
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.InternalChatFeedEntry
import com.salesforce.android.smi.ui.internal.common.component.ChatFeedAlertDialog
import com.salesforce.android.smi.ui.internal.common.component.ParticipantAvatar
import com.salesforce.android.smi.ui.internal.common.domain.extensions.displayName
import com.salesforce.android.smi.ui.internal.common.domain.extensions.messageContent
import com.salesforce.android.smi.ui.internal.common.domain.extensions.getRoleType
import com.salesforce.android.smi.ui.internal.common.domain.extensions.text
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.navigation.ChatFeedDestination
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common.InboundFooter
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common.OutboundFooter
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry.AttachmentEntry
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry.CarouselEntry
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry.FormMessageEntry
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry.FormResponseEntry
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry.ListPickerEntry
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry.QuickRepliesEntry
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry.RichLinkEntry
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry.TextEntry
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry.UnknownEntry
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.SMITheme

/**
 * Conversation entry.
 *
 * Main entry that displays an entry correctly based on the direction, grouping and type.
 *
 * @param entry All data needed for various aspects of the entry layout.
 * @param openToEntryId Id of the entry to highlight.
 * @param onRetry Retry callback for outbound error entries.
 * @param onNavigate Navigate callback for fullscreen views.
 * @param onSelection Selection callback for choice entries.
 * @param openUrl URL opening callback for web components (Rich Link).
 */
@Composable
internal fun ConversationEntryContainer(
    entry: InternalChatFeedEntry.ComposedEntryModel,
    openToEntryId: String?,
    onRetry: (InternalChatFeedEntry.ComposedEntryModel) -> Unit,
    onNavigate: (ChatFeedDestination) -> Unit,
    onSelection: (OptionItem) -> Unit,
    openUrl: (String) -> Unit,
) {
    // The host view is needed because accessibility announcements go through the Android View API
    // rather than Compose semantics.
    val view: View = LocalView.current
    val accessibilityText = entry.text
    // Keyed on the text, so the announcement runs when the entry first enters composition and
    // again whenever its text changes; a null text announces nothing.
    LaunchedEffect(accessibilityText) {
        accessibilityText?.let {
            view.announceForAccessibility(it.primaryText)
        }
    }
    // Remembered per entry, so each bubble keeps its own dialog flag across recompositions; it is
    // cleared on both dismiss and confirm.
    var openAlertDialog by remember { mutableStateOf(false) }
    // True only when the requested entry id equals this entry's id, and it is passed down so the
    // matching bubble can render highlighted.
    val highlight = openToEntryId == entry.entryId

    when {
        // The dialog is emitted alongside the bubble rather than replacing it. Confirm calls
        // onRetry before the flag is cleared, so the retry request is issued even though the
        // dialog then disappears.
        openAlertDialog -> ChatFeedAlertDialog(
            titleRes = R.string.smi_alert_title_failed,
            textRes = R.string.smi_alert_message_failed,
            onDismiss = { openAlertDialog = false },
            onConfirm = {
                onRetry(entry)
                openAlertDialog = false
            },
            dismissTextRes = R.string.smi_action_cancel,
            confirmTextRes = R.string.smi_alert_action_retry
        )
    }

    // Builds a retry handler only for outbound entries in Error status whose error is not
    // ExpectationFailedError. In every other case the handler is null, and a tap falls through to
    // entryClickAction instead of opening the dialog.
    val onRetryHandler = entry.takeIf {
        entry.isOutboundEntry &&
            entry.status == ConversationEntryStatus.Error &&
            entry.error !is NetworkError.ExpectationFailedError
    }?.let { { openAlertDialog = true } }

    // The main bubble goes in content and the quick-reply controls go in subContent, so the
    // controls stack below the bubble within the same group spacing.
    GroupingEntryContainer(
        entry = entry,
        content = {
            ComposedMessageContainer(
                entry = entry,
                onRetry = onRetryHandler,
                onNavigate = onNavigate,
                openUrl = openUrl,
            ) {
                // Passed positionally after the named entry argument, which Kotlin allows here
                // because highlight is also the second parameter.
                RenderPayloadType(entry = entry, highlight, onSelection = onSelection)
            }
        },
        subContent = {
            RenderPayloadTypeSubContent(entry = entry, onSelection = onSelection)
        }
    )
}

/**
 * Message container.
 *
 * Contains the avatar, the content (user message) and the footer (user name, timestamp).
 *
 * @param modifier Modifier.
 * @param entry All data needed for various aspects of the entry layout.
 * @param onRetry Optional retry callback, used as click action instead of the default entry action.
 * @param onNavigate Navigate callback for fullscreen views.
 * @param openUrl URL opening callback for web components (Rich Link).
 * @param showFooter Toggle footer visibility.
 * @param isOutboundEntry True if outbound entry, false for all inbound entry types.
 * @param content Main content of the message entry.
 */
@Composable
private fun ComposedMessageContainer(
    modifier: Modifier = Modifier,
    entry: InternalChatFeedEntry.ComposedEntryModel,
    onRetry: (() -> Unit)?,
    onNavigate: (ChatFeedDestination) -> Unit,
    openUrl: (String) -> Unit,
    showFooter: Boolean = entry.isLastInGroup,
    isOutboundEntry: Boolean = entry.isOutboundEntry,
    content: @Composable () -> Unit
) {
    // A dedicated interaction source paired with a null indication lets the bubble react to taps
    // and long presses without drawing a ripple.
    val source = remember { MutableInteractionSource() }
    // Set by a long press and cleared by onDismiss. It only has a visible effect when onCopy is
    // non-null, because otherwise no menu is composed.
    var isExpanded by remember { mutableStateOf(false) }
    val onDismiss: () -> Unit = { isExpanded = false }
    // Only the primary text is copied. Entries without text get a null value here, which
    // suppresses the copy menu entirely.
    val onCopy: String? = entry.text?.primaryText
    // Outbound bubbles get a fixed "local message" description, while inbound bubbles get a
    // description that includes the sender's display name.
    val accessibilityDescription = if (entry.isOutboundEntry) {
        stringResource(R.string.smi_local_message_identifier_accessibility)
    } else {
        stringResource(R.string.smi_message_received_event_accessibility, entry.displayName)
    }
    // mergeDescendants is false, so child nodes inside the bubble keep their own semantics and are
    // not folded into this description.
    val descriptionModifier = modifier.semantics(mergeDescendants = false) {
        contentDescription = accessibilityDescription
    }
    // This resolves to the public overload because avatar and footer are named arguments. In
    // onClick, invoke returns Unit (never null), so the elvis branch runs only when onRetry itself
    // is null.
    ComposedMessageContainer(
        modifier = descriptionModifier.combinedClickable(
            interactionSource = source,
            indication = null,
            onClick = { onRetry?.invoke() ?: entryClickAction(entry, onNavigate, openUrl) },
            onLongClick = { isExpanded = true }
        ),
        isOutboundEntry = isOutboundEntry,
        avatar = {
            ParticipantAvatar(
                entry.displayName,
                entry.sender.getRoleType(),
                !isOutboundEntry && showFooter
            )
        },
        footer = {
            FooterContainer(entry, showFooter)
        },
        content = content
    )
    // Emitted after the bubble, so the dropdown is anchored to a row placed just below it rather
    // than over the bubble content.
    MessageBubbleContextualMenu(
        isOutboundEntry = isOutboundEntry,
        isExpanded = isExpanded,
        onCopy = onCopy,
        onDismiss = onDismiss
    )
}

/**
 * Composed message container that displays the avatar, content and footer correctly.
 *
 * @param modifier Modifier.
 * @param isOutboundEntry True if the entry is an outbound message.
 * @param avatar Avatar composable.
 * @param footer Footer composable.
 * @param content Main content composable.
 */
@Composable
fun ComposedMessageContainer(
    modifier: Modifier = Modifier,
    isOutboundEntry: Boolean,
    avatar: @Composable () -> Unit,
    footer: @Composable () -> Unit,
    content: @Composable () -> Unit
) {
    // Fills the width so the footer row and the outbound alignment have the full feed width to
    // work with.
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Bottom alignment puts the avatar level with the last line of a multi-line bubble, and
        // the 8dp spacing separates the avatar from the content.
        Row(
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.spacedBy(SMIDimens.Padding.dp8)
        ) {
            // Outbound entries never show an avatar, so the avatar lambda is not invoked for them
            // at all.
            if (!isOutboundEntry) {
                avatar()
            }
            content()
        }
        // The footer sits outside the Row, so it spans below both the avatar and the content.
        footer()
    }
}

/**
 * Varies the footer depending on the direction (inbound, outbound).
 *
 * @param entry All data needed for various aspects of the entry layout.
 * @param showFooter Toggle footer visibility.
 */
@Composable
private fun FooterContainer(
    entry: InternalChatFeedEntry.ComposedEntryModel,
    showFooter: Boolean
) {
    // Footers are always composed and receive showFooter themselves. Only the top spacing is
    // dropped when hidden, so non-last grouped entries add no extra gap.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = if (showFooter) {
            Modifier.padding(top = SMIDimens.Padding.dp4)
        } else {
            Modifier
        }
    ) {
        // Outbound footers also receive status and error so delivery state can be shown; inbound
        // footers show the sender name instead.
        if (entry.isOutboundEntry) {
            OutboundFooter(
                status = entry.status,
                timestamp = entry.timestamp,
                error = entry.error,
                showFooter = showFooter
            )
        } else {
            InboundFooter(
                displayName = entry.displayName,
                timestamp = entry.timestamp,
                showFooter = showFooter
            )
        }
    }
}

/**
 * Stacks the entry content and its sub content, adding bottom spacing after the last entry of a group.
 */
@Composable
private fun GroupingEntryContainer(
    entry: InternalChatFeedEntry.ComposedEntryModel,
    content: @Composable () -> Unit,
    subContent: @Composable () -> Unit
) {
    // Adds 8dp only after the last entry of a group. For example, three grouped messages produce
    // padding of zero, zero, then 8dp, which separates groups without spacing messages inside one.
    Column(
        modifier = Modifier.padding(bottom = if (entry.isLastInGroup) SMIDimens.Padding.dp8 else SMIDimens.zero),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Content is drawn first, so sub content such as quick replies always appears below the
        // bubble and the copy menu anchor.
        content()
        subContent()
    }
}

/**
 * Copy to clipboard menu item.
 *
 * @param isOutboundEntry True when the entry is an outbound message.
 * @param isExpanded True when the menu is expanded.
 * @param onCopy Text to copy to the clipboard; the menu is only shown when it is not null.
 * @param onDismiss Called when the menu should be dismissed.
 */
@Composable
private fun MessageBubbleContextualMenu(
    isOutboundEntry: Boolean,
    isExpanded: Boolean,
    onCopy: String?,
    onDismiss: () -> Unit
) {
    // With no copy text the whole menu, including its anchor row, is skipped, so a long press on
    // such an entry sets state but shows nothing.
    if (onCopy != null) {
        // Read inside the non-null branch because it is only needed when the menu can be shown.
        val clipboard = LocalClipboardManager.current
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = if (isOutboundEntry) Arrangement.End else Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(
                contentAlignment = Alignment.TopStart
            ) {
                DropdownMenu(
                    expanded = isExpanded,
                    modifier = Modifier.padding(SMIDimens.zero),
                    onDismissRequest = onDismiss
                ) {
                    // Copies the text as an AnnotatedString and then dismisses, so the menu closes
                    // after each copy.
                    DropdownMenuItem(
                        text = {
                            MenuItemLabel()
                        },
                        onClick = {
                            clipboard.setText(AnnotatedString(onCopy))
                            onDismiss()
                        }
                    )
                }
            }
        }
    }
}

/**
 * Chooses the bubble composable from the payload type and, for message payloads, from the concrete
 * message format. Routing payloads render nothing, and unrecognised payloads or formats fall back
 * to UnknownEntry.
 */
@Composable
internal fun RenderPayloadType(
    entry: InternalChatFeedEntry.ComposedEntryModel,
    highlight: Boolean,
    onSelection: (OptionItem) -> Unit
) {

    when (entry.payload) {

        is EntryPayload.MessagePayload -> {

            // Get MessageFormat from the entry
            val renderContent = entry.messageContent

            // Render the appropriate message sub component
            when (renderContent) {

                is StaticContentFormat.RichLinkFormat -> {
                    // If safeToURI yields null the url is null, and the link entry is rendered
                    // without a URL.
                    RichLinkEntry(
                        isLocal = entry.isOutboundEntry,
                        highlight = highlight,
                        title = renderContent.linkItem.titleItem.title,
                        url = renderContent.linkItem.url.safeToURI()?.toURL(),
                        image = renderContent.image.file
                    )
                }

                is StaticContentFormat.TextFormat -> {
                    TextEntry(
                        isLocal = entry.isOutboundEntry,
                        highlight = highlight,
                        text = renderContent.text
                    )
                }

                is ChoicesFormat.CarouselFormat -> {
                    // Receives the in-reply-to message along with the carousel. The cast repeats
                    // the outer MessagePayload branch that was already matched.
                    CarouselEntry(
                        carousel = renderContent,
                        message = (entry.payload as EntryPayload.MessagePayload).abstractMessage.inReplyToMessage,
                        onSelection = onSelection
                    )
                }

                is ChoicesFormat.DisplayableOptionsFormat -> {
                    // Only typed option items are kept, so any other option kinds are silently
                    // dropped. A null title becomes an empty string, and the entry timestamp is
                    // passed as the traversal index.
                    ListPickerEntry(
                        highlight = highlight,
                        title = renderContent.text.orEmpty(),
                        optionItems = renderContent.optionItems.filterIsInstance<OptionItem.TypedOptionItem>(),
                        reply = (entry.payload as EntryPayload.MessagePayload).abstractMessage.inReplyToMessage,
                        onSelection = onSelection,
                        traversalIndex = entry.timestamp
                    )
                }

                is ChoicesFormat.QuickRepliesFormat -> {
                    // Only the prompt text is drawn here, always in the inbound style regardless
                    // of direction. The reply buttons themselves come from
                    // RenderPayloadTypeSubContent.
                    TextEntry(
                        isLocal = false,
                        highlight = highlight,
                        text = renderContent.text.orEmpty()
                    )
                }

                is ChoicesResponseFormat.ChoicesResponseSelectionsFormat -> {
                    // Shows only the first selected option, and only if it is a typed option with
                    // a non-null title. An empty selection list, or a first option of another
                    // kind, renders no bubble at all.
                    renderContent
                        .selectedOptions
                        .firstOrNull()
                        ?.let { it as? OptionItem.TypedOptionItem }
                        ?.title
                        ?.let {
                            TextEntry(
                                isLocal = entry.isOutboundEntry,
                                highlight = highlight,
                                text = it
                            )
                        }
                }

                is FormFormat.InputsFormat -> {
                    // Enabled only for inbound forms that have no in-reply-to message. This is the
                    // same condition entryClickAction uses to decide whether a tap opens the form,
                    // so the two must change together.
                    FormMessageEntry(
                        highlight = highlight,
                        title = renderContent.message.title,
                        isEnabled = !entry.isOutboundEntry && (entry.payload as EntryPayload.MessagePayload).abstractMessage.inReplyToMessage == null
                    )
                }

                is FormResponseFormat.InputsFormResponseFormat -> {
                    // Form input responses are drawn from the entry's delivery status.
                    FormResponseEntry(highlight, entry.status)
                }

                is FormResponseFormat.ResultFormResponseFormat -> {
                    // Result form responses are drawn from the result carried in the format.
                    FormResponseEntry(highlight, renderContent.result)
                }

                is StaticContentFormat.AttachmentsFormat -> {
                    AttachmentEntry(
                        entry.isOutboundEntry,
                        highlight,
                        renderContent.attachments,
                        renderContent.text
                    )
                }

                else -> {
                    // Any message format not matched above, including a null messageContent, shows
                    // the unknown-entry placeholder.
                    UnknownEntry(entry.isOutboundEntry)
                }
            }
        }

        // No content for this payload
        is EntryPayload.RoutingResultPayload, is EntryPayload.RoutingWorkResultPayload -> {}

        is EntryPayload.UnknownEntryPayload -> {
            // Unknown payloads and any other payload type both end in the same placeholder.
            UnknownEntry(entry.isOutboundEntry)
        }

        else -> { UnknownEntry(entry.isOutboundEntry) }
    }
}

/**
 * Produces content shown beneath the bubble. Only quick-reply messages yield anything (their
 * selectable options); every other payload and format emits nothing.
 */
@Composable
private fun RenderPayloadTypeSubContent(
    entry: InternalChatFeedEntry.ComposedEntryModel,
    onSelection: (OptionItem) -> Unit
) {

    when (entry.payload) {

        is EntryPayload.MessagePayload -> {

            // Get MessageFormat from the entry
            val renderContent = entry.messageContent
            when (renderContent) {

                is ChoicesFormat.QuickRepliesFormat -> {
                    // Typed options only, as in the list picker. The in-reply-to message is passed
                    // along with them.
                    QuickRepliesEntry(
                        optionItems = renderContent.optionItems.filterIsInstance<OptionItem.TypedOptionItem>(),
                        message = (entry.payload as EntryPayload.MessagePayload).abstractMessage.inReplyToMessage,
                        onSelection = onSelection
                    )
                }
                else -> {}
            }
        }
        else -> {}
    }
}

/**
 * Default tap action used when no retry handler exists. Depending on the message format it
 * navigates to the attachment viewer or the form screen, or opens a rich link; all other entries
 * ignore the tap.
 */
private fun entryClickAction(
    entry: InternalChatFeedEntry.ComposedEntryModel,
    onNavigate: (ChatFeedDestination) -> Unit,
    openUrl: (String) -> Unit,
) {

    // Non-message payloads have no tap action.
    when (entry.payload) {

        is EntryPayload.MessagePayload -> {

            // Get MessageFormat
            when (val messageContent = entry.messageContent) {
                is StaticContentFormat.AttachmentsFormat -> onNavigate(
                    ChatFeedDestination.AttachmentViewer(attachmentId = messageContent.attachments.firstOrNull()?.id)
                )

                is FormFormat.InputsFormat -> {
                    // Must match the isEnabled rule in RenderPayloadType: outbound forms and forms
                    // already replied to are visible but cannot be opened.
                    val canBeSelected = !entry.isOutboundEntry && (entry.payload as EntryPayload.MessagePayload).abstractMessage.inReplyToMessage == null
                    if (canBeSelected) onNavigate(ChatFeedDestination.Form(entryId = entry.entryId))
                }

                is StaticContentFormat.RichLinkFormat -> messageContent
                    .linkItem.url.safeToURI()
                    ?.toString()
                    ?.let { openUrl(it) }

                else -> {}
            }
        }

        else -> {}
    }
}

@ExcludeFromJacocoGeneratedReport
@Preview
@Composable
private fun ConversationEntryContainerOutboundPreview() {
    SMITheme {
    }
}

@ExcludeFromJacocoGeneratedReport
@Preview
@Composable
private fun ConversationEntryContainerOutboundGroupedPreview() {
    SMITheme {
    }
}

@ExcludeFromJacocoGeneratedReport
@Preview
@Composable
private fun ConversationEntryContainerInboundPreview() {
    SMITheme {
    }
}

@ExcludeFromJacocoGeneratedReport
@Preview
@Composable
private fun ConversationEntryContainerInboundGroupedPreview() {
    SMITheme {
    }
}
