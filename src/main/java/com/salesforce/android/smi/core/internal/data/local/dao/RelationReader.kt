/*
 * Builds the nested relation objects for conversation entries and conversations by running one SQL
 * query per relation and mapping cursor columns by name. Callers first turn a cursor row into an
 * entry or a conversation, then pass it to entryWithRelated or conversationWithRelated, which fan
 * out through messageWithRelated, options and sections. Every read goes through rows, which
 * materializes the result and closes the cursor before the next query, so nested lookups never
 * keep two cursors open. The reader holds no state besides the database, so one instance can serve
 * many rows.
 */
package com.salesforce.android.smi.core.internal.data.local.dao

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.util.convertByteToUUID
import androidx.room.util.convertUUIDToByte
import androidx.sqlite.db.SimpleSQLiteQuery
import com.salesforce.android.smi.core.internal.data.local.converters.FormatTypeConverter
import com.salesforce.android.smi.core.internal.data.local.converters.MapConverter
import com.salesforce.android.smi.core.internal.data.local.converters.PreChatErrorTypeConverter
import com.salesforce.android.smi.core.internal.data.local.converters.UrlConverter
import com.salesforce.android.smi.core.internal.data.local.dto.DatabaseConversation
import com.salesforce.android.smi.core.internal.data.local.dto.DatabaseConversationEntry
import com.salesforce.android.smi.core.internal.data.local.dto.DatabaseConversationEntryWithRelated
import com.salesforce.android.smi.core.internal.data.local.dto.DatabaseConversationWithRelated
import com.salesforce.android.smi.core.internal.data.local.dto.DatabaseParticipant
import com.salesforce.android.smi.core.internal.data.local.dto.DatabaseParticipantWithRelated
import com.salesforce.android.smi.core.internal.data.local.dto.crossReference.DatabaseFormOptionItemSelectionCrossRef
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.event.DatabaseEntries
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.event.DatabaseEntriesWithRelated
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.event.DatabaseParticipantMenu
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.event.DatabaseParticipantMenuWithRelated
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.event.DatabaseRoutingResult
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.event.DatabaseRoutingWorkResult
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.event.DatabaseUnknownEntry
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.DatabaseMessage
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.DatabaseMessageWithRelated
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.DatabaseAttachment
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.DatabaseCarousel
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.DatabaseCarouselWithRelated
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.DatabaseItemWithInteractions
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.DatabaseItemWithInteractionsWithRelated
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.DatabaseOptionItem
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.DatabaseRichLink
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.DatabaseWebView
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.form.input.DatabaseFormInputs
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.form.input.DatabaseFormInputsWithRelated
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.form.input.DatabaseInput
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.form.input.DatabaseInputValue
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.form.input.DatabaseInputValueWithRelated
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.form.input.DatabaseSingleInputSection
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.form.input.DatabaseSingleInputSectionWithRelated
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.form.response.DatabaseFormError
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.form.response.DatabaseFormResponse
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.form.response.DatabaseFormResponseWithRelated
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.form.response.DatabaseRecordResult
import com.salesforce.android.smi.core.internal.data.local.dto.prechat.DatabasePreChatField
import com.salesforce.android.smi.core.internal.data.local.dto.prechat.choicelist.DatabaseChoiceListValue
import com.salesforce.android.smi.core.internal.data.local.dto.prechat.choicelist.DatabasePreChatFieldWithChoiceList
import com.salesforce.android.smi.core.internal.data.local.dto.views.DatabaseActiveParticipant
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.ConversationEntryType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.MessageReason
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.RoutingType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.ParticipantChangedOperation
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputValue
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormError
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormResult
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.value.Value
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.EstimatedWaitTime
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingFailureType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingWorkType
import com.salesforce.android.smi.network.data.domain.prechat.PreChatFieldType
import com.salesforce.android.smi.network.data.domain.prechat.PreChatLabels
import java.util.UUID

/**
 * Hand-written stand-in for the @Relation loading Room's processor generates for
 * DatabaseConversationEntryWithRelated and DatabaseConversationWithRelated: each relation of the
 * POJOs is read with the query its annotation describes. Must run inside the caller's transaction.
 */
internal class RelationReader(private val db: RoomDatabase) {

