package com.salesforce.android.smi.core.internal.data.local.dto.views

import androidx.room.DatabaseView
import java.util.UUID

/**
 * Participants of each conversation whose latest participant change is an Add, with the entry
 * of that change (where their client menu is kept).
 */
@DatabaseView(
    viewName = "DatabaseActiveParticipant",
    value = """
        SELECT ce.conversationId AS conversationId, x.subject AS subject, e.entryId AS entryId
        FROM DatabaseEntries e
        JOIN DatabaseEntriesParticipantCrossRef x ON x.unitId = e.unitId
        JOIN DatabaseConversationEntry ce ON ce.entryId = e.entryId
        WHERE e.operation = 'Add' AND NOT EXISTS (
            SELECT 1 FROM DatabaseEntries e2
            JOIN DatabaseEntriesParticipantCrossRef x2 ON x2.unitId = e2.unitId
            JOIN DatabaseConversationEntry ce2 ON ce2.entryId = e2.entryId
            WHERE x2.subject = x.subject AND ce2.conversationId = ce.conversationId
                AND (ce2.timestamp > ce.timestamp OR (ce2.timestamp = ce.timestamp AND e2.unitId > e.unitId))
        )
    """,
)
internal data class DatabaseActiveParticipant(val conversationId: UUID, val subject: String, val entryId: String)

/** The options a choices-response entry selected. */
@DatabaseView(
    viewName = "DatabaseChoicesResponse",
    value = "SELECT DISTINCT entryId, optionId FROM DatabaseOptionItemCrossRef",
)
internal data class DatabaseChoicesResponse(val entryId: String, val optionId: String)
