/*
 * Describes how conversations keyed by UUID are stored and queried. It adds to the generic save
 * and read a save built from participants, pre-chat fields and terms, filtered list reads,
 * activity timestamps and per-direction watermarks. List reads come both as a one-shot suspend
 * call and as a Flow, and the two take the same filters. The update methods return an Int and
 * accept an optional suspend transactionBlock.
 */
package com.salesforce.android.smi.network.internal.api.rest

import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import com.salesforce.android.smi.network.data.domain.conversationEntry.CoreConversationEntry
import com.salesforce.android.smi.network.data.domain.participant.CoreParticipant
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import com.salesforce.android.smi.network.data.domain.prechat.termsAndConditions.TermsAndConditions
import com.salesforce.android.smi.network.internal.api.PersistenceProvider
import kotlinx.coroutines.flow.Flow
import java.util.UUID

/**
 * Fixes PersistenceProvider to UUID keys and Conversation values, so the inherited save returns a
 * UUID and read looks a conversation up by one.
 */
internal interface ConversationDomainDao :
    PersistenceProvider<UUID, Conversation> {

    override suspend fun save(result: Conversation): UUID

    override suspend fun read(id: UUID): Conversation?

    suspend fun save(
        id: UUID,
        participants: List<CoreParticipant> = emptyList(),
        preChatFields: List<PreChatField>? = null,
        termsAndConditions: TermsAndConditions? = null
    ): Conversation?

    suspend fun readList(
        limit: Int,
        conversationId: UUID? = null,
        olderThanTimestamp: Long? = null,
        sortedByActivityDescending: Boolean = false
    ): List<Conversation>

    /**
     * Takes the same limit, optional conversation id, optional timestamp bound and sort flag as
     * readList, but returns a Flow of lists instead of one list.
     */
    fun readListAsFlow(
        limit: Int,
        conversationId: UUID? = null,
        olderThanTimestamp: Long? = null,
        sortedByActivityDescending: Boolean = false
    ): Flow<List<Conversation>>

    /**
     * transactionBlock defaults to null, so callers may update without passing one.
     */
    suspend fun updateLastActivityTimestamp(
        id: UUID,
        conversationEntry: CoreConversationEntry,
        transactionBlock: (suspend () -> Unit)? = null
    ): Int

    /**
     * Both the Flow and the one-shot read yield null while no entry was read.
     */
    fun readOutboundWatermarkAsFlow(id: UUID): Flow<Long?>
    suspend fun readOutboundHighWatermark(id: UUID): Long?
    suspend fun updateOutboundWatermark(
        id: UUID,
        entryId: String,
        transactionBlock: (suspend () -> Unit)? = null
    ): Int

    /**
     * The inbound trio mirrors the outbound one: a watermark Flow, a one-shot high-watermark read
     * and an update given an entry id.
     */
    fun readInboundWatermarkAsFlow(id: UUID): Flow<Long?>
    suspend fun readInboundHighWatermark(id: UUID): Long?
    suspend fun updateInboundWatermark(
        id: UUID,
        entryId: String,
        transactionBlock: (suspend () -> Unit)? = null
    ): Int

    suspend fun delete(id: UUID): Int
}
