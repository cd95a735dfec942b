/*
 * Reads stored option items from Room, either one by optionId or the whole table, through suspend
 * queries.
 */
package com.salesforce.android.smi.core.internal.data.local.dao.content.component

import androidx.room.Dao
import androidx.room.Query
import com.salesforce.android.smi.core.internal.data.local.dao.UpsertBaseDao
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.DatabaseOptionItem

@Dao
internal abstract class OptionItemDao : UpsertBaseDao<DatabaseOptionItem>() {
    /**
     * Gives null when no row has this optionId. readAll below gives an empty list on an empty
     * table.
     */
    @Query("SELECT * FROM DatabaseOptionItem WHERE optionId = :optionId")
    abstract suspend fun read(optionId: String): DatabaseOptionItem?

    @Query("SELECT * FROM DatabaseOptionItem")
    abstract suspend fun readAll(): List<DatabaseOptionItem>
}
