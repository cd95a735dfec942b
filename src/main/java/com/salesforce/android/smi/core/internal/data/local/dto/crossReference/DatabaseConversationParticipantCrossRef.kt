/*
 * Joins a conversation's UUID identifier to a participant subject; the composite key stores each
 * pair only once, and both columns are indexed.
 */
package com.salesforce.android.smi.core.internal.data.local.dto.crossReference

import androidx.room.Entity
import androidx.room.Index
import java.util.UUID

@Entity(
    primaryKeys = ["identifier", "subject"],
    indices = [
        Index("subject"),
        Index("identifier"),
    ],
)
internal data class DatabaseConversationParticipantCrossRef(
    val identifier: UUID,
    val subject: String,
)
