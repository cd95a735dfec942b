/*
 * Decides how each conversation entry appears in the chat feed: it picks the feed model class for
 * the entry and builds its display text as an SMIStringResource, which can carry a secondary line.
 * The composable text property chooses a builder by payload type, one each for messages,
 * participant changes and routing results. Message text comes from getRawText for most formats and
 * from fixed string resources for form responses. The text builders read string resources, so they
 * must run inside composition, while getRawText, asChatFeedEntry and the message accessors are
 * plain functions. No state is shared; each call reads only the entry it is given.
 */
package com.salesforce.android.smi.ui.internal.common.domain.extensions

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.RoutingType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.ParticipantChangedOperation
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormResult
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.MessageFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingFailureType
import com.salesforce.android.smi.network.data.domain.conversationEntry.message as coreMessage
import com.salesforce.android.smi.network.data.domain.participant.CoreParticipant
import com.salesforce.android.smi.network.data.domain.participant.Participant
import com.salesforce.android.smi.ui.ChatFeedEntry
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.InternalChatFeedEntry
import com.salesforce.android.smi.ui.internal.common.domain.DateUtils

/**
 * The display text of the entry, or null for entries that carry no visible text
 */
internal val ChatFeedEntry.ConversationEntryModel.text: SMIStringResource?
    @Composable
    get() = (this as ConversationEntry).text

/**
 * Composable because most branches resolve Android string resources. Acknowledgement, typing and
 * routing-work payloads give null, and unknown payloads get a generic placeholder text. The when
 * lists every payload type with no else branch, so a new payload subtype must be handled here
 * before the code compiles.
 */
internal val ConversationEntry.text: SMIStringResource?
    @Composable
    get() = when (payload) {
        is EntryPayload.MessagePayload -> getMessageText(this)
        is EntryPayload.ParticipantChangedPayload -> getParticipantChangedText(this)
        is EntryPayload.RoutingResultPayload -> getRoutingResultText(this)
        is EntryPayload.UnknownEntryPayload -> SMIStringResource(stringResource(id = R.string.smi_unknown_entry_message))
        is EntryPayload.AcknowledgeDeliveryPayload,
        is EntryPayload.AcknowledgeReadPayload,
        is EntryPayload.RoutingWorkResultPayload,
        is EntryPayload.TypingIndicatorPayload,
        is EntryPayload.TypingStartedIndicatorPayload,
        is EntryPayload.TypingStoppedIndicatorPayload -> null
    }

/**
 * Messages and unknown payloads are sorted by sender role: a System sender makes them automated
 * entries, and agent, chatbot and end-user senders make them composed entries. Participant changes
 * and routing results are always automated, and acknowledgement, typing and routing-work payloads
 * become IgnoredEntryModel.
 */
internal val ConversationEntry.asChatFeedEntry: ChatFeedEntry
    get() = when (payload) {
        is EntryPayload.MessagePayload,
        is EntryPayload.UnknownEntryPayload -> {
            when (sender.getRoleType()) {
                ParticipantRoleType.Agent,
                ParticipantRoleType.Chatbot,
                ParticipantRoleType.EndUser -> InternalChatFeedEntry.ComposedEntryModel(this)
                ParticipantRoleType.System -> InternalChatFeedEntry.AutomatedEntryModel(this)
            }
        }
        is EntryPayload.ParticipantChangedPayload -> InternalChatFeedEntry.AutomatedEntryModel(this)
        is EntryPayload.RoutingResultPayload -> InternalChatFeedEntry.AutomatedEntryModel(this)
        is EntryPayload.AcknowledgeDeliveryPayload,
        is EntryPayload.AcknowledgeReadPayload,
        is EntryPayload.RoutingWorkResultPayload,
        is EntryPayload.TypingIndicatorPayload,
        is EntryPayload.TypingStartedIndicatorPayload,
        is EntryPayload.TypingStoppedIndicatorPayload -> InternalChatFeedEntry.IgnoredEntryModel(this)
    }

// Falls back to the sender's role, then its subject, when no display name is set
internal val ConversationEntry.displayName: String
    get() = senderDisplayName?.takeUnless { it.isBlank() }
        ?: sender.role ?: sender.subject

