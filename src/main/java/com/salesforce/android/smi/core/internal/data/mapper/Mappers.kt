/*
 * Converts stored rows of participants, tokens, entries and conversations into domain objects, and
 * domain objects back into rows. Writing builds one row per object. Reading rebuilds nested
 * objects from the related rows Room loads, and mapToConversation calls mapToCoreConversationEntry
 * for the last activity and for both watermark entries. The conversation's two watermark
 * timestamps are passed down so each rebuilt entry can report Read. Participant menus are rebuilt
 * from the option rows of participant-changed entries, both in the entry path and in the
 * conversation path.
 */
package com.salesforce.android.smi.core.internal.data.mapper

import com.salesforce.android.smi.core.internal.data.local.dto.DatabaseAuthorizationToken
import com.salesforce.android.smi.core.internal.data.local.dto.DatabaseConversation
import com.salesforce.android.smi.core.internal.data.local.dto.DatabaseConversationEntry
import com.salesforce.android.smi.core.internal.data.local.dto.DatabaseConversationEntryWithRelated
import com.salesforce.android.smi.core.internal.data.local.dto.DatabaseConversationWithRelated
import com.salesforce.android.smi.core.internal.data.local.dto.DatabaseParticipant
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.event.DatabaseEntriesWithRelated
import com.salesforce.android.smi.core.internal.data.mapper.entryPayload.component.mapToClientMenuOptionItem
import com.salesforce.android.smi.core.internal.data.mapper.entryPayload.message.mapToMessage
import com.salesforce.android.smi.network.data.domain.auth.Auth
import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import com.salesforce.android.smi.network.data.domain.conversation.CoreConversation
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.CoreConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.ConversationEntryType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.entries.ParticipantChangedEntry
import com.salesforce.android.smi.network.data.domain.participant.CoreParticipant
import com.salesforce.android.smi.network.data.domain.participant.Participant
import com.salesforce.android.smi.network.data.domain.participant.ParticipantClientMenu
import com.salesforce.android.smi.network.data.domain.prechat.termsAndConditions.TermsAndConditions

/**
 * Applies transform to each element in order and returns a new list of the same size; an empty
 * input gives an empty list.
 */
internal inline fun <I, O> mapList(input: List<I>, transform: (I) -> O): List<O> = input.map(transform)

/* Participants */

internal fun Participant.mapToDatabaseParticipant(): DatabaseParticipant =
    DatabaseParticipant(subject, isLocal, app, role, context, displayName ?: "")

/**
 * Converts each participant in order. A missing display name is stored as an empty string, so it
 * reads back as empty rather than null.
 */
internal fun List<Participant>.mapToDatabaseParticipantList(): List<DatabaseParticipant> = map { it.mapToDatabaseParticipant() }

/**
 * clientMenu defaults to null. Here only the active-participant path in mapToConversation supplies
 * a menu; senders, changed participants and the conversation's participant list get none.
 */
internal fun DatabaseParticipant.mapToParticipant(clientMenu: ParticipantClientMenu? = null): CoreParticipant =
    CoreParticipant(subject, isLocal, app, role, context, displayName, clientMenu)

/* Authorization */

internal fun mapToAuth(token: DatabaseAuthorizationToken): Auth =
    Auth.parseJwt(token.jwt, token.refreshToken, token.isAuthenticated, token.lastEventId)

/**
 * Only the raw token string is stored, not its parsed claims. mapToAuth parses them again on read,
 * so a stored value that is not a JWT throws there.
 */
internal fun mapToDatabaseAuth(auth: Auth): DatabaseAuthorizationToken =
    DatabaseAuthorizationToken(auth.rawJwt, auth.refreshToken, auth.lastEventId, auth.isAuthenticated)

/* Entries */

