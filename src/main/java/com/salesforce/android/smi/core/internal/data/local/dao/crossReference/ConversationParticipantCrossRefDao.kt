/*
 * Reads rows that link conversations to participants, either the one for a conversation id or the
 * whole table, through suspend Room queries.
 */
package com.salesforce.android.smi.core.internal.data.local.dao.crossReference

import androidx.room.Dao
import androidx.room.Query
import com.salesforce.android.smi.core.internal.data.local.dao.UpsertBaseDao
import com.salesforce.android.smi.core.internal.data.local.dto.crossReference.DatabaseConversationParticipantCrossRef
import java.util.UUID

@Dao
internal abstract class ConversationParticipantCrossRefDao :
    UpsertBaseDao<DatabaseConversationParticipantCrossRef>() {
    /**
     * The conversation id is matched against the identifier column. If several rows match, only
     * the first becomes the result, and a miss gives null.
     */
    @Query(
        "SELECT * FROM DatabaseConversationParticipantCrossRef" +
            " WHERE identifier = :conversationId",
    )
    abstract suspend fun read(conversationId: UUID):
        DatabaseConversationParticipantCrossRef?

    @Query("SELECT * FROM DatabaseConversationParticipantCrossRef")
    abstract suspend fun read(
    ): List<DatabaseConversationParticipantCrossRef>?
}