/**
 * Reads through the import alias coreMessage; a bare message here would resolve to this property
 * and recurse.
 */
internal val ConversationEntry.message: Message?
    get() = coreMessage

/**
 * Null when the entry carries no message.
 */
internal val ConversationEntry.messageContent: MessageFormat?
    get() = coreMessage?.content

@Composable
private fun getMessageText(entry: ConversationEntry): SMIStringResource? {
    // The safe cast gives null content for a non-message payload, which the when below turns into
    // null text.
    val messageContent = (entry.payload as? EntryPayload.MessagePayload)?.abstractMessage?.content
    return when (messageContent) {
        is StaticContentFormat.AttachmentsFormat,
        is StaticContentFormat.TextFormat,
        is ChoicesFormat.DisplayableOptionsFormat,
        is ChoicesFormat.QuickRepliesFormat,
        is ChoicesResponseFormat.ChoicesResponseSelectionsFormat,
        is FormFormat.InputsFormat,
        is StaticContentFormat.WebViewFormat,
        is StaticContentFormat.RichLinkFormat,
        is ChoicesFormat.CarouselFormat -> {
            // Readable formats reuse getRawText, which still returns null when the extracted text
            // is blank.
            entry.getRawText()
        }
        is FormResponseFormat.InputsFormResponseFormat -> {
            // A submitted form shows the submitting text until the entry's status becomes Error.
            when (entry.status) {
                ConversationEntryStatus.Error -> stringResource(R.string.smi_form_message_result_error)
                else -> stringResource(R.string.smi_form_message_result_submitting)
            }
        }
        is FormResponseFormat.ResultFormResponseFormat -> {
            // The text depends only on the result subtype: an error result or a records result.
            when (messageContent.result) {
                is FormResult.FormErrorResult -> stringResource(R.string.smi_form_message_result_error)
                is FormResult.FormRecordsResult -> stringResource(R.string.smi_form_message_result_success)
            }
        }
        // The trailing let wraps only non-null strings, so an entry without text produces no
        // resource at all rather than an empty one.
        null -> null
    }?.let { SMIStringResource(it) }
}

@Composable
private fun getParticipantChangedText(entry: ConversationEntry): SMIStringResource? {
    val payload = (entry.payload as? EntryPayload.ParticipantChangedPayload)
    // Only the first participant change is described; an empty or missing list yields null.
    val participantChangedEntry = payload?.entries?.firstOrNull()
    return participantChangedEntry?.let {
        // Any operation other than Add is reported with the left text.
        when(it.operation) {
            ParticipantChangedOperation.Add -> stringResource(R.string.smi_participant_changed_joined, it.displayName)
            else -> stringResource(R.string.smi_participant_changed_left, it.displayName)
        }
    }?.let { SMIStringResource(it) }
}

/**
 * Extracts readable text without composition. Attachments fall back to the first attachment's name
 * when their text is null. Carousels use the first item's title, and choice responses use the
 * first selected option only when it is a TypedOptionItem. The final takeIf turns results like an
 * empty string or whitespace into null, so callers can treat null as nothing to show. Form
 * responses return null here because getMessageText builds their text from resources.
 */
internal fun ConversationEntry.getRawText(): String? {
    val entryPayload = payload
    val messageContent = when (entryPayload) {
        is EntryPayload.MessagePayload -> {
            entryPayload.abstractMessage?.content
        }
        else -> null
    }
    return when (messageContent) {
        is StaticContentFormat.TextFormat -> messageContent.text
        is StaticContentFormat.AttachmentsFormat -> messageContent.text
            ?: messageContent.attachments.firstOrNull()?.name
        is ChoicesFormat.DisplayableOptionsFormat -> messageContent.text
        is ChoicesFormat.QuickRepliesFormat -> messageContent.text
        is FormFormat.InputsFormat -> messageContent.message.title
        is ChoicesFormat.CarouselFormat -> messageContent.items.firstOrNull()?.titleItem?.title
        is ChoicesResponseFormat.ChoicesResponseSelectionsFormat -> (messageContent.selectedOptions.firstOrNull() as? OptionItem.TypedOptionItem)?.title
        is StaticContentFormat.RichLinkFormat -> messageContent.linkItem.titleItem.title
        is StaticContentFormat.WebViewFormat -> messageContent.templatedWebView.title
        is FormResponseFormat.InputsFormResponseFormat,
        is FormResponseFormat.ResultFormResponseFormat,
        null -> null
    }.takeIf { it.isNullOrBlank().not() }
}