internal fun ConversationEntry.mapToDatabaseConversationEntry(isDirty: Boolean): DatabaseConversationEntry =
    DatabaseConversationEntry(
        identifier = identifier,
        entryId = entryId,
        conversationId = conversationId,
        senderDisplayName = senderDisplayName,
        entryType = entryType,
        status = status.value,
        timestamp = timestamp,
        transcriptedTimestamp = transcriptedTimestamp,
        errorMessage = (this as? CoreConversationEntry)?.errorMessage,
        errorCode = (this as? CoreConversationEntry)?.errorCode,
        isDirty = isDirty,
    )

/**
 * The participant's display name is replaced by the name on the change row, so each change shows
 * the name it carried. menuMetadata is null when the change has no menu row.
 */
private fun DatabaseEntriesWithRelated.mapToParticipantChangedEntry() = ParticipantChangedEntry(
    participant = participant.mapToParticipant().copy(displayName = entries.displayName),
    operation = entries.operation,
    displayName = entries.displayName,
    menuMetadata = menu?.let { ParticipantClientMenu(it.optionItems.map { option -> option.mapToClientMenuOptionItem() }) },
)

/**
 * The entry with its payload rebuilt from its rows. An entry sent by the end user at or before
 * [outboundHighWatermark], or received at or before [inboundHighWatermark], reads as Read.
 */
internal fun DatabaseConversationEntryWithRelated.mapToCoreConversationEntry(
    inboundHighWatermark: Long?,
    outboundHighWatermark: Long?,
): CoreConversationEntry {
    val entry = conversationEntry
    // Each entry type reads only its own related row. When that row is missing, or the type is not
    // listed and has no unknown row, the when yields null. The elvis below then gives an unknown
    // payload keyed by the entry id, so a payload is always produced.
    val payload: EntryPayload = when (entry.entryType) {
        ConversationEntryType.Message -> abstractMessage?.mapToMessage(reply)?.let { EntryPayload.MessagePayload(it, entry.entryId) }
        ConversationEntryType.ParticipantChanged ->
            EntryPayload.ParticipantChangedPayload(entry.entryId, entries.orEmpty().map { it.mapToParticipantChangedEntry() })
        ConversationEntryType.RoutingResult -> routingResult?.let {
            // A stored result with no wait time gets an EstimatedWaitTime with both values null,
            // rather than null itself.
            EntryPayload.RoutingResultPayload(it.id, it.recordId, it.failureType, it.routingType, it.failureReason, it.estimatedWaitTime ?: com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.EstimatedWaitTime(null, null))
                // The stored row has no isEwtAvailable: a wait time that was requested is one that is available.
                .apply { isEwtAvailable = it.estimatedWaitTime?.isEWTRequested == true }
        }
        ConversationEntryType.RoutingWorkResult -> routingWorkResult?.let { EntryPayload.RoutingWorkResultPayload(it.id, it.workType) }
        else -> unknownEntry?.let { EntryPayload.UnknownEntryPayload(it.id) }
    } ?: EntryPayload.UnknownEntryPayload(entry.entryId)
    // Entries from a local sender are measured against the outbound watermark; all others against
    // the inbound one.
    val watermark = if (sender.isLocal) outboundHighWatermark else inboundHighWatermark
    val status = ConversationEntryStatus.fromValue(entry.status).let { status ->
        val read = watermark != null && entry.transcriptedTimestamp != null && entry.transcriptedTimestamp <= watermark
        // Read replaces a status only when that status is at or above Sent and is not
        // PreconditionFailedError. The transcribed time must also be known and not after the
        // watermark. With a watermark of 1000, a Sent entry transcribed at 900 or 1000 becomes
        // Read, while one at 1100 stays Sent.
        if (read && status.value >= ConversationEntryStatus.Sent.value && status != ConversationEntryStatus.PreconditionFailedError) {
            ConversationEntryStatus.Read
        } else {
            status
        }
    }
    // The payload's entryType is overwritten from the stored row, so even the fallback unknown
    // payload carries the entry's real type.
    return CoreConversationEntry(
        conversationId = entry.conversationId,
        sender = sender.mapToParticipant(),
        payload = payload.also { it.entryType = entry.entryType },
        senderDisplayName = entry.senderDisplayName,
        entryType = entry.entryType,
        identifier = entry.identifier,
        entryId = entry.entryId,
        status = status,
        timestamp = entry.timestamp,
        transcriptedTimestamp = entry.transcriptedTimestamp,
        errorMessage = entry.errorMessage,
        errorCode = entry.errorCode,
        isDirty = entry.isDirty,
    )
}

