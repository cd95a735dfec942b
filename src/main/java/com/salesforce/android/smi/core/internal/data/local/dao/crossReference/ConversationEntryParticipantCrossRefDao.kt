/*
 * Reads rows that link conversation entries to participants, either the row for one entry or the
 * whole table, through suspend Room queries.
 */
package com.salesforce.android.smi.core.internal.data.local.dao.crossReference

import androidx.room.Dao
import androidx.room.Query
import com.salesforce.android.smi.core.internal.data.local.dao.UpsertBaseDao
import com.salesforce.android.smi.core.internal.data.local.dto.crossReference.DatabaseConversationEntryParticipantCrossRef

@Dao
internal abstract class ConversationEntryParticipantCrossRefDao :
    UpsertBaseDao<DatabaseConversationEntryParticipantCrossRef>() {
    /**
     * If several rows share this entryId, Room maps only the first one returned into the single
     * result; null when none match.
     */
    @Query("SELECT * FROM DatabaseConversationEntryParticipantCrossRef WHERE entryId = :entryId")
    abstract suspend fun read(entryId: String):
        DatabaseConversationEntryParticipantCrossRef?

    @Query("SELECT * FROM DatabaseConversationEntryParticipantCrossRef")
    abstract suspend fun read():
        List<DatabaseConversationEntryParticipantCrossRef>?
}
