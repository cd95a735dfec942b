/*
 * Stores conversation entries from the network domain layer in Room tables and reads them back.
 * Each save runs in one Room transaction. It records the conversation and its participants through
 * ConversationRepositoryDao, then the entry row and its sender cross reference. It then dispatches
 * on the payload type to overloaded saveRelated methods, which write that payload's child rows:
 * messages and their content, forms, routing results or participant changes. A caller-supplied
 * block runs last inside the same transaction, so if it throws, every row written before it is
 * rolled back. Reads go straight to the entry DAO, and the query direction supplies the default
 * timestamp and sort order.
 */
package com.salesforce.android.smi.core.internal.data.local.dao.domain

import androidx.paging.PagingSource
import androidx.room.withTransaction
import com.salesforce.android.smi.core.TemplatedUrlValuesProvider
import com.salesforce.android.smi.core.internal.data.local.CoreDatabase
import com.salesforce.android.smi.core.internal.data.local.dto.DatabaseConversationEntryWithRelated
import com.salesforce.android.smi.core.internal.data.local.dto.crossReference.DatabaseConversationEntryParticipantCrossRef
import com.salesforce.android.smi.core.internal.data.local.dto.crossReference.DatabaseEntriesParticipantCrossRef
import com.salesforce.android.smi.core.internal.data.local.dto.crossReference.DatabaseFormOptionItemCrossRef
import com.salesforce.android.smi.core.internal.data.local.dto.crossReference.DatabaseFormOptionItemSelectionCrossRef
import com.salesforce.android.smi.core.internal.data.local.dto.crossReference.DatabaseItemWithInteractionsCrossRef
import com.salesforce.android.smi.core.internal.data.local.dto.crossReference.DatabaseOptionItemCrossRef
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.event.DatabaseParticipantMenu
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.event.DatabaseRoutingResult
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.event.DatabaseRoutingWorkResult
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.event.DatabaseUnknownEntry
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.DatabaseMessage
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.DatabaseCarousel
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.DatabaseItemWithInteractions
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.form.input.DatabaseInput
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.form.response.DatabaseFormResponse
import com.salesforce.android.smi.core.internal.data.mapper.mapToCoreConversationEntry
import com.salesforce.android.smi.core.internal.data.mapper.mapToDatabaseConversationEntry
import com.salesforce.android.smi.core.internal.data.mapper.mapToDatabaseParticipant
import com.salesforce.android.smi.core.internal.data.mapper.entryPayload.component.mapToAttachmentList
import com.salesforce.android.smi.core.internal.data.mapper.entryPayload.component.mapToDatabaseAttachmentList
import com.salesforce.android.smi.core.internal.data.mapper.entryPayload.component.mapToDatabaseRichLink
import com.salesforce.android.smi.core.internal.data.mapper.entryPayload.component.asEntity
import com.salesforce.android.smi.core.internal.data.mapper.entryPayload.component.mapChoicesToDatabaseOptionItemsList
import com.salesforce.android.smi.core.internal.data.mapper.entryPayload.component.mapToDatabaseWebView
import com.salesforce.android.smi.core.internal.data.mapper.entryPayload.event.mapToDatabaseEntries
import com.salesforce.android.smi.core.internal.data.mapper.entryPayload.message.mapToDatabaseMessage
import com.salesforce.android.smi.core.internal.util.toDefaultTimestamp
import com.salesforce.android.smi.network.api.rest.QueryDirection
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.CoreConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.entries.ParticipantChangedEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputValue
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormResult
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat
import com.salesforce.android.smi.network.data.domain.participant.CoreParticipant
import com.salesforce.android.smi.network.internal.api.rest.ConversationEntryDomainDao
import com.salesforce.android.smi.network.internal.data.domain.webview.MutableTemplatedWebView
import java.util.UUID
import kotlinx.coroutines.flow.Flow

/**
 * The [ConversationEntryRepositoryDao] wraps the internal Room (Local) database tables.
 */
