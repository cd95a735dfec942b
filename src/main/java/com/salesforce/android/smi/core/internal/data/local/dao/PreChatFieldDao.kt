/*
 * Stores pre-chat fields per conversation through the inherited insert-then-update path. Reads
 * return all fields of a conversation, one field by conversation and name, or every field with its
 * choice list in one transaction.
 */
package com.salesforce.android.smi.core.internal.data.local.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.salesforce.android.smi.core.internal.data.local.dto.prechat.DatabasePreChatField
import com.salesforce.android.smi.core.internal.data.local.dto.prechat.choicelist.DatabasePreChatFieldWithChoiceList
import java.util.UUID

@Dao
internal abstract class PreChatFieldDao : UpsertBaseDao<DatabasePreChatField>() {

    @Query("SELECT * FROM DatabasePreChatField WHERE conversationId = :conversationId")
    abstract suspend fun read(conversationId: UUID): List<DatabasePreChatField>

    /**
     * Null when that conversation has no field with this name.
     */
    @Query("SELECT * FROM DatabasePreChatField WHERE conversationId = :conversationId AND name = :name")
    abstract suspend fun read(conversationId: UUID, name: String): DatabasePreChatField?

    @Query("SELECT * FROM DatabasePreChatField")
    @Transaction
    abstract fun getDatabasePreChatFieldWithChoiceList(): List<DatabasePreChatFieldWithChoiceList>

    /**
     * Removes all fields of the conversation and returns how many rows were deleted, 0 if none.
     */
    @Query("DELETE FROM DatabasePreChatField WHERE conversationId = :conversationId")
    abstract suspend fun delete(conversationId: UUID): Int
}
