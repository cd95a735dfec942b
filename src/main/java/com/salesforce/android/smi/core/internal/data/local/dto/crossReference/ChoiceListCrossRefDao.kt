package com.salesforce.android.smi.core.internal.data.local.dto.crossReference

import androidx.room.Dao
import androidx.room.Query
import com.salesforce.android.smi.core.internal.data.local.dao.UpsertBaseDao
import java.util.UUID

@Dao
internal abstract class ChoiceListCrossRefDao : UpsertBaseDao<DatabaseChoiceListCrossRef>() {
    @Query("SELECT * FROM DatabaseChoiceListCrossRef")
    abstract suspend fun read(): List<DatabaseChoiceListCrossRef>

    /**
     * The key is name, choiceListId and conversationId, so several rows can match; Room returns
     * only the first, or null when none match.
     */
    @Query("SELECT * FROM DatabaseChoiceListCrossRef WHERE choiceListId = :choiceListId")
    abstract suspend fun read(choiceListId: String): DatabaseChoiceListCrossRef?

    @Query("SELECT * FROM DatabaseChoiceListCrossRef WHERE conversationId = :conversationId")
    abstract suspend fun read(conversationId: UUID): DatabaseChoiceListCrossRef?
}
