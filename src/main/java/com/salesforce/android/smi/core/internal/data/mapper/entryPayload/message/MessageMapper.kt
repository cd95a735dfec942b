/*
 * Converts message payloads to their stored row and back. Writing keeps the message's own fields
 * plus a text chosen by format. Reading picks a format from the stored message type and format
 * type, then fills it from related component rows. When a needed row is missing or the format does
 * not fit the type, the result is null, and the entry mapper falls back to an unknown payload.
 */
package com.salesforce.android.smi.core.internal.data.mapper.entryPayload.message

import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.DatabaseMessage
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.DatabaseMessageWithRelated
import com.salesforce.android.smi.core.internal.data.mapper.entryPayload.component.asModel
import com.salesforce.android.smi.core.internal.data.mapper.entryPayload.component.databaseFormErrorAsModel
import com.salesforce.android.smi.core.internal.data.mapper.entryPayload.component.databaseRecordResultAsModel
import com.salesforce.android.smi.core.internal.data.mapper.entryPayload.component.mapToAttachment
import com.salesforce.android.smi.core.internal.data.mapper.entryPayload.component.mapToCarouselImage
import com.salesforce.android.smi.core.internal.data.mapper.entryPayload.component.mapToRichLink
import com.salesforce.android.smi.core.internal.data.mapper.entryPayload.component.mapToTitleOptionItem
import com.salesforce.android.smi.core.internal.data.mapper.entryPayload.component.mapToWebViewFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormResult
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.MessageFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat

/** The text a message shows, kept in its row; components are kept in their own tables. */
private val MessageFormat.text: String?
    get() = when (this) {
        is StaticContentFormat.TextFormat -> text
        is StaticContentFormat.AttachmentsFormat -> text
        is StaticContentFormat.RichLinkFormat -> text
        is StaticContentFormat.WebViewFormat -> text
        is ChoicesFormat -> text
        is FormFormat.InputsFormat -> message.title
        is FormResponseFormat.InputsFormResponseFormat -> formTitle.title
        else -> null
    }

/**
 * The text comes from the extension above, so formats it does not list store null. Components are
 * kept in their own tables.
 */
internal fun mapToDatabaseMessage(entryId: String, payload: EntryPayload.MessagePayload): DatabaseMessage =
    with(payload.abstractMessage) {
        DatabaseMessage(entryId, messageType, content.formatType, content.text, inReplyToMessageId, messageReason)
    }

/**
 * Rebuilds a message from its rows; its id is the entry's id. Null when the stored format does not
 * belong to the stored message type.
 */
internal fun DatabaseMessageWithRelated.mapToMessage(reply: DatabaseMessageWithRelated? = null): Message? {
    // Components keep no text of their own; every rebuilt format takes its text from the message
    // row.
    val text = base.text
    val id = base.entryId
    // A replied-to message is rebuilt without its own reply, so replies nest only one level deep.
    val inReplyTo = reply?.mapToMessage()
    val message: Message? = when (base.messageType) {
        Message.ConversationEntryMessageType.StaticContentMessage -> when (base.formatType) {
            // A text message with no stored text reads as an empty string.
            StaticContentFormat.StaticContentFormatType.Text -> StaticContentFormat.TextFormat(text ?: "")
            // At most one attachment row is read, so the list holds zero or one attachment.
            StaticContentFormat.StaticContentFormatType.Attachments ->
                StaticContentFormat.AttachmentsFormat(listOfNotNull(attachment).map { mapToAttachment(it) }, text)
            // Rich link and web view formats need their own row. Without it the format is null, so
            // the whole message is null.
            StaticContentFormat.StaticContentFormatType.RichLink -> richLink?.let { mapToRichLink(it, text ?: "") }
            StaticContentFormat.StaticContentFormatType.WebView -> webView?.mapToWebViewFormat(text)
            else -> null
        }?.let { Message.StaticContentMessage(id, base.inReplyToMessageId, it, inReplyTo) }

        // Formats other than buttons, quick replies and carousel give no message.
        Message.ConversationEntryMessageType.ChoicesMessage -> when (base.formatType) {
            // Buttons read back as displayable options, and quick replies as their own format.
            // Both come from the same option rows, and no rows gives an empty list.
            ChoicesFormat.ChoicesFormatType.Buttons ->
                ChoicesFormat.DisplayableOptionsFormat(choices.orEmpty().map { it.mapToTitleOptionItem() }, text)
            ChoicesFormat.ChoicesFormatType.QuickReplies ->
                ChoicesFormat.QuickRepliesFormat(choices.orEmpty().map { it.mapToTitleOptionItem() }, text)
            // Each carousel item's options get the message id as their parent, overriding the
            // parent stored in the option row.
            ChoicesFormat.ChoicesFormatType.Carousel -> carousel?.let { c ->
                ChoicesFormat.CarouselFormat(
                    items = c.items.map { item ->
                        TitleItem.TitleItemWithInteractions(
                            TitleItem.DefaultTitleItem(item.item.title, item.item.subTitle, item.item.imageId),
                            item.optionItems.map { it.mapToTitleOptionItem().copy(parentId = id) },
                        )
                    },
                    images = c.images.map { mapToCarouselImage(it) },
                    text = text,
                )
            }
            else -> null
        }?.let { Message.ChoicesMessage(id, base.inReplyToMessageId, it, inReplyTo) }

        // A choices response is always built. With no selection rows, its selections are simply
        // empty.
        Message.ConversationEntryMessageType.ChoicesResponseMessage ->
            Message.ChoicesResponseMessage(
                id,
                base.inReplyToMessageId,
                ChoicesResponseFormat.ChoicesResponseSelectionsFormat(choicesResponse.orEmpty().map { it.mapToTitleOptionItem() }),
                inReplyTo,
            )

        Message.ConversationEntryMessageType.FormMessage ->
            form?.let { Message.FormMessage(id, base.inReplyToMessageId, it.asModel(), inReplyTo) }

        // The stored result type picks the response format. Inputs keep the form title, empty when
        // none was stored; records and errors are wrapped as a result.
        Message.ConversationEntryMessageType.FormResponseMessage -> formResponse?.let { response ->
            when (response.base.resultType) {
                FormResult.FormResultType.FormInputsResponse -> FormResponseFormat.InputsFormResponseFormat(
                    TitleItem.DefaultTitleItem(response.base.formTitle ?: ""),
                    response.inputs.asModel(),
                )
                FormResult.FormResultType.FormRecordsResult ->
                    FormResponseFormat.ResultFormResponseFormat(FormResult.FormRecordsResult(response.records.databaseRecordResultAsModel()))
                FormResult.FormResultType.FormErrorResult ->
                    FormResponseFormat.ResultFormResponseFormat(FormResult.FormErrorResult(response.errors.databaseFormErrorAsModel()))
            }.let { Message.FormResponseMessage(id, base.inReplyToMessageId, it, inReplyTo) }
        }
    }
    // The stored message reason is set after the message is built; a null message stays null.
    return message?.apply { messageReason = base.messageReason }
}
