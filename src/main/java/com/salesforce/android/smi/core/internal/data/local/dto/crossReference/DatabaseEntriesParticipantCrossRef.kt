/*
 * Joins a numeric unitId to a participant subject. Only subject gets its own index, because unitId
 * already leads the key.
 */
package com.salesforce.android.smi.core.internal.data.local.dto.crossReference

import androidx.room.Entity
import androidx.room.Index

@Entity(
    primaryKeys = ["unitId", "subject"],
    indices = [
        Index("subject"),
    ],
)
internal data class DatabaseEntriesParticipantCrossRef(
    val unitId: Long,
    val subject: String,
)
