/*
 * Wraps a ConversationClient so that each send, retry and transcript request goes through its own
 * Throttle, built with a 100 ms interval, and returns the wrapped client's result. The public
 * suspend methods pack their arguments into one value (a pair where there are two) and call that
 * throttle's async. The throttle lambdas then unpack the value and call the client. Instances come
 * from the companion's SingletonHolder, keyed on the ConversationClient.
 */
package com.salesforce.android.smi.ui.internal.common.domain.extensions

import android.content.Context
import android.net.Uri
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.common.internal.util.SingletonHolder
import com.salesforce.android.smi.common.internal.util.Throttle
import com.salesforce.android.smi.core.ConversationClient
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.internal.dto.response.remoteconfig.RemoteConfiguration
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

internal class ThrottledConversationClient private constructor(
    internal val conversationClient: ConversationClient
) {

    private val sendReply = Throttle.first<OptionItem, Result<ConversationEntry>>(THROTTLE_INTERVAL)
    { option -> conversationClient.sendReply(option) }

    private val sendMessage = Throttle.first<String?, Result<ConversationEntry>>(THROTTLE_INTERVAL)
    { option -> conversationClient.sendMessage(option) }

    private val sendForm = Throttle
        .first<Message.FormMessage, Result<ConversationEntry>>(THROTTLE_INTERVAL)
        { formMessage -> conversationClient.sendForm(formMessage) }

    private val retrieveTranscript = Throttle
        .first<Unit, Result<InputStream>>(THROTTLE_INTERVAL)
        { conversationClient.retrieveTranscript() }

    /**
     * Each URI is sent in its own async child on the main dispatcher, and awaitAll returns the
     * results in input order. The outer Result is always Success, so per-file failures show only
     * in the inner list, and an empty list yields Success of an empty list.
     */
    private val sendAttachments = Throttle
        .first<Pair<Context, List<Uri>>, Result<List<Result<ConversationEntry>>>>(THROTTLE_INTERVAL) { attachmentPair ->
            val (context, attachmentList) = attachmentPair
            Result.Success(
                withContext(Dispatchers.Main) {
                    attachmentList
                        .map { async { sendAttachment(context, it) } }
                        .awaitAll()
                }
            )
        }

    private val retryEntry = Throttle
        .first<Pair<ConversationEntry, RemoteConfiguration?>, Result<ConversationEntry>>(THROTTLE_INTERVAL)
        { conversationEntryRemoteConfigurationPair ->
            val (conversationEntry, remoteConfiguration) = conversationEntryRemoteConfigurationPair
            // A non-null remote configuration selects the two-argument retryEntry overload; null
            // falls back to the one-argument call.
            remoteConfiguration?.let { conversationClient.retryEntry(conversationEntry, remoteConfiguration) }
                ?: conversationClient.retryEntry(conversationEntry)
        }

    internal suspend fun sendAttachment(context: Context, uri: Uri) = withContext(Dispatchers.IO) {
        // A null from writeToFile ends the call with an error result instead of sending anything.
        val file = context.writeToFile(uri) ?: return@withContext Result.Error(Exception("File not found"))
        // This is a substring test on the uppercased extension, so "report.Pdf" becomes "PDF" and
        // goes to sendPdf, while "photo.jpg" goes to sendImage.
        if (file.extension.uppercase().contains("PDF")) {
            conversationClient.sendPdf(file)
        } else {
            conversationClient.sendImage(file)
        }
    }

    /**
     * Unit is passed as the throttle argument because the transcript request takes none.
     */
    suspend fun retrieveTranscript() = retrieveTranscript.async(Unit)

    suspend fun retryEntry(
        conversationEntry: ConversationEntry,
        remoteConfiguration: RemoteConfiguration? = null
    ) =
        retryEntry.async(conversationEntry to remoteConfiguration)

    suspend fun sendAttachments(context: Context, attachmentList: List<Uri>) =
        sendAttachments.async(context to attachmentList)

    suspend fun sendForm(form: Message.FormMessage) =
        sendForm.async(form)

    suspend fun sendMessage(message: String): Result<ConversationEntry> =
        sendMessage.async(message)

    suspend fun sendReply(reply: OptionItem): Result<ConversationEntry> =
        sendReply.async(reply)

    /**
     * The holder's second lambda compares the held client and the given one by reference identity
     * (!==), not by equals.
     */
    companion object : SingletonHolder<ThrottledConversationClient, ConversationClient>(::ThrottledConversationClient, { held, client -> held !== client }) {
        const val THROTTLE_INTERVAL = 100L
    }
}
