/*
 * Defines the kinds of entry shown in the chat feed, each giving a key, timestamp and content type
 * for list rendering. Conversation and typing-indicator models wrap a ConversationEntry and
 * delegate its members to it, while date breaks and pre-chat receipts are synthetic entries built
 * from a timestamp alone.
 */
package com.salesforce.android.smi.ui

import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.ConversationEntryType
import com.salesforce.android.smi.network.data.domain.participant.Participant
import com.salesforce.android.smi.ui.internal.common.domain.extensions.getSenderWithDisplayName

import java.util.UUID

interface ChatFeedEntry {
    val keyId: String
    val timestamp: Long
    val contentType: String

    open class ConversationEntryModel(conversationEntry: ConversationEntry) :
        ConversationEntry by conversationEntry, ChatFeedEntry {
        override val contentType: String = conversationEntry.entryType.name
        override val keyId = conversationEntry.identifier
        val isOutboundEntry = conversationEntry.sender.isLocal
        /**
         * Mutable and true by default, so grouping has to be set by whoever builds the feed.
         */
        var isLastInGroup: Boolean = true
        /**
         * Outbound and read entries are never unread; of the rest only Message entries count, so
         * an inbound unread non-Message entry gives false.
         */
        val isUnread = when {
            isOutboundEntry -> false
            conversationEntry.status == ConversationEntryStatus.Read -> false
            conversationEntry.entryType == ConversationEntryType.Message -> true
            else -> false
        }
    }

    class TypingIndicatorModel(
        conversationEntry: ConversationEntry,
        val entries: List<ConversationEntry>
    ) : ConversationEntry by conversationEntry, ChatFeedEntry {
        val participants: List<Participant> = entries.map { getSenderWithDisplayName(it) }
        val isActive = participants.isNotEmpty()
        override val contentType: String = conversationEntry.entryType.name
        /**
         * Includes the active flag so the key changes when typing starts or stops, e.g. "id-true"
         * then "id-false".
         */
        override val keyId = "${conversationEntry.identifier}-${isActive}"
        override val timestamp: Long = conversationEntry.timestamp
    }

    class DateBreakModel(
        override val timestamp: Long
    ) : ChatFeedEntry {
        override val contentType: String = "DateBreakHeader"
        /**
         * A fresh random UUID per instance keeps keys distinct even for breaks with equal
         * timestamps, but a rebuilt model gets a new key.
         */
        override val keyId: String = "$contentType-${UUID.randomUUID()}"
    }

    class PreChatReceiptModel(override val timestamp: Long) : ChatFeedEntry {
        override val contentType: String = "PreChatReceipt"
        override val keyId: String = "$contentType-${UUID.randomUUID()}"
    }
}