    /**
     * Runs one query and maps every row into a list, converting UUID arguments to their stored
     * byte form. The cursor is closed even if a mapper throws. An empty result gives an empty
     * list, which callers turn into null with firstOrNull or into an exception with first.
     */
    private fun <T> rows(sql: String, vararg args: Any?, map: (Cursor) -> T): List<T> =
        db.query(SimpleSQLiteQuery(sql, args.map { if (it is UUID) convertUUIDToByte(it) else it }.toTypedArray()))
            .use { c -> buildList { while (c.moveToNext()) add(map(c)) } }

    /**
     * Columns are found by name, and a missing column throws IllegalArgumentException, so each
     * mapper depends on its SELECT returning the table's own column names; the joins select p.* or
     * o.* for this reason.
     */
    private fun Cursor.idx(name: String) = getColumnIndexOrThrow(name)
    private fun Cursor.str(name: String): String = getString(idx(name))
    /**
     * The N variants check isNull first so SQL NULL becomes Kotlin null; the plain variants expect
     * a value to be present.
     */
    private fun Cursor.strN(name: String): String? = idx(name).let { if (isNull(it)) null else getString(it) }
    private fun Cursor.long(name: String): Long = getLong(idx(name))
    private fun Cursor.longN(name: String): Long? = idx(name).let { if (isNull(it)) null else getLong(it) }
    private fun Cursor.int(name: String): Int = getInt(idx(name))
    private fun Cursor.intN(name: String): Int? = idx(name).let { if (isNull(it)) null else getInt(it) }
    /**
     * Booleans are stored as integers and any nonzero value reads as true; boolN keeps NULL as
     * null.
     */
    private fun Cursor.bool(name: String): Boolean = getInt(idx(name)) != 0
    private fun Cursor.boolN(name: String): Boolean? = intN(name)?.let { it != 0 }
    /**
     * Reverses the blob encoding used when UUID keys such as conversationId are written.
     */
    private fun Cursor.uuid(name: String): UUID = convertByteToUUID(getBlob(idx(name)))

    /**
     * Arguments are positional, so their order must match DatabaseConversation's constructor; the
     * nullable timestamps, watermark ids and terms fields stay null when their columns are NULL.
     */
    fun conversation(c: Cursor) = DatabaseConversation(
        c.uuid("identifier"), c.str("developerName"), c.longN("createdAt"), c.longN("lastActivityTimestamp"),
        c.longN("lastModified"), c.strN("inboundHighWatermarkEntryId"), c.strN("outboundHighWatermarkEntryId"),
        c.boolN("termsAndConditionsRequired"), c.boolN("termsAndConditionsSubmitted"), c.strN("termsAndConditionsLabel"),
    )

    /**
     * Reads the eleven columns that ConversationEntryDao_Impl's binder writes. entryType is stored
     * as the enum name, so a name missing from ConversationEntryType makes valueOf throw. status
     * stays the raw integer.
     */
    fun entry(c: Cursor) = DatabaseConversationEntry(
        c.str("identifier"), c.str("entryId"), c.uuid("conversationId"), c.strN("senderDisplayName"),
        ConversationEntryType.valueOf(c.str("entryType")), c.int("status"), c.long("timestamp"),
        c.longN("transcriptedTimestamp"), c.strN("errorMessage"), c.intN("errorCode"), c.bool("isDirty"),
    )

    /**
     * subject and displayName must be present; app, role and context may be NULL.
     */
    private fun participant(c: Cursor) = DatabaseParticipant(
        c.str("subject"), c.bool("isLocal"), c.strN("app"), c.strN("role"), c.strN("context"), c.str("displayName"),
    )

    private fun optionItem(c: Cursor) = DatabaseOptionItem(
        c.str("optionId"), c.strN("title"), FormatTypeConverter.stringToType(c.str("type")), c.int("sortId"),
        c.strN("optionValue"), c.str("parentId"),
    )

    /**
     * Options belong to their parent through parentId and come back in sortId order;
     * messageWithRelated calls this with the message's entryId to get its choices.
     */
    private fun options(parentId: String) =
        rows("SELECT * FROM DatabaseOptionItem WHERE parentId = ? ORDER BY sortId", parentId) { optionItem(it) }

