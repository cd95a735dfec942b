/*
 * Reads option item cross-reference rows, either the one for an entry id or the whole table,
 * through suspend Room queries.
 */
package com.salesforce.android.smi.core.internal.data.local.dao.crossReference

import androidx.room.Dao
import androidx.room.Query
import com.salesforce.android.smi.core.internal.data.local.dao.UpsertBaseDao
import com.salesforce.android.smi.core.internal.data.local.dto.crossReference.DatabaseOptionItemCrossRef

@Dao
internal abstract class OptionItemCrossRefDao :
    UpsertBaseDao<DatabaseOptionItemCrossRef>() {
    /**
     * Filters on entryId. With several matches only the first row is mapped, and a miss gives
     * null.
     */
    @Query(
        "SELECT * FROM DatabaseOptionItemCrossRef" +
            " WHERE entryId = :entryId",
    )
    abstract suspend fun read(entryId: String): DatabaseOptionItemCrossRef?

    @Query("SELECT * FROM DatabaseOptionItemCrossRef")
    abstract suspend fun read(
    ): List<DatabaseOptionItemCrossRef>?
}
