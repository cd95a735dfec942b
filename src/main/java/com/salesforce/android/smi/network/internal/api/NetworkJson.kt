/*
 * Builds one shared Moshi instance whose factory routes each requested class to an adapter.
 * Concrete message, format and payload classes get their generated adapters, while abstract
 * families get a MapAdapter pair. A MapAdapter lets Moshi parse the value into plain maps, lists,
 * strings, numbers and booleans first. The read function then picks the concrete class from a key
 * in that map and hands the map back to Moshi through decode. Writing runs the other way: encode
 * asks for the runtime class's adapter, and the write function adds the discriminator key.
 * Incoming entries flow through entry, then payload, then message, then the format readers.
 */
package com.salesforce.android.smi.network.internal.api

import com.salesforce.android.smi.core.CoreConfiguration
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.CoreConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.ConversationEntryType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload_AcknowledgeReadPayloadJsonAdapter
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload_ParticipantChangedPayloadJsonAdapter
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload_RoutingResultPayloadJsonAdapter
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload_RoutingWorkResultPayloadJsonAdapter
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload_TypingIndicatorPayloadJsonAdapter
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message_ChoicesResponseMessageJsonAdapter
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message_FormMessageJsonAdapter
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message_FormResponseMessageJsonAdapter
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message_StaticContentMessageJsonAdapter
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputValue
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormResult
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.value.Value
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.richLink.LinkItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormFormat_InputsFormatJsonAdapter
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormResponseFormat_InputsFormResponseFormatJsonAdapter
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormResponseFormat_ResultFormResponseFormatJsonAdapter
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat
import com.salesforce.android.smi.network.data.domain.participant.CoreParticipant
import com.salesforce.android.smi.network.data.domain.prechat.InternalPreChatField
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import com.salesforce.android.smi.network.data.domain.prechat.PreChatFieldType
import com.salesforce.android.smi.network.data.domain.prechat.PreChatLabels
import com.salesforce.android.smi.network.data.domain.prechat.choicelist.InternalChoiceListField
import com.salesforce.android.smi.network.data.domain.prechat.termsAndConditions.TermsAndConditions
import com.salesforce.android.smi.network.internal.data.domain.webview.MutableTemplatedWebView
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.lang.reflect.Type
import java.net.URI
import java.net.URL
import java.util.UUID

/**
 * The JSON codec of the messaging service. The adapters in the tree do the classes they were
 * generated for; the sealed families (formats, entries, pre-chat fields) are picked here by their
 * type key; plain data classes go through Kotlin reflection.
 */
internal object NetworkJson {

    /**
     * Built once on first access, since Kotlin's lazy is synchronized by default, and shared with
     * AbstractHttpService. Moshi consults added factories in order, so the UUID and URI adapters
     * and the create() factory come before Kotlin reflection. The factory skips any request that
     * carries qualifier annotations, so annotated types fall through to later factories.
     */
    val moshi: Moshi by lazy {
        Moshi.Builder()
            .add(CoreConfiguration.UrlAdapter)
            .add(UUID::class.java, MapAdapter({ UUID.fromString(it as String) }, { it.toString() }))
            .add(URI::class.java, MapAdapter({ URI(it as String) }, { it.toString() }))
            .add(JsonAdapter.Factory { type, annotations, moshi -> if (annotations.isEmpty()) create(type, moshi) else null })
            .addLast(KotlinJsonAdapterFactory())
            .build()
    }

