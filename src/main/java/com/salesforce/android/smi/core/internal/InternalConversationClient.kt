/*
 * Runs one conversation's sends, reads and pre-chat submission on top of the core client's REST
 * service, its entry and conversation stores, and its event flow. Every message goes through send.
 * send saves a local Sending entry, uploads a file or posts the message, then saves the service's
 * entry, or marks the local one Error with the failure. Retries take the stored message out of an
 * entry and push it through the same path.
 */
package com.salesforce.android.smi.core.internal

import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.core.ConversationClient
import com.salesforce.android.smi.core.events.CoreEvent
import com.salesforce.android.smi.core.internal.data.mapper.entryPayload.component.asInputValue
import com.salesforce.android.smi.core.internal.data.repository.saveConversation
import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.CoreConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat
import com.salesforce.android.smi.network.data.domain.participant.CoreParticipant
import com.salesforce.android.smi.network.internal.api.NetworkJson
import com.salesforce.android.smi.network.internal.api.rest.RestService
import com.salesforce.android.smi.network.internal.dto.request.TypingStartedIndicatorRequest
import com.salesforce.android.smi.network.internal.dto.response.remoteconfig.RemoteConfiguration
import java.io.File
import java.io.InputStream
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/**
 * The [ConversationClient] of [conversationId]. A send stores the entry as Sending first, then as
 * the service answered (which it returns), or as Error with the failure, so a retry can send it again.
 */