    /**
     * url may be NULL. Attachments hang off a message's entryId through parentEntryId, and a
     * carousel reads every row with that key.
     */
    private fun attachment(c: Cursor) =
        DatabaseAttachment(c.str("id"), c.str("name"), c.str("mimeType"), c.strN("url"), c.str("parentEntryId"))

    /**
     * Assembles a conversation's relations, and every query below filters on the conversation's
     * identifier, bound as a blob.
     */
    fun conversationWithRelated(conversation: DatabaseConversation): DatabaseConversationWithRelated {
        val id = conversation.identifier
        // Participants are joined through the cross-reference table, so a participant with no
        // cross-reference row for this conversation is left out.
        val participants = rows(
            "SELECT p.* FROM DatabaseParticipant p JOIN DatabaseConversationParticipantCrossRef x ON x.subject = p.subject WHERE x.identifier = ?",
            id,
        ) { DatabaseParticipantWithRelated(participant(it)) }
        // Choice values are read only for fields that have a choiceListId. They are also limited
        // to this conversation, so the same list id used elsewhere does not mix in. Fields without
        // a list get an empty list.
        val preChatFields = rows("SELECT * FROM DatabasePreChatField WHERE conversationId = ?", id) { c ->
            DatabasePreChatField(
                c.str("name"), c.int("order"), PreChatLabels(c.str("display")), PreChatFieldType.valueOf(c.str("type")),
                c.bool("required"), c.int("maxLength"), c.str("userInput"), PreChatErrorTypeConverter.stringToStatus(c.str("errorType")),
                c.bool("isHidden"), c.uuid("conversationId"), c.strN("choiceListId"),
            )
        }.map { field ->
            DatabasePreChatFieldWithChoiceList(
                field,
                field.choiceListId?.let { listId ->
                    rows("SELECT * FROM DatabaseChoiceListValue WHERE choiceListId = ? AND conversationId = ?", listId, id) { c ->
                        DatabaseChoiceListValue(
                            c.int("order"), c.str("choiceListValueName"), c.str("choiceListValueId"), c.bool("isDefaultValue"),
                            c.str("label"), c.str("choiceListId"), c.uuid("conversationId"),
                        )
                    }
                } ?: emptyList(),
            )
        }
        // Each active participant row names the entry that carries its menu, which is resolved
        // into clientMenuEntries below.
        val active = rows("SELECT * FROM DatabaseActiveParticipant WHERE conversationId = ?", id) { c ->
            DatabaseActiveParticipant(c.uuid("conversationId"), c.str("subject"), c.str("entryId"))
        }
        // Finds the first entry whose given column equals the value and loads its relations. A
        // null value skips the query and gives null, and so does a missing row. The column name is
        // spliced into the SQL, so only the fixed names used below are passed.
        fun entryBy(column: String, value: Any?) = value?.let {
            rows("SELECT * FROM DatabaseConversationEntry WHERE $column = ? LIMIT 1", it) { c -> entry(c) }.firstOrNull()
        }?.let { entryWithRelated(it) }
        // Entry ids with no stored entry are dropped by mapNotNull, so this list can be shorter
        // than active.
        val menuEntries = active.mapNotNull { entryBy("entryId", it.entryId) }
        // The high-watermark entries are found by identifier. lastActivity is an entry whose
        // transcriptedTimestamp equals the conversation's lastActivityTimestamp, and it is null
        // when no entry matches that value exactly.
        return DatabaseConversationWithRelated(
            conversation = conversation,
            participants = participants,
            preChatFields = preChatFields,
            inboundHighWatermarkEntry = entryBy("identifier", conversation.inboundHighWatermarkEntryId),
            outboundHighWatermarkEntry = entryBy("identifier", conversation.outboundHighWatermarkEntryId),
            activeParticipants = active,
            lastActivity = entryBy("transcriptedTimestamp", conversation.lastActivityTimestamp),
            clientMenuEntries = menuEntries,
        )
    }

