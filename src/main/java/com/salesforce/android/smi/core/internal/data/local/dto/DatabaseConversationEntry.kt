/*
 * Room entity for one conversation entry, tied to its conversation and indexed for lookup by entry
 * id, conversation and transcripted time.
 */
package com.salesforce.android.smi.core.internal.data.local.dto

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.ConversationEntryType
import java.util.UUID

/**
 * An entry row. [status] holds ConversationEntryStatus.value; [isDirty] marks an entry stored
 * locally and not yet confirmed by the service.
 */
@Entity(
    foreignKeys = [
        ForeignKey(
            entity = DatabaseConversation::class,
            parentColumns = ["identifier"],
            childColumns = ["conversationId"],
            onDelete = ForeignKey.CASCADE,
        ),
    ],
    indices = [Index(value = ["entryId"], unique = true), Index("conversationId"), Index("transcriptedTimestamp")],
)
/**
 * Deleting a conversation cascades to its entries. The unique index on entryId allows only one row
 * per entryId, and it lets the payload tables use entryId as their foreign-key parent column,
 * which SQLite requires to be unique.
 */
internal data class DatabaseConversationEntry(
    @PrimaryKey val identifier: String,
    val entryId: String,
    val conversationId: UUID,
    val senderDisplayName: String?,
    val entryType: ConversationEntryType,
    val status: Int,
    val timestamp: Long,
    val transcriptedTimestamp: Long?,
    val errorMessage: String? = null,
    val errorCode: Int? = null,
    val isDirty: Boolean = false,
)
