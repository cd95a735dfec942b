/*
 * Stores and reads messaging conversations in the local Room database for the network layer's
 * ConversationDomainDao contract, mapping between domain Conversation objects and database rows.
 * Writes go through save(result), which in one transaction inserts the deployment row, merges with
 * any stored conversation row, and saves the participants and their links to the conversation. The
 * four-argument save builds a CoreConversation from the configuration's developerName and then
 * replaces the pre-chat fields in a second transaction. Reads return one conversation, a filtered
 * list, a Flow of lists or a PagingSource of raw rows. Watermark and last-activity updates run
 * inside a transaction and then run an optional caller block inside that same transaction.
 */
package com.salesforce.android.smi.core.internal.data.local.dao.domain

import androidx.paging.PagingSource
import androidx.room.withTransaction
import com.salesforce.android.smi.core.Configuration
import com.salesforce.android.smi.core.internal.data.local.CoreDatabase
import com.salesforce.android.smi.core.internal.data.local.dto.DatabaseConversationWithRelated
import com.salesforce.android.smi.core.internal.data.local.dto.crossReference.DatabaseChoiceListCrossRef
import com.salesforce.android.smi.core.internal.data.local.dto.crossReference.DatabaseConversationParticipantCrossRef
import com.salesforce.android.smi.core.internal.data.local.dto.DatabaseDeployment
import com.salesforce.android.smi.core.internal.data.local.dto.partialEntities.ConversationInboundHighWatermarkUpdate
import com.salesforce.android.smi.core.internal.data.local.dto.partialEntities.ConversationOutboundHighWatermarkUpdate
import com.salesforce.android.smi.core.internal.data.mapper.mapToConversation
import com.salesforce.android.smi.core.internal.data.mapper.mapToConversationList
import com.salesforce.android.smi.core.internal.data.mapper.mapToDatabaseConversation
import com.salesforce.android.smi.core.internal.data.mapper.mapToDatabaseParticipantList
import com.salesforce.android.smi.core.internal.data.mapper.mapToDatabasePreChatFieldList
import com.salesforce.android.smi.core.internal.data.mapper.mapToDatabaseChoiceListValueList
import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import com.salesforce.android.smi.network.data.domain.conversation.CoreConversation
import com.salesforce.android.smi.network.data.domain.conversationEntry.CoreConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.participant.CoreParticipant
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import com.salesforce.android.smi.network.data.domain.prechat.choicelist.ChoiceListField
import com.salesforce.android.smi.network.data.domain.prechat.termsAndConditions.TermsAndConditions
import com.salesforce.android.smi.network.internal.api.rest.ConversationDomainDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import java.util.Date
import java.util.UUID

/**
 * Instances are built only through the companion create function, because the constructor is
 * private.
 */