    /**
     * Loads every relation of one entry keyed by its entryId, except reply, which first tries the
     * identifier. Each nested object costs its own queries, so reading many entries issues several
     * queries per entry.
     */
    fun entryWithRelated(entry: DatabaseConversationEntry): DatabaseConversationEntryWithRelated {
        val entryId = entry.entryId
        // first() throws NoSuchElementException when the entry has no sender cross-reference row,
        // so every stored entry needs one before it is read with relations.
        val sender = rows(
            "SELECT p.* FROM DatabaseParticipant p JOIN DatabaseConversationEntryParticipantCrossRef x ON x.subject = p.subject WHERE x.entryId = ? LIMIT 1",
            entryId,
        ) { participant(it) }.first()
        // Participant-change units are read in unitId order. Each unit also needs a participant
        // through its cross-reference, or first() throws. A unit may carry a participant menu
        // keyed by the entry, whose options have that entryId as parentId.
        val entries = rows("SELECT * FROM DatabaseEntries WHERE entryId = ? ORDER BY unitId", entryId) { c ->
            DatabaseEntries(c.str("entryId"), ParticipantChangedOperation.valueOf(c.str("operation")), c.str("displayName"), c.long("unitId"))
        }.map { e ->
            DatabaseEntriesWithRelated(
                e,
                rows(
                    "SELECT p.* FROM DatabaseParticipant p JOIN DatabaseEntriesParticipantCrossRef x ON x.subject = p.subject WHERE x.unitId = ? LIMIT 1",
                    e.unitId,
                ) { participant(it) }.first(),
                rows("SELECT * FROM DatabaseParticipantMenu WHERE entryId = ?", e.entryId) { c -> DatabaseParticipantMenu(c.str("entryId")) }
                    .firstOrNull()?.let { DatabaseParticipantMenuWithRelated(it, options(it.entryId)) },
            )
        }
        // Finds the first message that replies to the given key and loads its relations, or gives
        // null. _reply looks for replies to the entryId, while reply tries the identifier first
        // and falls back to the entryId, so it matches either reference.
        val reply = { key: String ->
            rows("SELECT * FROM DatabaseMessage WHERE inReplyToMessageId = ? LIMIT 1", key) { message(it) }.firstOrNull()?.let { messageWithRelated(it) }
        }
        // abstractMessage, routingResult, routingWorkResult and unknownEntry each take the first
        // matching row and are null when none exists. The EstimatedWaitTime inside routingResult
        // is null only when both of its columns are NULL; when just one is set, the other field
        // inside it is null.
        return DatabaseConversationEntryWithRelated(
            conversationEntry = entry,
            sender = sender,
            abstractMessage = rows("SELECT * FROM DatabaseMessage WHERE entryId = ?", entryId) { message(it) }
                .firstOrNull()?.let { messageWithRelated(it) },
            entries = entries,
            _reply = reply(entryId),
            reply = reply(entry.identifier) ?: reply(entryId),
            routingResult = rows("SELECT * FROM DatabaseRoutingResult WHERE parentEntryId = ?", entryId) { c ->
                DatabaseRoutingResult(
                    c.str("id"), c.str("recordId"), RoutingFailureType.valueOf(c.str("failureType")),
                    RoutingType.valueOf(c.str("routingType")), c.str("failureReason"),
                    if (c.isNull(c.idx("isEWTRequested")) && c.isNull(c.idx("estimatedWaitTimeInSeconds"))) null
                    else EstimatedWaitTime(c.boolN("isEWTRequested"), c.intN("estimatedWaitTimeInSeconds")),
                    c.str("parentEntryId"),
                )
            }.firstOrNull(),
            routingWorkResult = rows("SELECT * FROM DatabaseRoutingWorkResult WHERE parentEntryId = ?", entryId) { c ->
                DatabaseRoutingWorkResult(c.str("id"), RoutingWorkType.valueOf(c.str("workType")), c.str("parentEntryId"))
            }.firstOrNull(),
            unknownEntry = rows("SELECT * FROM DatabaseUnknownEntry WHERE parentEntryId = ?", entryId) { c ->
                DatabaseUnknownEntry(c.str("id"), c.str("parentEntryId"))
            }.firstOrNull(),
        )
    }

    /**
     * messageType and formatType must hold valid names, while messageReason is optional and
     * becomes null when its column is NULL.
     */
    private fun message(c: Cursor) = DatabaseMessage(
        c.str("entryId"), Message.ConversationEntryMessageType.valueOf(c.str("messageType")),
        FormatTypeConverter.stringToType(c.str("formatType")), c.strN("text"), c.strN("inReplyToMessageId"),
        c.strN("messageReason")?.let { MessageReason.valueOf(it) },
    )

