/*
 * Describes storage for conversation entries keyed by a String id. It adds a save that takes a
 * dirty flag and a suspend block, overloaded status updates and an error update that takes a
 * nullable message and code.
 */
package com.salesforce.android.smi.network.internal.api.rest

import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.internal.api.PersistenceProvider

internal interface ConversationEntryDomainDao :
    PersistenceProvider<String, ConversationEntry> {

    override suspend fun save(result: ConversationEntry): String

    /**
     * isDirty defaults to true and transactionBlock to an empty lambda, so a call giving only
     * result passes both defaults.
     */
    suspend fun save(
        result: ConversationEntry,
        isDirty: Boolean = true,
        transactionBlock: suspend () -> Unit = {}
    ): String

    override suspend fun read(id: String): ConversationEntry?

    suspend fun updateStatus(
        id: String,
        status: ConversationEntryStatus,
        transactionBlock: (suspend () -> Unit)
    ): Int

    /**
     * This overload takes no transactionBlock, unlike the one above, where the block is required.
     */
    suspend fun updateStatus(id: String, status: ConversationEntryStatus): Int

    suspend fun updateError(id: String, message: String?, code: Int?): Int
}
