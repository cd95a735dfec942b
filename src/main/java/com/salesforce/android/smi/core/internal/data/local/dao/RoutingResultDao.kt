/*
 * Finds a routing result by id, null if absent; read is not suspending, so it blocks the calling
 * thread.
 */
package com.salesforce.android.smi.core.internal.data.local.dao

import androidx.room.Dao
import androidx.room.Query
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.event.DatabaseRoutingResult

@Dao
internal abstract class RoutingResultDao : UpsertBaseDao<DatabaseRoutingResult>() {

    @Query("SELECT * FROM DatabaseRoutingResult WHERE id = :id")
    abstract fun read(id: String): DatabaseRoutingResult?
}
