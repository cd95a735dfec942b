/*
 * Models every payload kind a conversation entry can carry as a sealed hierarchy, and each
 * subclass fixes its own default entryType. Every payload exposes an id. MessagePayload takes its
 * id from the wrapped message unless one is given, while the other subclasses take it as a
 * constructor argument. Outside MessagePayload, entryType is declared in the class body, so it is
 * left out of the data-class equals, hashCode and toString, and a copy resets it to the subclass
 * default.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.entries.ParticipantChangedEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.EstimatedWaitTime
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingFailureType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingWorkType

/**
 * What a conversation entry carries. [entryType] names the kind on the wire; the JSON adapters set
 * it after construction when the key is present.
 */
sealed class EntryPayload {
    abstract val id: String
    abstract var entryType: ConversationEntryType

    /**
     * Here entryType is a constructor property, so it takes part in equals and copy. With
     * CoreConversationEntry defaults, a message whose id is "m1" yields an entry whose identifier
     * and entryId are both "m1".
     */
    data class MessagePayload(
        val abstractMessage: Message,
        override val id: String = abstractMessage.id,
        override var entryType: ConversationEntryType = ConversationEntryType.Message,
    ) : EntryPayload()

    data class ParticipantChangedPayload(
        override val id: String,
        val entries: List<ParticipantChangedEntry>,
    ) : EntryPayload() {
        override var entryType: ConversationEntryType = ConversationEntryType.ParticipantChanged
    }

    data class RoutingResultPayload(
        override val id: String,
        val recordId: String,
        val failureType: RoutingFailureType,
        val routingType: RoutingType,
        val failureReason: String,
        val estimatedWaitTime: EstimatedWaitTime,
    ) : EntryPayload() {
        override var entryType: ConversationEntryType = ConversationEntryType.RoutingResult
        /**
         * Starts false on every instance. It sits outside the constructor, so equals ignores it
         * and copy() returns false again.
         */
        var isEwtAvailable: Boolean = false
    }

    data class RoutingWorkResultPayload(
        override val id: String,
        val workType: RoutingWorkType,
    ) : EntryPayload() {
        override var entryType: ConversationEntryType = ConversationEntryType.RoutingWorkResult
    }

    /**
     * Keeps only the id, so nothing else from an entry of unrecognised kind survives.
     */
    data class UnknownEntryPayload(override val id: String) : EntryPayload() {
        override var entryType: ConversationEntryType = ConversationEntryType.UnknownEntry
    }

    data class AcknowledgeReadPayload(
        override val id: String,
        val acknowledgedConversationEntryIdentifier: String,
        val acknowledgementTimestamp: Long,
    ) : EntryPayload() {
        override var entryType: ConversationEntryType = ConversationEntryType.ReadAcknowledgement
    }

    data class AcknowledgeDeliveryPayload(
        override val id: String,
        val acknowledgedConversationEntryIdentifier: String,
        val acknowledgementTimestamp: Long,
    ) : EntryPayload() {
        override var entryType: ConversationEntryType = ConversationEntryType.DeliveryAcknowledgement
    }

    /**
     * Unlike the started and stopped payloads, which hold only an id, this one also records when
     * typing began.
     */
    data class TypingIndicatorPayload(override val id: String, val startedTimestamp: Long) : EntryPayload() {
        override var entryType: ConversationEntryType = ConversationEntryType.TypingIndicator
    }

    data class TypingStartedIndicatorPayload(override val id: String) : EntryPayload() {
        override var entryType: ConversationEntryType = ConversationEntryType.TypingStartedIndicator
    }

    data class TypingStoppedIndicatorPayload(override val id: String) : EntryPayload() {
        override var entryType: ConversationEntryType = ConversationEntryType.TypingStoppedIndicator
    }
}
