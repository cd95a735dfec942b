package com.salesforce.android.smi.core.internal.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.event.DatabaseParticipantMenu
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.event.DatabaseParticipantMenuWithRelated

/**
 * Database access class for participant menus
 */
@Dao
internal abstract class ClientMenuDao : BaseDao<DatabaseParticipantMenu> {

    /**
     * Reads from the database.
     */
    @Transaction
    @Query("SELECT * FROM DatabaseParticipantMenu WHERE entryId = :entryId")
    abstract fun read(entryId: String): DatabaseParticipantMenuWithRelated?

    /**
     * Insert a single [DatabaseParticipantMenu] object into the table.
     * If a conflict occurs, then it will replace the existing object
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun save(obj: DatabaseParticipantMenu): Long

    /**
     * Insert a list of [DatabaseParticipantMenu] objects into the table.
     * If a conflict occurs, then it will replace all existing objects
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun save(obj: List<DatabaseParticipantMenu>): List<Long>
}