internal class ConversationEntryRepositoryDao private constructor(
    private val dbInstance: CoreDatabase,
    private val conversationRepositoryDao: ConversationRepositoryDao,
) : ConversationEntryDomainDao {

    /**
     * When set, the web view branch of saveRelated calls setValues on the templated web view
     * before its URL is built and stored; when null, that call is skipped but constructUrl still
     * runs.
     */
    var urlValuesProvider: TemplatedUrlValuesProvider? = null

    /**
     * Returns null when no row has this id; both extra mapper arguments are passed as null on this
     * path.
     */
    override suspend fun read(id: String): ConversationEntry? =
        dbInstance.conversationEntryDao().readConversationEntry(id)?.mapToCoreConversationEntry(null, null)

    /**
     * Writes the whole entry graph and returns result.entryId. The isDirty flag is stored on the
     * entry row, and transactionBlock runs after all writes, inside the same transaction.
     */
    override suspend fun save(
        result: ConversationEntry,
        isDirty: Boolean,
        transactionBlock: suspend () -> Unit,
    ): String = dbInstance.withTransaction {
        // The participant list is the sender plus any participants named by a participant-changed
        // payload, so those participants are stored along with the conversation.
        conversationRepositoryDao.save(
            id = result.conversationId,
            participants = assembleParticipantsList(result),
        )

        (result as? CoreConversationEntry)?.let {
            // Only CoreConversationEntry instances advance the conversation's last activity
            // timestamp; other ConversationEntry implementations skip this step.
            conversationRepositoryDao.updateLastActivityTimestamp(result.conversationId, it)
        }

        // isDirty reaches storage only through this mapping.
        dbInstance.conversationEntryDao().save(result.mapToDatabaseConversationEntry(isDirty))

        // Links the entry to its sender by the sender's subject.
        DatabaseConversationEntryParticipantCrossRef(
            entryId = result.entryId,
            subject = result.sender.subject,
        ).also { xref ->
            dbInstance.conversationEntryParticipantCrossRefDao().save(xref)
        }

        // Writes the payload-specific child rows; the list this returns is not used here.
        saveRelated(
            id = result.entryId,
            entryPayload = result.payload,
        )

        // Runs after every write, so an exception thrown here rolls back the conversation, entry
        // and payload rows saved above.
        transactionBlock()
        return@withTransaction result.entryId
    }

    /**
     * The third argument comes from the interface's default for transactionBlock, because an
     * override takes its parameter defaults from the declaration it overrides; isDirty is always
     * false on this path.
     */
    override suspend fun save(result: ConversationEntry): String =
        save(result, false)

    /**
     * Runs outside any transaction, unlike the overload below that takes a block.
     */
    override suspend fun updateStatus(id: String, status: ConversationEntryStatus): Int =
        dbInstance.conversationEntryDao().updateStatus(id, status)

    override suspend fun updateStatus(
        id: String,
        status: ConversationEntryStatus,
        transactionBlock: suspend () -> Unit,
    ): Int = dbInstance.withTransaction {
        // The status is updated first, so if transactionBlock throws, that status change is rolled
        // back along with it.
        val result = dbInstance.conversationEntryDao().updateStatus(id, status)
        transactionBlock()
        return@withTransaction result
    }

    /**
     * A null message is stored as an empty string, while a null code is passed through unchanged.
     */
    override suspend fun updateError(id: String, message: String?, code: Int?): Int =
        dbInstance.conversationEntryDao().updateError(id, message.orEmpty(), code)

    /**
     * Dispatches on the payload type. The participant-changed branch returns the generated entries
     * ids, for example two ids for a payload with two entries. The other handled branches return
     * listOf(Unit), and unhandled payload types write nothing and return an empty list.
     */
    private suspend fun saveRelated(id: String, entryPayload: EntryPayload): List<Any> = when (entryPayload) {
        is EntryPayload.MessagePayload -> {
            // This is not recursion: the smart cast to MessagePayload selects the more specific
            // overload. The same holds for each branch below.
            saveRelated(id, entryPayload)
            listOf(Unit)
        }

        is EntryPayload.ParticipantChangedPayload -> saveRelated(id, entryPayload)

        is EntryPayload.RoutingResultPayload -> {
            saveRelated(id, entryPayload)
            listOf(Unit)
        }

        is EntryPayload.RoutingWorkResultPayload -> {
            saveRelated(id, entryPayload)
            listOf(Unit)
        }

        is EntryPayload.UnknownEntryPayload -> {
            saveRelated(id, entryPayload)
            listOf(Unit)
        }

        else -> emptyList()
    }

    /**
     * The routing result row keeps the payload's own id and links to the entry through
     * parentEntryId.
     */
    private suspend fun saveRelated(id: String, routingResult: EntryPayload.RoutingResultPayload) {
        DatabaseRoutingResult(
            id = routingResult.id,
            recordId = routingResult.recordId,
            failureType = routingResult.failureType,
            routingType = routingResult.routingType,
            failureReason = routingResult.failureReason,
            estimatedWaitTime = routingResult.estimatedWaitTime,
            parentEntryId = id,
        ).also { uncommitted ->
            dbInstance.routingDao().save(uncommitted)
        }
    }

    /**
     * Only the work type is stored besides the two ids.
     */
    private suspend fun saveRelated(id: String, routingResult: EntryPayload.RoutingWorkResultPayload) {
        DatabaseRoutingWorkResult(
            id = routingResult.id,
            workType = routingResult.workType,
            parentEntryId = id,
        ).also { uncommitted ->
            dbInstance.routingWorkDao().save(uncommitted)
        }
    }

    /**
     * Stores just the payload id and its parent entry, so the entry still has a child row even
     * though its content is not understood.
     */
    private suspend fun saveRelated(id: String, unknownEntry: EntryPayload.UnknownEntryPayload) {
        DatabaseUnknownEntry(
            id = unknownEntry.id,
            parentEntryId = id,
        ).also { uncommitted ->
            dbInstance.unknownEntryDao().save(uncommitted)
        }
    }

    /**
     * The message row is saved before any content-specific rows, and all of them use the entry id
     * as their parent key.
     */
    private suspend fun saveRelated(id: String, message: EntryPayload.MessagePayload) {
        val messageEntity: DatabaseMessage = mapToDatabaseMessage(id, message)
        dbInstance.messageDao().save(messageEntity)

        // Branches are tested in order and the first match wins, so content that matches both
        // CarouselFormat and ChoicesFormat takes only the carousel path.
        when (val abstractContent = message.abstractMessage.content) {
            is StaticContentFormat.WebViewFormat -> {
                // Provider values are applied before constructUrl, so the built URL can include
                // them. Only MutableTemplatedWebView instances get their URL built here, and the
                // row is saved after both steps.
                urlValuesProvider?.setValues(abstractContent.templatedWebView)
                (abstractContent.templatedWebView as? MutableTemplatedWebView)?.constructUrl()
                dbInstance.webViewDao().save(mapToDatabaseWebView(id, abstractContent))
            }
            is StaticContentFormat.AttachmentsFormat -> {
                // One attachment row per attachment, all parented to the entry.
                dbInstance.attachmentDao().save(mapToAttachmentList(id, abstractContent.attachments))
            }
            is StaticContentFormat.RichLinkFormat -> {
                // The image and link item are combined into a single rich link record for the
                // entry.
                dbInstance.richLinkDao().save(mapToDatabaseRichLink(id, abstractContent.image, abstractContent.linkItem))
            }
            is ChoicesFormat.CarouselFormat -> {
                // A marker row keyed by the entry id; it holds no item data.
                DatabaseCarousel(id).also {
                    dbInstance.carouselDao().save(it)
                }

                // Carousel images are stored as attachments of the entry, the same way as the
                // attachments format.
                mapToDatabaseAttachmentList(abstractContent.images, id).also {
                    dbInstance.attachmentDao().save(it)
                }

                // For each carousel item, the item row is saved first so that its generated id can
                // key the cross reference, and the item's interaction options are then parented to
                // that cross reference rather than to the entry. A missing imageId is stored as an
                // empty string.
                abstractContent.items.forEach { items: TitleItem.TitleItemWithInteractions ->
                    DatabaseItemWithInteractions(
                        parentEntryId = id,
                        title = items.titleItem.title,
                        subTitle = items.titleItem.subTitle,
                        imageId = items.titleItem.imageId.orEmpty(),
                    ).also { itemWithInteractions ->
                        val carouselItemId = dbInstance.itemWithInteractionsDao().save(itemWithInteractions)
                        // parentId comes from the cross reference built on the generated item id.
                        // It must be read only after that save returns.
                        val xref = DatabaseItemWithInteractionsCrossRef(itemId = carouselItemId)

                        // Interaction items are re-parented to the cross reference and carry the carousel item's title.
                        items.interactionItems.map { interactionItem ->
                            OptionItem.TypedOptionItem.TitleOptionItem(
                                optionId = interactionItem.optionId,
                                parentId = xref.parentId,
                                titleItem = interactionItem.titleItem,
                                payloadType = items.titleItem,
                            )
                        }.also { typedOptionItems: List<OptionItem.TypedOptionItem.TitleOptionItem> ->
                            val ids = mapChoicesToDatabaseOptionItemsList(
                                xref.parentId,
                                typedOptionItems,
                                ChoicesFormat.ChoicesFormatType.Carousel, // carousel is always carousel type
                            )
                            // Saves only the option items of the current carousel item.
                            dbInstance.optionItemDao().save(ids)
                        }
                        // The cross reference row is written after its option items.
                        dbInstance.itemWithInteractionsCrossRefDao().save(xref)
                    }
                }
            }
            is ChoicesFormat -> {
                // Generic choices keep their own format type, and their option items are parented
                // directly to the entry id.
                dbInstance.optionItemDao().save(mapChoicesToDatabaseOptionItemsList(id, abstractContent.optionItems, abstractContent.formatType))
            }
            is ChoicesResponseFormat.ChoicesResponseSelectionsFormat -> {
                // Each selected option becomes an entry-to-optionId cross reference; an empty
                // selection saves an empty list.
                dbInstance.optionItemCrossRefDao().save(
                    abstractContent.selectedOptions.map { option ->
                        DatabaseOptionItemCrossRef(id, option.optionId)
                    },
                )
            }
            is FormFormat.InputsFormat -> {
                // The form row is saved first. Each section save then returns a generated id,
                // which becomes the parent key for that section's input.
                dbInstance.formInputsDao().save(abstractContent.asEntity(id))
                abstractContent.sections.forEach { section ->
                    val sectionId = dbInstance.singleInputSectionDao().save(section.asEntity(id))

                    // Only single-input sections get their input stored; any other section kind
                    // keeps just its section row.
                    if (section is InputSection.SingleInputSection) {
                        // Calls the Long-keyed overload, so the input rows hang off the section id
                        // rather than the entry id.
                        saveRelated(sectionId, section.input)
                    }
                    // NOTE: if something other input section is added we will have to implement it here
                }
            }
            is FormResponseFormat.InputsFormResponseFormat -> {
                // The response row is saved first. Each input value's generated id then keys that
                // value's selected-option cross references.
                dbInstance.formResponseDao().save(abstractContent.asEntity(id))
                abstractContent.inputValues.forEach { inputValue ->
                    dbInstance.formInputValueDao().save(inputValue.asEntity(id)).also { inputValueId ->
                        if (inputValue is InputValue.SelectedOptionsInputValue) {
                            // Only selected-options values produce cross references, one per
                            // chosen option id.
                            dbInstance.formOptionItemCrossSelectionRefDao().save(
                                inputValue.selectedOptionItems
                                    .map { choices ->
                                        DatabaseFormOptionItemSelectionCrossRef(
                                            id = inputValueId,
                                            optionId = choices.optionId,
                                        )
                                    },
                            )
                        }
                    }
                }
            }
            is FormResponseFormat.ResultFormResponseFormat -> {
                // Groups the response row and its records or errors so that they are written
                // together.
                dbInstance.withTransaction {
                    dbInstance.formResponseDao().save(
                        DatabaseFormResponse(
                            parentEntryId = id,
                            resultType = abstractContent.result.resultType,
                        ),
                    )

                    // Exactly one of the two result kinds is stored, and its rows are keyed by the
                    // entry id. The resultType saved above tells them apart.
                    when (val result: FormResult = abstractContent.result) {
                        is FormResult.FormRecordsResult -> {
                            dbInstance.formRecordResultDao().save(result.records.map { it.asEntity(id) })
                        }
                        is FormResult.FormErrorResult -> {
                            dbInstance.formErrorDao().save(result.errors.map { it.asEntity(id) })
                        }
                    }
                }
            }
            else -> {
                // Other content kinds store only the message row.
                Unit // Do nothing
            }
        }
    }

    /**
     * Saves a form input under a section's generated Long id. It writes the typed input row and
     * then any option items that belong to the input.
     */
    private suspend fun saveRelated(sectionId: Long, input: Input) {
        val databaseInput: DatabaseInput = input.asEntity(sectionId)
        // Each known DatabaseInput subtype goes to its own DAO. Other subtypes get no typed row
        // but can still reach the option-item step below.
        when (val databaseTypedInput = databaseInput) {
            is DatabaseInput.DatabaseSelectInput -> {
                dbInstance.selectInputDao().save(databaseTypedInput)
            }
            is DatabaseInput.DatabaseDatePickerInput -> {
                dbInstance.datePickerInputDao().save(databaseTypedInput)
            }
            is DatabaseInput.DatabaseTextInput -> {
                dbInstance.textInputDao().save(databaseTypedInput)
            }
            // NOTE: if something new is added we will have to implement it here
            else -> Unit
        }

        // Option items come from a SelectInput or an OptionPickerInput. Any other input yields
        // null, and the block below is skipped.
        val optionItems: List<OptionItem.TypedOptionItem.TitleOptionItem>? = (input as? Input.SelectInput)?.optionItems
            ?: (input as? Input.OptionPickerInput)?.optionItems

        optionItems?.also { items ->
            val ref = DatabaseFormOptionItemCrossRef(sectionId)
            // The mapping can yield nulls, which are dropped. The option items are saved before
            // the cross reference that groups them.
            dbInstance.optionItemDao().save(items.asEntity(ref.parentId).filterNotNull())
            dbInstance.formOptionItemCrossRefDao().save(ref)
        }
    }

    /**
     * Runs its own withTransaction and returns the generated entries ids in the same order as
     * participantChanged.entries.
     */
    private suspend fun saveRelated(
        id: String,
        participantChanged: EntryPayload.ParticipantChangedPayload,
    ): List<Long> = dbInstance.withTransaction {
        // Each entry is saved first so that its generated id can link the participant through the
        // cross reference below.
        participantChanged.entries.map { entriesItem: ParticipantChangedEntry ->
            val entriesId = dbInstance.entriesDao().save(mapToDatabaseEntries(id, entriesItem))
            // The display name on the change entry replaces the one carried by the participant
            // itself.
            val databaseParticipant = entriesItem.participant
                .mapToDatabaseParticipant()
                .copy(
                    displayName = entriesItem.displayName,
                )

            // The participant row is written before the cross reference that points to its
            // subject.
            dbInstance.participantDao().save(databaseParticipant)

            DatabaseEntriesParticipantCrossRef(
                unitId = entriesId,
                subject = entriesItem.participant.subject,
            ).also { xref ->
                dbInstance.entriesCrossRefDao().save(xref)
            }

            // Menu rows are keyed by the conversation entry id, not by entriesId, so every change
            // entry that carries menu metadata writes under the same parent.
            entriesItem.menuMetadata?.let { menu ->
                dbInstance.clientMenuDao().save(DatabaseParticipantMenu(id))
                dbInstance.optionItemDao().save(
                    mapChoicesToDatabaseOptionItemsList(
                        id,
                        menu.optionItems,
                        ChoicesFormat.ChoicesFormatType.Buttons, // Menu is always a Buttons type
                    ),
                )
            }

            // This id becomes the element of the returned list for this change entry.
            entriesId
        }
    }

    /**
     * Builds the participant list saved with the conversation. The sender comes first, followed by
     * each participant-changed participant in order, with no duplicate removal. For example, a
     * participant-changed entry with two participants yields three items.
     */
    private fun assembleParticipantsList(conversationEntry: ConversationEntry): List<CoreParticipant> {
        // This hard cast throws if the sender is not a CoreParticipant. senderDisplayName replaces
        // the sender's own display name.
        val sender = (conversationEntry.sender as CoreParticipant).copy(displayName = conversationEntry.senderDisplayName)

        val routingParticipants =
            (conversationEntry.payload as? EntryPayload.ParticipantChangedPayload)?.entries?.map {
                val participant = it.participant
                val displayName = it.displayName
                // Each routed participant takes the display name given on its change entry.
                participant.copy(displayName = displayName)
            } ?: listOf<CoreParticipant>()

        // The sender is always first, even when the same participant also appears among the
        // routing participants.
        return listOf(sender) + routingParticipants
    }

    /**
     * When timestamp is null, the direction's default timestamp is used. The Boolean passed to the
     * DAO is true only for Descending.
     */
    suspend fun readList(
        limit: Int,
        conversationId: UUID,
        timestamp: Long?,
        direction: QueryDirection,
    ): List<DatabaseConversationEntryWithRelated> = dbInstance
        .conversationEntryDao()
        .readList(
            limit,
            conversationId,
            timestamp ?: direction.toDefaultTimestamp,
            direction == QueryDirection.Descending,
        )

    /**
     * Takes the same arguments and applies the same defaults as readList, but returns a Flow from
     * the DAO instead of a single result.
     */
    fun readListFlow(
        limit: Int,
        conversationId: UUID,
        timestamp: Long?,
        direction: QueryDirection,
    ): Flow<List<DatabaseConversationEntryWithRelated>> = dbInstance.conversationEntryDao().readListAsFlow(
        limit,
        conversationId,
        timestamp ?: direction.toDefaultTimestamp,
        direction == QueryDirection.Descending,
    )

    /**
     * Takes no limit or timestamp; page boundaries are left to the PagingSource returned by the
     * DAO.
     */
    fun readPagedList(conversationId: UUID): PagingSource<Int, DatabaseConversationEntryWithRelated> =
        dbInstance.conversationEntryDao().readPagedList(conversationId)

    companion object {
        // The constructor is private, so callers outside the class build instances through this
        // factory.
        fun create(
            dbInstance: CoreDatabase,
            conversationRepositoryDao: ConversationRepositoryDao,
        ): ConversationEntryRepositoryDao = ConversationEntryRepositoryDao(dbInstance, conversationRepositoryDao)
    }
}