internal class InternalConversationClient(
    internal val core: InternalCoreClient,
    override val conversationId: UUID,
) : ConversationClient {

    /**
     * Events that are not ConversationEvent pass for every conversation; conversation events pass
     * only when their conversationId is this client's.
     */
    override val events: Flow<CoreEvent> = core.events.filter {
        it !is CoreEvent.ConversationEvent || it.conversationId == conversationId
    }

    /**
     * Each emitted list becomes Success of the conversation whose identifier matches, or Empty
     * when none does; this flow itself never emits Loading or Error.
     */
    override val conversation: Flow<Result<Conversation>> =
        core.conversationRepositoryDao.readListAsFlow(1, conversationId).map { list ->
            list.firstOrNull { it.identifier == conversationId }?.let { Result.Success(it) } ?: Result.Empty
        }

    override suspend fun sendMessage(message: String?): Result<ConversationEntry> =
        send(Message.StaticContentMessage(id = newId(), content = StaticContentFormat.TextFormat(message.orEmpty())))

    /**
     * Only a TitleOptionItem reply carries inReplyToMessageId, taken from its parentId; the
     * selection sends just the option's optionId.
     */
    override suspend fun sendReply(reply: OptionItem): Result<ConversationEntry> = send(
        Message.ChoicesResponseMessage(
            id = newId(),
            inReplyToMessageId = (reply as? OptionItem.TypedOptionItem.TitleOptionItem)?.parentId,
            content = ChoicesResponseFormat.ChoicesResponseSelectionsFormat(listOf(OptionItem.SelectionsOptionItem(reply.optionId))),
        )
    )

    /** Sends the answers the form's inputs hold as its form response. */
    override suspend fun sendForm(form: Message.FormMessage): Result<ConversationEntry> {
        // The cast throws when the form's content is not InputsFormat, before anything is stored
        // or sent.
        val content = form.content as FormFormat.InputsFormat
        // Only single-input sections contribute, and mapNotNull drops inputs whose asInputValue
        // yields null.
        val values = content.sections.filterIsInstance<InputSection.SingleInputSection>().mapNotNull {
            when (val input = it.input) {
                is Input.TextInput -> input.asInputValue()
                is Input.DatePickerInput -> input.asInputValue()
                is Input.SelectInput -> input.asInputValue()
                is Input.OptionPickerInput -> input.asInputValue()
            }
        }
        return send(Message.FormResponseMessage(newId(), form.id, FormResponseFormat.InputsFormResponseFormat(content.formTitle, values)))
    }

    override suspend fun sendImage(file: File): Result<ConversationEntry> =
        send(attachmentMessage(FileAsset.ImageAsset(file, imageMimeType(file))))

    override suspend fun sendPdf(file: File): Result<ConversationEntry> = send(attachmentMessage(FileAsset.PdfAsset(file)))

    override suspend fun retryEntry(conversationEntry: ConversationEntry): Result<ConversationEntry> {
        // Only message payloads can be resent; anything else returns Error and touches no store.
        // send saves a newly built local entry; the entry passed in is not updated here.
        val message = (conversationEntry.payload as? EntryPayload.MessagePayload)?.abstractMessage
            ?: return Result.Error(IllegalArgumentException("Only messages can be sent again"))
        return send(message)
    }

    override suspend fun retryEntry(conversationEntry: ConversationEntry, remoteConfig: RemoteConfiguration): Result<ConversationEntry> {
        // The submission's result is not checked, so the resend runs whatever it returned;
        // createEntry false keeps createConversation from being called here.
        submitRemoteConfiguration(remoteConfig, createEntry = false)
        return retryEntry(conversationEntry)
    }

    override suspend fun markAsRead(conversationEntry: ConversationEntry): Result<ConversationEntry> =
        when (val result = core.restService.acknowledgeRead(conversationId, conversationEntry.entryId)) {
            is Result.Success -> {
                // The status becomes Read only after the service acknowledged. The stored copy is
                // returned, or the given entry when the store has none.
                core.entryRepositoryDao.updateStatus(conversationEntry.entryId, ConversationEntryStatus.Read)
                Result.Success(core.entryRepositoryDao.read(conversationEntry.entryId) ?: conversationEntry)
            }
            is Result.Error -> result
            else -> Result.Error(IllegalStateException("No answer"))
        }

    override suspend fun sendTypingEvent(): Result<Unit> =
        core.restService.sendTypingIndicator(TypingStartedIndicatorRequest(conversationId))

    override suspend fun retrieveTranscript(): Result<InputStream> = core.restService.retrieveTranscript(conversationId)

    override suspend fun submitRemoteConfiguration(remoteConfig: RemoteConfiguration, createEntry: Boolean): Result<Conversation> {
        val form = remoteConfig.forms.firstOrNull()
        // Only the first form is used. Its visible and hidden fields are joined before the core
        // applies the hidden pre-chat values; with no form, an empty list is submitted.
        val fields = core.applyHiddenPreChatValues(form?.formFields.orEmpty() + form?.hiddenFormFields.orEmpty())
        // The conversation is saved locally before routing attributes go out and before
        // createConversation; with createEntry false, this stored copy is the Success returned.
        val stored = core.conversationRepository.saveConversation(remoteConfig, emptyList(), emptyList(), conversationId, emptyList())
        core.submitRoutingAttributes(conversationId, fields)
        return if (createEntry) core.restService.createConversation(conversationId) else Result.Success(stored)
    }

    // ---- sending ----

    private suspend fun send(message: Message): Result<ConversationEntry> {
        val local = CoreConversationEntry(
            conversationId = conversationId,
            sender = endUser(),
            payload = EntryPayload.MessagePayload(message),
            status = ConversationEntryStatus.Sending,
            isDirty = true,
        )
        // Saved before the network call, so a failed send still leaves a local row for
        // updateStatus to mark Error.
        core.entryRepositoryDao.save(local, isDirty = true)
        // Only the first attachment of an attachments message decides the path. A file on it
        // routes through sendFile, whose cast requires a StaticContentMessage; everything else
        // goes through sendMessage.
        val attachment = ((message.content as? StaticContentFormat.AttachmentsFormat)?.attachments?.firstOrNull())
        val result = if (attachment?.file != null) {
            core.restService.sendFile(conversationId, message as Message.StaticContentMessage, attachment.file!!, attachment.mimeType)
        } else {
            core.restService.sendMessage(conversationId, message)
        }
        return when (result) {
            is Result.Success -> {
                core.entryRepositoryDao.save(result.data, isDirty = false)
                result
            }
            is Result.Error -> {
                core.entryRepositoryDao.updateStatus(local.entryId, ConversationEntryStatus.Error)
                // The error keeps the exception message and, only for a RestException, its code;
                // otherwise the code is null.
                core.entryRepositoryDao.updateError(local.entryId, result.exception.message, (result.exception as? RestService.RestException)?.code)
                result
            }
            else -> Result.Error(IllegalStateException("No answer"))
        }
    }

    /**
     * Called on every send; the subject comes from the current authorization claims and is empty
     * when absent.
     */
    private suspend fun endUser() = CoreParticipant(
        subject = core.restService.authorization().claims.subject.orEmpty(),
        isLocal = true,
        role = NetworkJson.END_USER_ROLE,
    )

    private fun attachmentMessage(asset: FileAsset) =
        Message.StaticContentMessage(id = newId(), content = StaticContentFormat.AttachmentsFormat(listOf(asset)))

    /**
     * The extension is matched, case ignored, against the ImageMimeType constant names, so
     * "scan.jpeg" matches JPEG. A file with no extension, or one naming no constant, falls back to
     * JPEG's value.
     */
    private fun imageMimeType(file: File): String =
        FileAsset.ImageAsset.ImageMimeType.entries.firstOrNull { it.name.equals(file.extension, ignoreCase = true) }?.value
            ?: FileAsset.ImageAsset.ImageMimeType.JPEG.value

    private fun newId() = UUID.randomUUID().toString()
}