    /**
     * Matches only the exact Class requested. A parameterized type such as a List never matches
     * here; Moshi resolves its element type with a separate call that does come through. Returning
     * null hands the type on to the next factory.
     */
    private fun create(type: Type, moshi: Moshi): JsonAdapter<*>? = when (type) {
        // Each generated adapter is built with this moshi, so its nested fields resolve through
        // the same factory. These are also the adapters that decode and encode reach for the
        // abstract families below.
        Message.StaticContentMessage::class.java -> Message_StaticContentMessageJsonAdapter(moshi)
        Message.ChoicesResponseMessage::class.java -> Message_ChoicesResponseMessageJsonAdapter(moshi)
        Message.FormMessage::class.java -> Message_FormMessageJsonAdapter(moshi)
        Message.FormResponseMessage::class.java -> Message_FormResponseMessageJsonAdapter(moshi)
        FormFormat.InputsFormat::class.java -> FormFormat_InputsFormatJsonAdapter(moshi)
        FormResponseFormat.InputsFormResponseFormat::class.java -> FormResponseFormat_InputsFormResponseFormatJsonAdapter(moshi)
        FormResponseFormat.ResultFormResponseFormat::class.java -> FormResponseFormat_ResultFormResponseFormatJsonAdapter(moshi)
        EntryPayload.AcknowledgeReadPayload::class.java -> EntryPayload_AcknowledgeReadPayloadJsonAdapter(moshi)
        EntryPayload.ParticipantChangedPayload::class.java -> EntryPayload_ParticipantChangedPayloadJsonAdapter(moshi)
        EntryPayload.RoutingResultPayload::class.java -> EntryPayload_RoutingResultPayloadJsonAdapter(moshi)
        EntryPayload.RoutingWorkResultPayload::class.java -> EntryPayload_RoutingWorkResultPayloadJsonAdapter(moshi)
        EntryPayload.TypingIndicatorPayload::class.java -> EntryPayload_TypingIndicatorPayloadJsonAdapter(moshi)
        // Every FormFormat is read as InputsFormat. Writing looks up the runtime class in encode,
        // so it reaches the generated InputsFormat adapter instead of looping back into this one.
        FormFormat::class.java -> MapAdapter<FormFormat>({ decode(moshi, FormFormat.InputsFormat::class.java, it) }, { encode(moshi, it) })
        // Only a Result kind picks ResultFormResponseFormat; any other kind, or a missing
        // formatType, reads as InputsFormResponseFormat. Writing encodes the concrete class and
        // then adds formatType from scopedName. Map plus replaces any formatType the generated
        // adapter already wrote.
        FormResponseFormat::class.java -> MapAdapter<FormResponseFormat>({ map ->
            val kind = FormResponseFormat.FormResponseFormatType.enumValueOfOrNull((map as Map<*, *>)["formatType"] as? String)
            if (kind == FormResponseFormat.FormResponseFormatType.Result) {
                decode(moshi, FormResponseFormat.ResultFormResponseFormat::class.java, map)
            } else {
                decode(moshi, FormResponseFormat.InputsFormResponseFormat::class.java, map)
            }
        }, { format -> (encode(moshi, format) as Map<*, *>) + ("formatType" to (format.formatType as FormResponseFormat.FormResponseFormatType).scopedName) })
        // Static content and choices are read and written by hand in the functions below, not by a
        // generated adapter.
        StaticContentFormat::class.java -> MapAdapter({ staticContent(moshi, it) }, ::staticContentJson)
        ChoicesFormat::class.java -> MapAdapter({ choices(moshi, it) }, ::choicesJson)
        // OptionItem is read without Moshi: optionItem builds a TitleOptionItem straight from the
        // map.
        OptionItem::class.java -> MapAdapter(::optionItem, ::optionItemJson)
        // Every TitleItem is read as DefaultTitleItem, while writing uses whatever the runtime
        // class is.
        TitleItem::class.java -> MapAdapter<TitleItem>({ decode(moshi, TitleItem.DefaultTitleItem::class.java, it) }, { encode(moshi, it) })
        // InputSection has a single member, so its sectionType must be exactly SingleInputSection.
        // byType rejects any other value.
        InputSection::class.java -> byType(moshi, "sectionType", InputSection.SingleInputSection::class.java)
        Input::class.java -> byType(
            moshi, "inputType", Input.TextInput::class.java, Input.SelectInput::class.java, Input.DatePickerInput::class.java,
            Input.OptionPickerInput::class.java,
        )
        InputValue::class.java ->
            byType(moshi, "inputValueType", InputValue.SingleInputValue::class.java, InputValue.SelectedOptionsInputValue::class.java)
        Value::class.java -> byType(
            moshi, "valueType", Value.TextValue::class.java, Value.IntegerValue::class.java, Value.DoubleValue::class.java,
            Value.UrlValue::class.java, Value.DateValue::class.java, Value.DateTimeValue::class.java,
        )
        FormResult::class.java -> byType(moshi, "resultType", FormResult.FormRecordsResult::class.java, FormResult.FormErrorResult::class.java)
        // The formatType key is never read: every value becomes a selections format whose options
        // keep only their optionId. An option without an optionId throws JsonDataException.
        ChoicesResponseFormat::class.java -> MapAdapter<ChoicesResponseFormat>({
            ChoicesResponseFormat.ChoicesResponseSelectionsFormat(
                list(it, "selectedOptions").map { option -> OptionItem.SelectionsOptionItem(string(option, "optionId")) }
            )
        }, {
            // Writing casts to the selections variant, so any other variant fails with
            // ClassCastException. Each option is written back as just its optionId.
            mapOf(
                "formatType" to ChoicesResponseFormat.ChoicesResponseFormatType.Selections.name,
                "selectedOptions" to (it as ChoicesResponseFormat.ChoicesResponseSelectionsFormat).selectedOptions
                    .map { option -> mapOf("optionId" to option.optionId) },
            )
        })
        PreChatField::class.java -> MapAdapter(::preChatField, ::preChatFieldJson)
        // A missing required or submitted reads as false, and a missing label as an empty string.
        // For example, {"label":"Terms"} gives a TermsAndConditions that is not required and not
        // submitted.
        TermsAndConditions::class.java -> MapAdapter<TermsAndConditions>({
            TermsAndConditions(boolean(it, "required"), boolean(it, "submitted"), (it as Map<*, *>)["label"] as? String ?: "")
        }, { mapOf("required" to it.required, "submitted" to it.submitted, "label" to it.label) })
        // Entries are only ever read; serializing one throws IllegalStateException from error().
        ConversationEntry::class.java -> MapAdapter<ConversationEntry>({ entry(moshi, it) }, { error("Entries are not sent") })
        else -> null
    }

