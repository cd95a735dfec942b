/*
 * Reads items with interactions from Room by item id, by parent entry or all at once, through
 * suspend queries that run from a coroutine.
 */
package com.salesforce.android.smi.core.internal.data.local.dao.content.component

import androidx.room.Dao
import androidx.room.Query
import com.salesforce.android.smi.core.internal.data.local.dao.UpsertBaseDao
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.DatabaseItemWithInteractions

@Dao
internal abstract class DatabaseItemWithInteractionsDao : UpsertBaseDao<DatabaseItemWithInteractions>() {
    /**
     * Looks up by the numeric itemId and gives null when no row matches.
     */
    @Query("SELECT * FROM DatabaseItemWithInteractions WHERE itemId = :itemId")
    abstract suspend fun read(itemId: Long): DatabaseItemWithInteractions?

    @Query("SELECT * FROM DatabaseItemWithInteractions WHERE parentEntryId = :parentEntryId")
    abstract suspend fun read(parentEntryId: String): List<DatabaseItemWithInteractions>?

    @Query("SELECT * FROM DatabaseItemWithInteractions")
    abstract suspend fun readAll(): List<DatabaseItemWithInteractions>?
}
