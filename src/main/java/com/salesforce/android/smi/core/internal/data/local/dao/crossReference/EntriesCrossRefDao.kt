/*
 * Reads participant cross-reference rows for entries, either the one for a numeric unitId or the
 * whole table, through suspend Room queries.
 */
package com.salesforce.android.smi.core.internal.data.local.dao.crossReference

import androidx.room.Dao
import androidx.room.Query
import com.salesforce.android.smi.core.internal.data.local.dao.UpsertBaseDao
import com.salesforce.android.smi.core.internal.data.local.dto.crossReference.DatabaseEntriesParticipantCrossRef

@Dao
internal abstract class EntriesCrossRefDao :
    UpsertBaseDao<DatabaseEntriesParticipantCrossRef>() {
    /**
     * Filters on the Int unitId. A miss gives null, and with several matches only the first row is
     * mapped.
     */
    @Query(
        "SELECT * FROM DatabaseEntriesParticipantCrossRef WHERE unitId = :unitId",
    )
    abstract suspend fun read(unitId: Int): DatabaseEntriesParticipantCrossRef?

    @Query("SELECT * FROM DatabaseEntriesParticipantCrossRef")
    abstract suspend fun read(): List<DatabaseEntriesParticipantCrossRef>?
}
