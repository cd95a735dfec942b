package com.salesforce.android.smi.core.internal.data.local.dao

import androidx.room.Dao
import androidx.room.Query
import com.salesforce.android.smi.core.internal.data.local.dto.prechat.choicelist.DatabaseChoiceListValue

/**
 * A database access class for [ChoiceListValue]
 */
@Dao
internal abstract class ChoiceListValueDao : UpsertBaseDao<DatabaseChoiceListValue>() {

    /**
     * Reads the choice list value from the database.
     */
    @Query("SELECT * FROM DatabaseChoiceListValue WHERE choiceListId = :choiceListId AND choiceListValueId = :choiceListValueId")
    abstract suspend fun read(choiceListId: String, choiceListValueId: String): DatabaseChoiceListValue

    /**
     * Reads a choice list from the database.
     */
    @Query("SELECT * FROM DatabaseChoiceListValue WHERE choiceListId = :choiceListId")
    abstract suspend fun read(choiceListId: String): List<DatabaseChoiceListValue>

    /**
     * Deletes a value of a choice list from the database
     */
    @Query("DELETE FROM DatabaseChoiceListValue WHERE choiceListId = :choiceListId AND choiceListValueId = :choiceListValueId")
    abstract suspend fun delete(choiceListId: String, choiceListValueId: String): Int
}
