package com.salesforce.android.smi.core

import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.core.events.CoreEvent
import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.internal.dto.response.remoteconfig.RemoteConfiguration
import java.io.File
import java.io.InputStream
import java.util.UUID
import kotlinx.coroutines.flow.Flow

/**
 * The client of one conversation ([conversationId]), from [CoreClient.conversationClient].
 * Sends return the entry as stored, with its status (Error when the send failed).
 */
public interface ConversationClient {
    public val conversationId: UUID

    /** Events of this conversation and of the connection. */
    public val events: Flow<CoreEvent>

    /** The conversation as stored; Loading until it was read. */
    public val conversation: Flow<Result<Conversation>>

    public suspend fun sendMessage(message: String?): Result<ConversationEntry>

    public suspend fun sendReply(reply: OptionItem): Result<ConversationEntry>

    public suspend fun sendForm(form: Message.FormMessage): Result<ConversationEntry>

    public suspend fun sendImage(file: File): Result<ConversationEntry>

    public suspend fun sendPdf(file: File): Result<ConversationEntry>

    public suspend fun retryEntry(conversationEntry: ConversationEntry): Result<ConversationEntry>

    /** Retries an entry that failed before the conversation existed, creating it with [remoteConfig]'s pre-chat values. */
    public suspend fun retryEntry(
        conversationEntry: ConversationEntry,
        remoteConfig: RemoteConfiguration,
    ): Result<ConversationEntry>

    public suspend fun markAsRead(conversationEntry: ConversationEntry): Result<ConversationEntry>

    public suspend fun sendTypingEvent(): Result<Unit>

    /** The conversation's transcript, a PDF. */
    public suspend fun retrieveTranscript(): Result<InputStream>

    /**
     * Submits the pre-chat values of [remoteConfig] (hidden ones from the registered
     * [PreChatValuesProvider]); with [createEntry] the conversation is created now.
     */
    public suspend fun submitRemoteConfiguration(
        remoteConfig: RemoteConfiguration,
        createEntry: Boolean = true,
    ): Result<Conversation>
}