    // ---- conversation entries ----

    /** An entry as the service sends it; a payload this client cannot read becomes an [EntryPayload.UnknownEntryPayload]. */
    private fun entry(moshi: Moshi, json: Any?): ConversationEntry {
        val map = json as Map<*, *>
        // A missing sender gives an empty map, so the participant gets an empty subject and
        // isLocal false instead of failing the entry.
        val sender = map["sender"] as? Map<*, *> ?: emptyMap<String, Any?>()
        val role = sender["role"] as? String
        val entryType = map["entryType"] as? String
        val payloadJson = map["payload"] as? Map<*, *> ?: emptyMap<String, Any?>()
        // identifier falls back to entryId, and entryId below falls back to identifier, so one of
        // the two is enough. For example, {"entryId":"e1"} gives identifier e1 and entryId e1. If
        // both are missing, string() throws JsonDataException.
        val identifier = map["identifier"] as? String ?: string(map, "entryId")
        // Any RuntimeException while reading the payload is caught: a JsonDataException, a failed
        // cast, or an unknown enum name passed to valueOf. The entry then gets an
        // UnknownEntryPayload with the payload's id, or the entry identifier when that id is
        // missing. Fields read outside this try, such as conversationId, still fail the whole
        // entry.
        val payload = try {
            payload(moshi, entryType, payloadJson)
        } catch (e: RuntimeException) {
            EntryPayload.UnknownEntryPayload(payloadJson["id"] as? String ?: identifier)
        }
        // entryType is taken from the payload built above, not from the wire string, so an entry
        // whose payload fell back carries the fallback payload's type. A missing status becomes
        // Sent, but an unknown status name throws from valueOf. Numbers arrive as Double, hence
        // the Number casts and toLong.
        return CoreConversationEntry(
            conversationId = UUID.fromString(string(map, "conversationId")),
            sender = CoreParticipant(
                subject = sender["subject"] as? String ?: "",
                isLocal = role == END_USER_ROLE,
                appType = sender["appType"] as? String,
                role = role,
                displayName = sender["displayName"] as? String,
            ),
            payload = payload,
            senderDisplayName = map["senderDisplayName"] as? String,
            entryType = payload.entryType,
            identifier = identifier,
            entryId = map["entryId"] as? String ?: identifier,
            status = (map["status"] as? String)?.let { ConversationEntryStatus.valueOf(it) } ?: ConversationEntryStatus.Sent,
            timestamp = (map["timestamp"] as Number).toLong(),
            transcriptedTimestamp = (map["transcriptedTimestamp"] as? Number)?.toLong(),
        )
    }

