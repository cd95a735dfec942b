/*
 * Defines message content as a sealed class with five data subclasses, one per content family.
 * Each subclass pairs a typed content format with reply and routing fields. messageType is a
 * getter in each subclass, so it always matches the subclass and cannot be set.
 * isNewMessagingSession and messageReason live in the base body, outside every subclass
 * constructor, so the data-class equals, hashCode and copy ignore them and a copy starts both at
 * null.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.MessageFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat

/**
 * A message entry's content. [inReplyToMessage] is the message answered, when the client holds it.
 * [isNewMessagingSession] and [messageReason] are not constructor arguments: adapters and mappers set them.
 */
sealed class Message {
    abstract val id: String
    /**
     * Independent of inReplyToMessage: the id can be present while the message object is null.
     */
    abstract val inReplyToMessageId: String?
    abstract val content: MessageFormat
    /**
     * This is a constructor property in every subclass, so equals and hashCode recurse into the
     * replied-to message, and a long reply chain makes them walk the whole chain.
     */
    abstract val inReplyToMessage: Message?
    abstract val channelAddressIdentifier: String?
    abstract val routingAttributes: Map<String, Any?>?
    abstract val messageType: ConversationEntryMessageType
    var isNewMessagingSession: Boolean? = null
    var messageReason: MessageReason? = null

    data class StaticContentMessage(
        override val id: String,
        override val inReplyToMessageId: String? = null,
        override val content: StaticContentFormat,
        override val inReplyToMessage: Message? = null,
        override val channelAddressIdentifier: String? = null,
        override val routingAttributes: Map<String, Any?>? = null,
    ) : Message() {
        /**
         * Computed on each read rather than stored, so it does not appear in the generated
         * toString or equals.
         */
        override val messageType get() = ConversationEntryMessageType.StaticContentMessage
    }

    data class ChoicesMessage(
        override val id: String,
        override val inReplyToMessageId: String? = null,
        override val content: ChoicesFormat,
        override val inReplyToMessage: Message? = null,
        override val channelAddressIdentifier: String? = null,
        override val routingAttributes: Map<String, Any?>? = null,
    ) : Message() {
        override val messageType get() = ConversationEntryMessageType.ChoicesMessage
    }

    data class ChoicesResponseMessage(
        override val id: String,
        override val inReplyToMessageId: String? = null,
        override val content: ChoicesResponseFormat,
        override val inReplyToMessage: Message? = null,
        override val channelAddressIdentifier: String? = null,
        override val routingAttributes: Map<String, Any?>? = null,
    ) : Message() {
        override val messageType get() = ConversationEntryMessageType.ChoicesResponseMessage
    }

    data class FormMessage(
        override val id: String,
        override val inReplyToMessageId: String? = null,
        override val content: FormFormat,
        override val inReplyToMessage: Message? = null,
        override val channelAddressIdentifier: String? = null,
        override val routingAttributes: Map<String, Any?>? = null,
    ) : Message() {
        override val messageType get() = ConversationEntryMessageType.FormMessage
    }

    data class FormResponseMessage(
        override val id: String,
        override val inReplyToMessageId: String? = null,
        override val content: FormResponseFormat,
        override val inReplyToMessage: Message? = null,
        override val channelAddressIdentifier: String? = null,
        override val routingAttributes: Map<String, Any?>? = null,
    ) : Message() {
        override val messageType get() = ConversationEntryMessageType.FormResponseMessage
    }

    /**
     * Each value has the same name as the subclass that returns it.
     */
    enum class ConversationEntryMessageType {
        StaticContentMessage,
        ChoicesMessage,
        ChoicesResponseMessage,
        FormMessage,
        FormResponseMessage,
    }
}
