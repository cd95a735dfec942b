/*
 * Reads cross-reference rows for items with interactions, either the one for an itemId or the
 * whole table, through suspend Room queries.
 */
package com.salesforce.android.smi.core.internal.data.local.dao.crossReference

import androidx.room.Dao
import androidx.room.Query
import com.salesforce.android.smi.core.internal.data.local.dao.UpsertBaseDao
import com.salesforce.android.smi.core.internal.data.local.dto.crossReference.DatabaseItemWithInteractionsCrossRef

@Dao
internal abstract class InteractionOptionItemCrossRefDao :
    UpsertBaseDao<DatabaseItemWithInteractionsCrossRef>() {
    /**
     * itemId is a Long, matching the key used by DatabaseItemWithInteractionsDao.read. A miss
     * gives null.
     */
    @Query(
        "SELECT * FROM DatabaseItemWithInteractionsCrossRef WHERE itemId = :itemId",
    )
    abstract suspend fun read(itemId: Long): DatabaseItemWithInteractionsCrossRef?

    @Query("SELECT * FROM DatabaseItemWithInteractionsCrossRef")
    abstract suspend fun read(): List<DatabaseItemWithInteractionsCrossRef>?
}