    /**
     * The wire name must equal a constant's name exactly; no match, or no entryType at all, gives
     * null and lands in the last branch. The when covers every constant plus null, so adding a
     * ConversationEntryType constant requires a branch here.
     */
    private fun payload(moshi: Moshi, entryType: String?, json: Map<*, *>): EntryPayload =
        when (entryType?.let { name -> ConversationEntryType.entries.firstOrNull { it.name == name } }) {
            ConversationEntryType.Message -> EntryPayload.MessagePayload(message(moshi, json))
            ConversationEntryType.ParticipantChanged -> decode(moshi, EntryPayload.ParticipantChangedPayload::class.java, json)
            ConversationEntryType.RoutingResult -> decode(moshi, EntryPayload.RoutingResultPayload::class.java, json)
            ConversationEntryType.RoutingWorkResult -> decode(moshi, EntryPayload.RoutingWorkResultPayload::class.java, json)
            ConversationEntryType.TypingIndicator -> decode(moshi, EntryPayload.TypingIndicatorPayload::class.java, json)
            // Typing started and stopped payloads carry only their id, which string() requires.
            ConversationEntryType.TypingStartedIndicator -> EntryPayload.TypingStartedIndicatorPayload(string(json, "id"))
            ConversationEntryType.TypingStoppedIndicator -> EntryPayload.TypingStoppedIndicatorPayload(string(json, "id"))
            ConversationEntryType.ReadAcknowledgement -> decode(moshi, EntryPayload.AcknowledgeReadPayload::class.java, json)
            // Needs an id, the acknowledged entry's identifier and a numeric
            // acknowledgementTimestamp. If any is missing, this throws and entry() falls back to
            // an unknown payload.
            ConversationEntryType.DeliveryAcknowledgement -> EntryPayload.AcknowledgeDeliveryPayload(
                string(json, "id"),
                string(json, "acknowledgedConversationEntryIdentifier"),
                (json["acknowledgementTimestamp"] as Number).toLong(),
            )
            // If id is missing here too, string() throws, and entry() catches it and uses the
            // entry identifier instead.
            ConversationEntryType.UnknownEntry, null -> EntryPayload.UnknownEntryPayload(string(json, "id"))
        }

    /** The message of a Message payload, read by its messageType. */
    private fun message(moshi: Moshi, payload: Map<*, *>): Message {
        // The message body sits under abstractMessage, while messageType sits beside it in the
        // payload. A missing abstractMessage fails the cast, and an unknown messageType makes
        // valueOf throw; entry() catches both.
        val message = payload["abstractMessage"] as Map<*, *>
        return when (Message.ConversationEntryMessageType.valueOf(string(payload, "messageType"))) {
            Message.ConversationEntryMessageType.StaticContentMessage -> decode(moshi, Message.StaticContentMessage::class.java, message)
            Message.ConversationEntryMessageType.ChoicesResponseMessage -> decode(moshi, Message.ChoicesResponseMessage::class.java, message)
            Message.ConversationEntryMessageType.FormMessage -> decode(moshi, Message.FormMessage::class.java, message)
            Message.ConversationEntryMessageType.FormResponseMessage -> decode(moshi, Message.FormResponseMessage::class.java, message)
            // Choices messages are assembled by hand, with their content read by choices() from
            // the choices key.
            Message.ConversationEntryMessageType.ChoicesMessage -> Message.ChoicesMessage(
                id = string(message, "id"),
                inReplyToMessageId = message["inReplyToMessageId"] as? String,
                content = choices(moshi, message["choices"]),
            )
        }
    }

