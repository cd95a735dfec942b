package com.salesforce.android.smi.core.events

import com.salesforce.android.smi.core.data.domain.conversationEntry.entryPayload.event.typing.TypingIndicatorStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.internal.api.sse.ServerSentEvent
import java.util.UUID

/**
 * The various type of events that can be received from the [com.salesforce.android.smi.core.CoreClient]
 */
public sealed class CoreEvent {

    /**
     * A Connection state transition ([ServerSentEvent.Connection])
     */
    data class Connection(
        val event: ServerSentEvent.Connection,
    ) : CoreEvent()

    /**
     * A Event type for - [com.salesforce.android.smi.core.data.domain.conversation.Conversation]
     */
    sealed class ConversationEvent(val conversationId: UUID) : CoreEvent() {

        /**
         * A entry (message, event) that was received. [ConversationEntry].
         */
        data class Entry(
            val conversationEntry: ConversationEntry,
        ) : ConversationEvent(conversationEntry.conversationId)

        /**
         * A Typing Indicator has changed in a [com.salesforce.android.smi.core.data.domain.conversation.Conversation]
         */
        data class TypingIndicator(
            val conversationEntry: ConversationEntry,
            val status: TypingIndicatorStatus,
        ) : ConversationEvent(conversationEntry.conversationId)
    }

    /**
     * A Exception occurred in the SDK. Use the [message] in combination with [exception] to gain
     * more context about the error
     */
    data class Error(
        val message: String,
        val exception: Exception = Exception(UNKNOWN_EXCEPTION),
    ) : CoreEvent() {
        /**
         * A new Exception is built for each Error made without one, and Exception compares by
         * identity, so two such Errors are never equal even with the same message.
         */
        companion object {
            /**
             * Message of the placeholder exception, so callers can tell an Error with no real
             * cause by comparing exception.message against this constant.
             */
            const val UNKNOWN_EXCEPTION = "Unknown Exception"
        }
    }
}