    /**
     * Loads a message's components, all keyed by its entryId through parentEntryId or parentId.
     * choicesResponse joins the chosen option ids back to option rows, and GROUP BY optionId keeps
     * one row per option even if it was recorded twice. A carousel gets every attachment of the
     * entry, while the single attachment field takes only the first. Carousel items come in itemId
     * order, each with options linked by the item's cross-reference.
     */
    private fun messageWithRelated(message: DatabaseMessage): DatabaseMessageWithRelated {
        val id = message.entryId
        // richLink, webView, form and formResponse are each null when the entry has no row in
        // their table. webView URLs go through UrlConverter, and its query and path parameters go
        // through MapConverter. A form response brings its input values in id order with their
        // selected option ids, plus its record results and errors.
        return DatabaseMessageWithRelated(
            base = message,
            attachment = rows("SELECT * FROM DatabaseAttachment WHERE parentEntryId = ?", id) { attachment(it) }.firstOrNull(),
            choices = options(id),
            choicesResponse = rows(
                "SELECT o.* FROM DatabaseOptionItem o JOIN DatabaseChoicesResponse r ON r.optionId = o.optionId WHERE r.entryId = ? GROUP BY o.optionId ORDER BY o.sortId",
                id,
            ) { optionItem(it) },
            carousel = rows("SELECT * FROM DatabaseCarousel WHERE parentEntryId = ?", id) { c -> DatabaseCarousel(c.str("parentEntryId")) }
                .firstOrNull()?.let { carousel ->
                    DatabaseCarouselWithRelated(
                        carousel,
                        rows("SELECT * FROM DatabaseAttachment WHERE parentEntryId = ?", id) { attachment(it) },
                        rows("SELECT * FROM DatabaseItemWithInteractions WHERE parentEntryId = ? ORDER BY itemId", id) { c ->
                            DatabaseItemWithInteractions(c.str("parentEntryId"), c.str("title"), c.strN("subTitle"), c.str("imageId"), c.long("itemId"))
                        }.map { item ->
                            DatabaseItemWithInteractionsWithRelated(
                                item,
                                rows(
                                    "SELECT o.* FROM DatabaseOptionItem o JOIN DatabaseItemWithInteractionsCrossRef x ON x.parentId = o.parentId WHERE x.itemId = ? ORDER BY o.sortId",
                                    item.itemId,
                                ) { optionItem(it) },
                            )
                        },
                    )
                },
            richLink = rows("SELECT * FROM DatabaseRichLink WHERE parentEntryId = ?", id) { c ->
                DatabaseRichLink(
                    c.str("imageId"), c.str("title"), c.str("url"), c.str("assetUrl"), c.str("mimeType"),
                    c.strN("description"), c.str("name"), c.str("parentEntryId"),
                )
            }.firstOrNull(),
            webView = rows("SELECT * FROM DatabaseWebView WHERE parentEntryId = ?", id) { c ->
                DatabaseWebView(
                    c.str("id"), c.str("title"), UrlConverter.stringToUrl(c.strN("url")), MapConverter.stringToMap(c.str("queryParams")),
                    MapConverter.stringToMap(c.str("pathParams")), c.str("parentEntryId"), UrlConverter.stringToUrl(c.strN("formattedUrl")),
                )
            }.firstOrNull(),
            form = rows("SELECT * FROM DatabaseFormInputs WHERE parentEntryId = ?", id) { c ->
                DatabaseFormInputs(c.str("parentEntryId"), c.str("formTitle"), c.str("message"))
            }.firstOrNull()?.let { DatabaseFormInputsWithRelated(it, sections(id)) },
            formResponse = rows("SELECT * FROM DatabaseFormResponse WHERE parentEntryId = ?", id) { c ->
                DatabaseFormResponse(c.str("parentEntryId"), FormResult.FormResultType.valueOf(c.str("resultType")), c.strN("formTitle"))
            }.firstOrNull()?.let { response ->
                DatabaseFormResponseWithRelated(
                    response,
                    rows("SELECT * FROM DatabaseInputValue WHERE parentEntryId = ? ORDER BY id", id) { c ->
                        DatabaseInputValue(
                            c.str("parentEntryId"), InputValue.InputValueType.valueOf(c.str("inputValueType")), c.str("inputValueId"),
                            c.strN("inputValueLabel"), c.strN("valueType")?.let { Value.ValueType.valueOf(it) }, c.strN("value"), c.long("id"),
                        )
                    }.map { value ->
                        DatabaseInputValueWithRelated(
                            value,
                            rows("SELECT * FROM DatabaseFormOptionItemSelectionCrossRef WHERE id = ?", value.id) { c ->
                                DatabaseFormOptionItemSelectionCrossRef(c.long("id"), c.str("optionId"))
                            },
                        )
                    },
                    rows("SELECT * FROM DatabaseRecordResult WHERE parentEntryId = ?", id) { c ->
                        DatabaseRecordResult(c.str("parentEntryId"), c.str("recordReferenceId"), c.bool("isCreated"), c.strN("resultMessage"))
                    },
                    rows("SELECT * FROM DatabaseFormError WHERE parentEntryId = ?", id) { c ->
                        DatabaseFormError(c.str("parentEntryId"), FormError.ErrorType.valueOf(c.str("errorType")), c.str("errorMessage"), c.strN("errorCode"))
                    },
                )
            },
        )
    }