    // ---- formats ----

    private fun staticContent(moshi: Moshi, json: Any?): StaticContentFormat {
        // text is optional on every format; only TextFormat substitutes an empty string for a
        // missing one. A formatType that matches none of the four branches throws
        // JsonDataException.
        val text = (json as Map<*, *>)["text"] as? String
        return when (StaticContentFormat.StaticContentFormatType.enumValueOfOrNull(json["formatType"] as? String)) {
            StaticContentFormat.StaticContentFormatType.Text -> StaticContentFormat.TextFormat(text ?: "")
            // A missing attachments key gives an empty list, but each element that is present must
            // be a map.
            StaticContentFormat.StaticContentFormatType.Attachments -> StaticContentFormat.AttachmentsFormat(
                list(json, "attachments").map { fileAsset(it as Map<*, *>) },
                text,
            )
            StaticContentFormat.StaticContentFormatType.RichLink -> {
                // The image is required and fails the cast when missing, and a null linkItem makes
                // decode throw. The image name falls back to its id and the mimeType to an empty
                // string.
                val image = json["image"] as Map<*, *>
                StaticContentFormat.RichLinkFormat(
                    FileAsset.ImageAsset.RichLinkImage(
                        string(image, "id"), null, image["url"] as? String, image["name"] as? String ?: string(image, "id"),
                        image["mimeType"] as? String ?: "", image["description"] as? String,
                    ),
                    decode(moshi, LinkItem::class.java, json["linkItem"]),
                    text,
                )
            }
            StaticContentFormat.StaticContentFormatType.WebView -> {
                // Query and path params are copied into new mutable maps, so later changes to the
                // web view's params don't touch the parsed JSON. A missing map gives an empty one,
                // and a missing url gives a null URL.
                val view = json["templatedWebView"] as Map<*, *>
                StaticContentFormat.WebViewFormat(
                    MutableTemplatedWebView(
                        string(view, "id"), view["title"] as? String ?: "", (view["url"] as? String)?.let(::URL),
                        (view["queryParams"] as? Map<String, String>).orEmpty().toMutableMap(),
                        (view["pathParams"] as? Map<String, String>).orEmpty().toMutableMap(),
                    ),
                    text,
                )
            }
            else -> throw JsonDataException("Unsupported static content ${json["formatType"]}")
        }
    }

    /**
     * Only text and attachment formats can be written; any other format throws JsonDataException.
     */
    private fun staticContentJson(format: StaticContentFormat): Any = when (format) {
        is StaticContentFormat.TextFormat -> mapOf("formatType" to format.formatType.name, "text" to format.text)
        is StaticContentFormat.AttachmentsFormat -> mapOf(
            "formatType" to format.formatType.name,
            "text" to format.text,
            "attachments" to format.attachments.map {
                // Each attachment is written with only these four fields, whatever its asset
                // subclass.
                mapOf("id" to it.id, "name" to it.name, "mimeType" to it.mimeType, "url" to it.url)
            },
        )
        else -> throw JsonDataException("Unsupported static content ${format.formatType}")
    }

