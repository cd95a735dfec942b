/*
 * Room entity for participants, plus a read wrapper that embeds one participant.
 */
package com.salesforce.android.smi.core.internal.data.local.dto

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * subject is the whole key and there is no conversation column, so one row serves every entry and
 * conversation that names that subject.
 */
@Entity
internal data class DatabaseParticipant(
    @PrimaryKey val subject: String,
    val isLocal: Boolean,
    val app: String?,
    val role: String?,
    val context: String?,
    val displayName: String,
)

/**
 * A conversation's participant row as read with its conversation.
 */
internal data class DatabaseParticipantWithRelated(
    @Embedded val participant: DatabaseParticipant,
)