    /**
     * Reads a form's input sections in id order. Each section may hold one select, one date picker
     * and one text input, and each is the first row for that section id or null.
     */
    private fun sections(entryId: String) =
        rows("SELECT * FROM DatabaseSingleInputSection WHERE parentEntryId = ? ORDER BY id", entryId) { c ->
            DatabaseSingleInputSection(
                c.str("parentEntryId"), c.strN("nextSectionInputId"), c.boolN("submitForm"),
                InputSection.SectionType.valueOf(c.str("sectionType")), c.long("id"),
            )
        }.map { section ->
            val sid = section.id
            // The select input's options are linked through the form cross-reference on the
            // section id and ordered by sortId. The optional text-input enums stay null when their
            // columns are NULL, while inputType must always hold a valid name.
            DatabaseSingleInputSectionWithRelated(
                section,
                rows("SELECT * FROM DatabaseSelectInput WHERE parentSectionId = ?", sid) { c ->
                    DatabaseInput.DatabaseSelectInput(
                        c.long("parentSectionId"), c.str("id"), c.str("label"), c.strN("hintText"), c.boolN("required"),
                        c.bool("multipleSelection"), c.intN("selectedOptionIndex"), Input.InputType.valueOf(c.str("inputType")),
                    )
                }.firstOrNull()?.let { select ->
                    DatabaseInput.DatabaseSelectInput.DatabaseSelectInputWithRelated(
                        select,
                        rows(
                            "SELECT o.* FROM DatabaseOptionItem o JOIN DatabaseFormOptionItemCrossRef x ON x.parentId = o.parentId WHERE x.parentSectionId = ? ORDER BY o.sortId",
                            sid,
                        ) { optionItem(it) },
                    )
                },
                rows("SELECT * FROM DatabaseDatePickerInput WHERE parentSectionId = ?", sid) { c ->
                    DatabaseInput.DatabaseDatePickerInput(
                        c.long("parentSectionId"), c.str("id"), c.str("label"), c.strN("hintText"), c.boolN("required"),
                        c.strN("dateFormat"), c.strN("startDate"), c.strN("minimumDate"), c.strN("maximumDate"),
                        Input.InputType.valueOf(c.str("inputType")),
                    )
                }.firstOrNull(),
                rows("SELECT * FROM DatabaseTextInput WHERE parentSectionId = ?", sid) { c ->
                    DatabaseInput.DatabaseTextInput(
                        c.long("parentSectionId"), c.str("id"), c.str("label"), c.strN("hintText"), c.boolN("required"),
                        c.strN("textInputType")?.let { Input.TextInput.TextInputType.valueOf(it) }, c.strN("placeholder"),
                        c.strN("prefixText"), c.intN("maximumCharacterCount"),
                        c.strN("textContentType")?.let { Input.TextInput.TextContentType.valueOf(it) },
                        c.strN("keyboardType")?.let { Input.TextInput.TextKeyboardType.valueOf(it) },
                        Input.InputType.valueOf(c.str("inputType")),
                    )
                }.firstOrNull(),
            )
        }
}