    /**
     * The asset class is chosen by mimeType. Anything starting with image/ becomes an ImageAsset,
     * the PDF mime type a PdfAsset, and everything else, including a missing mimeType, an
     * UnknownAsset. For example, {"id":"a1","mimeType":"image/png"} gives an ImageAsset named a1,
     * because name falls back to id.
     */
    private fun fileAsset(json: Map<*, *>): FileAsset {
        val id = string(json, "id")
        val mimeType = json["mimeType"] as? String ?: ""
        val name = json["name"] as? String ?: id
        val url = json["url"] as? String
        return when {
            mimeType.startsWith("image/") -> FileAsset.ImageAsset(mimeType = mimeType, id = id, name = name, url = url)
            mimeType == FileAsset.PdfAsset.PdfMimeType.PDF.value -> FileAsset.PdfAsset(id = id, name = name, url = url)
            else -> FileAsset.UnknownAsset(mimeType = mimeType, id = id, name = name, url = url)
        }
    }

    private fun choices(moshi: Moshi, json: Any?): ChoicesFormat {
        val text = (json as Map<*, *>)["text"] as? String
        // Options are read for every format, so carousel choices also keep any optionItems. A
        // missing list gives no options.
        val options = list(json, "optionItems").map(::optionItem)
        // QuickReplies and Buttons differ only in the class they build. Carousel also reads items
        // as TitleItemWithInteractions and images as CarouselImage, with each image name falling
        // back to its id. Any other formatType throws.
        return when (ChoicesFormat.ChoicesFormatType.enumValueOfOrNull(json["formatType"] as? String)) {
            ChoicesFormat.ChoicesFormatType.QuickReplies -> ChoicesFormat.QuickRepliesFormat(options, text)
            ChoicesFormat.ChoicesFormatType.Buttons -> ChoicesFormat.DisplayableOptionsFormat(options, text)
            ChoicesFormat.ChoicesFormatType.Carousel -> ChoicesFormat.CarouselFormat(
                list(json, "items").map { decode(moshi, TitleItem.TitleItemWithInteractions::class.java, it) },
                list(json, "images").map {
                    val image = it as Map<*, *>
                    FileAsset.ImageAsset.CarouselImage(
                        string(image, "id"), null, image["url"] as? String, image["name"] as? String ?: string(image, "id"),
                        image["mimeType"] as? String ?: "",
                    )
                },
                text,
            )
            else -> throw JsonDataException("Unsupported choices ${json["formatType"]}")
        }
    }

    /**
     * Only typed options are written, each through optionItemJson. Carousel items and images are
     * not part of the output.
     */
    private fun choicesJson(format: ChoicesFormat): Any = mapOf(
        "formatType" to format.formatType.name,
        "text" to format.text,
        "optionItems" to format.optionItems.filterIsInstance<OptionItem.TypedOptionItem>().map(::optionItemJson),
    )

    /** An option of a choices message or of a participant's menu. */
    private fun optionItem(json: Any?): OptionItem {
        // optionId is required, while a missing titleItem or title gives an empty title.
        val option = json as Map<*, *>
        val title = option["titleItem"] as? Map<*, *> ?: emptyMap<String, Any?>()
        return OptionItem.TypedOptionItem.TitleOptionItem(
            optionId = string(option, "optionId"),
            titleItem = TitleItem.DefaultTitleItem(title["title"] as? String ?: "", title["subTitle"] as? String),
        )
    }

    /**
     * Only the optionId and the title are written; an option that is not typed gets a null title.
     */
    private fun optionItemJson(option: OptionItem): Any =
        mapOf("optionId" to option.optionId, "titleItem" to mapOf("title" to (option as? OptionItem.TypedOptionItem)?.title))

    // ---- pre-chat fields ----

    private fun preChatField(json: Any?): PreChatField {
        val map = json as Map<*, *>
        // type must name a PreChatFieldType exactly, or valueOf throws. The display label falls
        // back to the field name. order and maxLength default to 0, and validate() treats a
        // maxLength of 0 as no limit.
        val type = PreChatFieldType.valueOf(string(map, "type"))
        val labels = PreChatLabels((map["labels"] as? Map<*, *>)?.get("display") as? String ?: string(map, "name"))
        val order = (map["order"] as? Number)?.toInt() ?: 0
        val maxLength = (map["maxLength"] as? Number)?.toInt() ?: 0
        // A ChoiceList field also requires choiceListId, and every other type becomes an
        // InternalPreChatField. A missing required or isHidden reads as false.
        return if (type == PreChatFieldType.ChoiceList) {
            InternalChoiceListField(
                name = string(map, "name"), order = order, labels = labels, type = type, required = boolean(map, "required"),
                maxLength = maxLength, choiceListId = string(map, "choiceListId"), isHidden = boolean(map, "isHidden"),
            )
        } else {
            InternalPreChatField(
                name = string(map, "name"), order = order, labels = labels, type = type, required = boolean(map, "required"),
                maxLength = maxLength, isHidden = boolean(map, "isHidden"),
            )
        }
    }

