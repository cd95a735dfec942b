package com.salesforce.android.smi.network.data.domain.conversationEntry

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.ConversationEntryType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.NetworkError
import com.salesforce.android.smi.network.data.domain.participant.Participant
import java.util.UUID

/**
 * One entry of a conversation: a message, a participant change, a routing result, ...
 * [identifier] is the client-side id, [entryId] the id the service knows the entry by.
 */
interface ConversationEntry {
    val identifier: String
    val entryId: String
    val conversationId: UUID
    val sender: Participant
    val senderDisplayName: String?
    val entryType: ConversationEntryType
    val payload: EntryPayload
    val status: ConversationEntryStatus
    val timestamp: Long
    val transcriptedTimestamp: Long?
    val error: NetworkError?
}

data class CoreConversationEntry(
    override val conversationId: UUID,
    override val sender: Participant,
    override val payload: EntryPayload,
    override val senderDisplayName: String? = null,
    override val entryType: ConversationEntryType = payload.entryType,
    override val identifier: String = payload.id,
    override val entryId: String = identifier,
    override val status: ConversationEntryStatus = ConversationEntryStatus.Sent,
    override val timestamp: Long = System.currentTimeMillis(),
    override val transcriptedTimestamp: Long? = null,
    val errorMessage: String? = null,
    val errorCode: Int? = null,
    val isDirty: Boolean = false,
) : ConversationEntry {
    override val error: NetworkError?
        get() = NetworkError.fromCode(errorCode, errorMessage)
}

/**
 * The message an entry carries, null for entries that are not messages.
 */
val ConversationEntry.message: Message?
    get() = (payload as? EntryPayload.MessagePayload)?.abstractMessage