/* Conversations */

internal fun CoreConversation.mapToDatabaseConversation(): DatabaseConversation = DatabaseConversation(
    identifier = identifier,
    developerName = developerName,
    createdAt = createdAt,
    lastActivityTimestamp = lastActivity?.transcriptedTimestamp,
    lastModified = lastModified,
    inboundHighWatermarkEntryId = inboundHighWatermarkEntry?.identifier,
    outboundHighWatermarkEntryId = outboundHighWatermarkEntry?.identifier,
    termsAndConditionsRequired = termsAndConditions?.required,
    termsAndConditionsSubmitted = termsAndConditions?.submitted,
    termsAndConditionsLabel = termsAndConditions?.label,
)

/**
 * Both watermark timestamps come from the transcribed times of the watermark entries. They are
 * passed to every entry rebuilt below, including the watermark entries themselves. An empty
 * pre-chat list becomes null.
 */
internal fun DatabaseConversationWithRelated.mapToConversation(): Conversation {
    val inbound = inboundHighWatermarkEntry?.conversationEntry?.transcriptedTimestamp
    val outbound = outboundHighWatermarkEntry?.conversationEntry?.transcriptedTimestamp
    // Client-menu entries are indexed by entry id, so each active participant can find the entry
    // that added it. With duplicate ids, the last one wins.
    val menus = clientMenuEntries.associateBy { it.conversationEntry.entryId }
    // Participant rows are indexed by subject. An active participant whose subject has no row here
    // is dropped by mapNotNull below.
    val participantRows = participants.map { it.participant }.associateBy { it.subject }
    return CoreConversation(
        id = conversation.identifier,
        developerName = conversation.developerName,
        participants = participants.map { it.participant.mapToParticipant() },
        lastModified = conversation.lastModified,
        preChatFields = mapToPreChatFieldList(preChatFields).takeIf { it.isNotEmpty() },
        termsAndConditions = conversation.termsAndConditionsRequired?.let {
            // Terms and conditions exist only when required is stored. A missing submitted flag
            // reads as false and a missing label as empty.
            TermsAndConditions(it, conversation.termsAndConditionsSubmitted ?: false, conversation.termsAndConditionsLabel ?: "")
        },
        activeParticipants = activeParticipants.mapNotNull { active ->
            val menu = menus[active.entryId]?.entries.orEmpty()
                .firstOrNull { it.participant.subject == active.subject }?.menu
            // The menu comes from the first change for this subject in the entry that added the
            // participant. It is null when there is no such entry or change.
            participantRows[active.subject]?.mapToParticipant(
                menu?.let { ParticipantClientMenu(it.optionItems.map { option -> option.mapToClientMenuOptionItem() }) },
            )
        },
        createdAt = conversation.createdAt,
        lastActivity = lastActivity?.mapToCoreConversationEntry(inbound, outbound),
        inboundHighWatermarkEntry = inboundHighWatermarkEntry?.mapToCoreConversationEntry(inbound, outbound),
        outboundHighWatermarkEntry = outboundHighWatermarkEntry?.mapToCoreConversationEntry(inbound, outbound),
    )
}

/**
 * Converts each conversation in order, each using its own watermarks.
 */
internal fun List<DatabaseConversationWithRelated>.mapToConversationList(): List<Conversation> = map { it.mapToConversation() }