internal class ConversationRepositoryDao private constructor(
    private val coreConfig: Configuration,
    private val dbInstance: CoreDatabase,
) : ConversationDomainDao {
    /**
     * Returns null when no row exists for the id; otherwise the row with its related data is
     * mapped to a domain Conversation.
     */
    override suspend fun read(id: UUID): Conversation? {
        val databaseConversation = dbInstance.conversationDao().read(id)
        return databaseConversation?.mapToConversation()
    }

    /**
     * lastModified gets the current time only when preChatFields or termsAndConditions is
     * non-null. For example, save(id, participants, null, null) stores a null lastModified, while
     * passing an empty preChatFields list still stamps the time.
     */
    override suspend fun save(
        id: UUID,
        participants: List<CoreParticipant>,
        preChatFields: List<PreChatField>?,
        termsAndConditions: TermsAndConditions?,
    ): Conversation {
        with(coreConfig) {
            val conversation = CoreConversation(
                id = id,
                developerName = developerName,
                participants = participants,
                lastModified = if (preChatFields != null || termsAndConditions != null) Date().time else null,
                preChatFields = preChatFields,
                termsAndConditions = termsAndConditions,
            )

            // The conversation is saved before its pre-chat fields, and each step runs in its own
            // transaction. If the pre-chat update throws, the conversation and participant rows
            // stay committed.
            save(conversation)
            conversation.preChatFields?.let {
                updatePreChatFields(conversationId = conversation.identifier, preChatFields = it)
            }
            return conversation
        }
    }

    /**
     * Precondition: result must be a CoreConversation, because the cast on the next lines throws
     * for any other Conversation type. Returns the conversation identifier once the transaction
     * completes.
     */
    override suspend fun save(result: Conversation): UUID = with(dbInstance) {
        withTransaction {
            val mediatedConversation = result as CoreConversation
            with(conversationDao()) {
                // The stored row is read before anything is written so the new data can be merged
                // into it rather than simply overwrite it.
                val existingConversation = read(mediatedConversation.identifier)?.conversation

                // A deployment row keyed by the configured developerName and organizationId is
                // inserted on every save, before the conversation row.
                deploymentDao()
                    .insert(DatabaseDeployment(coreConfig.developerName, coreConfig.organizationId))

                // ConversationDao: merge into the stored conversation when one exists
                val databaseConversation = mediatedConversation.mapToDatabaseConversation()
                // When a stored conversation exists, the freshly mapped row is merged with it.
                // With no stored row, the mapped row is saved as is.
                val updatedConversation = existingConversation?.let { databaseConversation.merge(it) }
                save(updatedConversation ?: databaseConversation)
            }

            // Participant
            val databaseParticipants =
                mediatedConversation.participants.mapToDatabaseParticipantList()
            with(participantDao()) {
                save(databaseParticipants)
            }

            // Related table (ConversationParticipantCrossRef): Participant -> Conversation
            val conversationParticipantCrossRefList =
                databaseParticipants.map { DatabaseConversationParticipantCrossRef(mediatedConversation.identifier, it.subject) }
            // Each participant's subject is linked to this conversation's identifier. An empty
            // participant list adds no links.
            conversationParticipantCrossRefDao().save(conversationParticipantCrossRefList)
            mediatedConversation.identifier
        }
    }

    /**
     * Replaces the stored pre-chat fields of a conversation, together with the choice lists of its
     * choice list fields.
     */
    private suspend fun updatePreChatFields(conversationId: UUID, preChatFields: List<PreChatField>) = with(dbInstance) {
        // Deleting and re-saving inside one transaction means readers never see a half-replaced
        // set of pre-chat fields for the conversation.
        withTransaction {
            preChatFieldDao().delete(conversationId)
            val databasePreChatFieldList = mapToDatabasePreChatFieldList(preChatFields, conversationId)
            preChatFieldDao().save(databasePreChatFieldList)
            // Only ChoiceListField entries get a choice-list cross-reference and value rows. Other
            // field types are stored solely as pre-chat field rows.
            val choiceListFields = preChatFields.filterIsInstance<ChoiceListField>()
            choiceListFields.forEach { choiceListField ->
                val choiceList = choiceListField.choiceList
                DatabaseChoiceListCrossRef(choiceListField.name, choiceList.choiceListId, conversationId).also {
                    choiceListCrossRefDao().save(it)
                }
                mapToDatabaseChoiceListValueList(choiceList.choiceListValues, choiceList.choiceListId, conversationId).also {
                    choiceListDao().save(it)
                }
            }
        }
    }

    /**
     * Returns whatever count the conversation DAO's delete reports for the id.
     */
    override suspend fun delete(id: UUID): Int {
        return dbInstance.conversationDao().delete(id)
    }

    /**
     * Resolves the transcripted timestamp of the entry referenced as the inbound high watermark.
     * The result is null if the conversation, that entry or its timestamp is missing.
     */
    override suspend fun readInboundHighWatermark(id: UUID): Long? {
        return dbInstance.conversationDao().read(id)
            ?.inboundHighWatermarkEntry?.conversationEntry?.transcriptedTimestamp
    }

    /**
     * Reuses the list query with limit 1 and a Long.MAX_VALUE timestamp so no time cut-off
     * applies. It emits null while the conversation or its watermark entry is absent, and has no
     * distinctUntilChanged, so equal values can repeat.
     */
    override fun readInboundWatermarkAsFlow(id: UUID): Flow<Long?> {
        return dbInstance.conversationDao().readListAsFlow(
            limit = 1,
            conversationId = id,
            timestamp = Long.MAX_VALUE,
        ).map { list -> list.firstOrNull()?.inboundHighWatermarkEntry?.conversationEntry?.transcriptedTimestamp }
    }

    override suspend fun readList(
        limit: Int,
        conversationId: UUID?,
        olderThanTimestamp: Long?,
        sortedByActivityDescending: Boolean,
    ): List<Conversation> {
        // A null olderThanTimestamp becomes Long.MAX_VALUE, so the query is not bounded by time.
        return dbInstance.conversationDao().readList(
            limit = limit,
            conversationId = conversationId,
            timestamp = olderThanTimestamp.toNotNullMax,
            orderByActivityDescending = sortedByActivityDescending,
        ).mapToConversationList()
    }

    override fun readListAsFlow(
        limit: Int,
        conversationId: UUID?,
        olderThanTimestamp: Long?,
        sortedByActivityDescending: Boolean,
    ): Flow<List<Conversation>> {
        // distinctUntilChanged compares the raw row lists, so an unchanged database result is not
        // mapped and emitted again.
        return dbInstance.conversationDao().readListAsFlow(
            limit = limit,
            conversationId = conversationId,
            timestamp = olderThanTimestamp.toNotNullMax,
            orderByActivityDescending = sortedByActivityDescending,
        ).distinctUntilChanged().map { list -> list.mapToConversationList() }
    }
    /**
     * Same lookup as readInboundHighWatermark, but follows the outbound high watermark entry
     * instead.
     */
    override suspend fun readOutboundHighWatermark(id: UUID): Long? {
        return dbInstance.conversationDao().read(id)
            ?.outboundHighWatermarkEntry?.conversationEntry?.transcriptedTimestamp
    }

    override fun readOutboundWatermarkAsFlow(id: UUID): Flow<Long?> {
        return dbInstance.conversationDao().readListAsFlow(
            limit = 1,
            conversationId = id,
            timestamp = Long.MAX_VALUE,
        ).map { list -> list.firstOrNull()?.outboundHighWatermarkEntry?.conversationEntry?.transcriptedTimestamp }
    }

    /**
     * Unlike the other reads, this returns database rows rather than domain Conversations, for use
     * by a paging source.
     */
    fun readPagedList(sortedByActivityDescending: Boolean = false): PagingSource<Int, DatabaseConversationWithRelated> =
        dbInstance.conversationDao()
            .readPagedList(orderByActivityDescending = sortedByActivityDescending)

    /**
     * transactionBlock runs after updatePartial within the same transaction, so its writes commit
     * or roll back together with the watermark change. The value of updatePartial is returned.
     */
    override suspend fun updateInboundWatermark(
        id: UUID,
        entryId: String,
        transactionBlock: (suspend () -> Unit)?,
    ) = dbInstance.withTransaction {
        dbInstance.conversationDao().updatePartial(
            ConversationInboundHighWatermarkUpdate(id, entryId),
        ).also {
            transactionBlock?.invoke()
        }
    }

    override suspend fun updateLastActivityTimestamp(
        id: UUID,
        conversationEntry: CoreConversationEntry,
        transactionBlock: (suspend () -> Unit)?,
    ): Int {
        // An entry without a transcripted timestamp returns 0 without touching the database or
        // running transactionBlock.
        val timestamp = conversationEntry.transcriptedTimestamp ?: return 0

        // Only message and participant-changed payloads count as activity. Any other payload
        // returns 0 and skips transactionBlock.
        return when (conversationEntry.payload) {
            is EntryPayload.MessagePayload, is EntryPayload.ParticipantChangedPayload -> {
                dbInstance.withTransaction {
                    with(dbInstance.conversationDao()) {
                        updateLastActivityTimestamp(id, timestamp).also {
                            transactionBlock?.invoke()
                        }
                    }
                }
            }
            else -> {
                return 0
            }
        }
    }

    /**
     * Mirrors updateInboundWatermark, but writes the outbound high watermark entry id.
     */
    override suspend fun updateOutboundWatermark(
        id: UUID,
        entryId: String,
        transactionBlock: (suspend () -> Unit)?,
    ) = dbInstance.withTransaction {
        dbInstance.conversationDao().updatePartial(
            ConversationOutboundHighWatermarkUpdate(id, entryId),
        ).also {
            transactionBlock?.invoke()
        }
    }

    /**
     * Maps a null bound to Long.MAX_VALUE; for example, readList(olderThanTimestamp = null)
     * queries with timestamp 9223372036854775807.
     */
    private val Long?.toNotNullMax: Long
        get() = toNotNull(Long.MAX_VALUE)

    private fun Long?.toNotNull(value: Long): Long = this ?: value

    companion object {
        /**
         * The only way to obtain an instance; it passes the configuration and database straight to
         * the private constructor.
         */
        fun create(
            coreConfig: Configuration,
            dbInstance: CoreDatabase,
        ): ConversationRepositoryDao {
            return ConversationRepositoryDao(
                coreConfig = coreConfig,
                dbInstance = dbInstance,
            )
        }
    }
}
