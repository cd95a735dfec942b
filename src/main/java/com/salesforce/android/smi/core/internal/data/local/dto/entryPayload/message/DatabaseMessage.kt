/*
 * Room entity holding the message payload of a conversation entry, one row per entry, keyed by the
 * same entryId as its parent DatabaseConversationEntry row. The foreign key cascades, so deleting
 * the parent entry removes this row, and changing the parent's entryId rewrites it here.
 */
package com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.salesforce.android.smi.core.internal.data.local.converters.FormatTypeConverter
import com.salesforce.android.smi.core.internal.data.local.dto.DatabaseConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.MessageReason
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.MessageFormat

/**
 * FormatTypeConverter is registered at entity level, so Room applies it to every field of this
 * class for the types it can convert.
 */
@TypeConverters(FormatTypeConverter::class)
@Entity(
    foreignKeys = [
        ForeignKey(
            entity = DatabaseConversationEntry::class,
            parentColumns = arrayOf("entryId"),
            childColumns = arrayOf("entryId"),
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE
        )
    ],
    indices = [Index(unique = true, value = [ "entryId", "inReplyToMessageId" ])]
)
/**
 * Because entryId is both the primary key and the foreign key, an entry can have at most one
 * message row. messageType and formatType are mutable while the other columns are fixed once
 * built. text, inReplyToMessageId and messageReason may be null.
 */
class DatabaseMessage constructor(
    @PrimaryKey
    val entryId: String,
    var messageType: Message.ConversationEntryMessageType,
    var formatType: MessageFormat.FormatType,
    val text: String?,
    val inReplyToMessageId: String?,
    val messageReason: MessageReason?
)