    /**
     * Writes userInput alongside the configured attributes. choiceListId and errorType are not
     * written.
     */
    private fun preChatFieldJson(field: PreChatField): Any = mapOf(
        "name" to field.name, "order" to field.order, "labels" to mapOf("display" to field.labels.display),
        "type" to field.type.name, "required" to field.required, "maxLength" to field.maxLength,
        "isHidden" to field.isHidden, "userInput" to field.userInput,
    )

    // ---- helpers ----

    /** The end user's participant role on the wire. */
    const val END_USER_ROLE = "EndUser"

    /** A sealed family told apart by its [key]: the value is the simple name of one of the [types]. */
    private fun <T : Any> byType(moshi: Moshi, key: String, vararg types: Class<out T>) = MapAdapter<T>({ json ->
        val name = (json as Map<*, *>)[key]
        // The key's value is compared with each class's simple name; for example,
        // {"inputType":"TextInput"} picks Input.TextInput. No match throws JsonDataException
        // naming the key and the value. Writing encodes the runtime class and sets the key to its
        // simple name, so the output reads back the same way.
        decode(moshi, types.firstOrNull { it.simpleName == name } ?: throw JsonDataException("Unsupported $key $name"), json)
    }, { (encode(moshi, it) as Map<*, *>) + (key to it.javaClass.simpleName) })

    /**
     * Decodes the plain value through Moshi's adapter for type. A null result becomes a
     * JsonDataException.
     */
    private fun <T> decode(moshi: Moshi, type: Class<T>, json: Any?): T =
        moshi.adapter(type).fromJsonValue(json) ?: throw JsonDataException("null ${type.simpleName}")

    /**
     * Uses the value's runtime class, so an abstract family's write lands on the concrete class's
     * adapter instead of calling itself again.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> encode(moshi: Moshi, value: T): Any? = (moshi.adapter(value.javaClass) as JsonAdapter<T>).toJsonValue(value)

    /**
     * Throws JsonDataException when the key is missing or not a string. A json value that is not a
     * map fails the cast before that.
     */
    private fun string(json: Any?, key: String): String =
        (json as Map<*, *>)[key] as? String ?: throw JsonDataException("$key missing")

    /**
     * Missing or non-boolean values read as false.
     */
    private fun boolean(json: Any?, key: String): Boolean = (json as Map<*, *>)[key] as? Boolean ?: false

    /**
     * Missing or non-list values read as an empty list.
     */
    private fun list(json: Any?, key: String): List<Any?> = (json as Map<*, *>)[key] as? List<Any?> ?: emptyList()

    /** An adapter that reads and writes through the plain JSON value (maps, lists, strings, numbers). */
    private class MapAdapter<T>(private val read: (Any?) -> T, private val write: (T) -> Any?) : JsonAdapter<T>() {
        // A JSON null returns null without calling read. Otherwise the whole value is first parsed
        // into maps, lists, strings, Doubles and booleans, which is why the readers cast numbers
        // to Number.
        override fun fromJson(reader: JsonReader): T? =
            if (reader.peek() == JsonReader.Token.NULL) reader.nextNull() else read(reader.readJsonValue())

        // A null value writes JSON null; anything else is written as the plain value that write
        // returns.
        override fun toJson(writer: JsonWriter, value: T?) {
            if (value == null) writer.nullValue() else writer.jsonValue(write(value))
        }
    }
}