/**
 * Null unless an estimate is both available and present; for example, available true with seconds
 * null gives null. Waits of at most DateUtils.SECONDS_PER_MINUTE get the short text; longer ones
 * show the minute count from DateUtils.secondsToMinutes.
 */
@Composable
private fun estimatedWaitTimeText(available: Boolean, seconds: Int?): String? =
    if (available && seconds != null) {
        if (seconds <= DateUtils.SECONDS_PER_MINUTE) {
            stringResource(R.string.smi_routing_wait_resolved_short)
        } else {
            stringResource(
                R.string.smi_routing_wait_resolved_minutes,
                DateUtils.secondsToMinutes(seconds).toString()
            )
        }
    } else null

/**
 * Unknown failure types are shown like None, as a routing success. A transfer always yields the
 * request-time text, and its secondary line stays null without a wait estimate. An initial routing
 * yields text only when the wait estimate text exists, otherwise null. Failures show the payload's
 * reason or a generic failure text.
 */
@Composable
private fun getRoutingResultText(entry: ConversationEntry): SMIStringResource? {
    // A non-routing payload returns null before any field is read.
    val payload = entry.payload as? EntryPayload.RoutingResultPayload ?: return null
    val routingType = payload.routingType
    val failureType = payload.failureType
    val failureReason = payload.failureReason
    val isEwtAvailable = payload.isEwtAvailable
    val estimatedWaitTime = payload.estimatedWaitTime

    return when (failureType) {
        RoutingFailureType.Unknown,
        RoutingFailureType.None -> {
            when (routingType) {
                RoutingType.Transfer -> {
                    // The entry's timestamp is formatted by DateUtils.timestampToTimeFormat and
                    // inserted into the transfer text.
                    val text = stringResource(
                        R.string.smi_transfer_requested_event_text,
                        DateUtils.timestampToTimeFormat(entry.timestamp)
                    )
                    val subText = estimatedWaitTimeText(
                        isEwtAvailable,
                        estimatedWaitTime.estimatedWaitTimeInSeconds
                    )

                    SMIStringResource(text, subText)
                }
                RoutingType.Initial -> {
                    // When there is no estimate this whole branch is null, so no line is shown for
                    // an initial routing.
                    estimatedWaitTimeText(
                        isEwtAvailable,
                        estimatedWaitTime.estimatedWaitTimeInSeconds
                    )?.let {
                        SMIStringResource(
                            primaryText = stringResource(R.string.smi_routing_initial_agent),
                            secondaryText = it
                        )
                    }
                }
            }
        }
        RoutingFailureType.Cancelled,
        RoutingFailureType.RoutingError,
        RoutingFailureType.SubmissionError -> {
            // An empty failure reason falls back to the generic failure string below.
            val faliureReasonText = if (failureReason.isNotEmpty()) failureReason
            else null

            faliureReasonText?.let {
                SMIStringResource(it)
            } ?: SMIStringResource(stringResource(R.string.smi_routing_failure_event_text))
        }
    }
}

/**
 * Copies the sender's fields into a new CoreParticipant but takes displayName from the entry's
 * senderDisplayName, which may be null. The role and subject fallbacks of displayName are not
 * applied here.
 */
internal fun getSenderWithDisplayName(entry: ConversationEntry): Participant =
    CoreParticipant(
        subject = entry.sender.subject,
        isLocal = entry.sender.isLocal,
        appType = entry.sender.app,
        role = entry.sender.role,
        context = entry.sender.context,
        displayName = entry.senderDisplayName,
        clientMenu = entry.sender.clientMenu
    )

/**
 * reified lets the as? T check run against the real type at runtime. Returns null when there is no
 * message or the content is another format; for example, asking for StaticContentFormat.TextFormat
 * on a carousel message gives null.
 */
internal inline fun <reified T: MessageFormat>ConversationEntry.messageContent(): T? {
    return (this.message?.content as? T)
}
