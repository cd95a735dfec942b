/*
 * Tells Room how to read one conversation row with everything shown alongside it: participants,
 * pre-chat fields with their choice lists, active participants, and several conversation entries.
 * Each of those entries is loaded as DatabaseConversationEntryWithRelated, so its own sender,
 * payload and reply relations are filled too. One query returning this type thus reads rows from
 * many tables through nested relations.
 */
package com.salesforce.android.smi.core.internal.data.local.dto

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

import com.salesforce.android.smi.core.internal.data.local.dto.crossReference.DatabaseConversationParticipantCrossRef
import com.salesforce.android.smi.core.internal.data.local.dto.prechat.DatabasePreChatField
import com.salesforce.android.smi.core.internal.data.local.dto.prechat.choicelist.DatabasePreChatFieldWithChoiceList
import com.salesforce.android.smi.core.internal.data.local.dto.views.DatabaseActiveParticipant

/**
 * Participants come through the conversation-participant cross-reference table. The inbound and
 * outbound high-watermark entries are single entries whose identifier matches the id stored on the
 * conversation. lastActivity is the entry whose transcriptedTimestamp equals
 * lastActivityTimestamp, so it is null when no entry has exactly that timestamp. clientMenuEntries
 * uses the active-participant view as the junction, from the conversation's identifier to its
 * conversationId and on to entries by entryId.
 */
internal data class DatabaseConversationWithRelated(
    @Embedded val conversation: DatabaseConversation,
    @Relation(
        parentColumn = "identifier",
        entityColumn = "subject",
        entity = DatabaseParticipant::class,
        associateBy = Junction(DatabaseConversationParticipantCrossRef::class),
    ) val participants: List<DatabaseParticipantWithRelated>,
    @Relation(
        parentColumn = "identifier",
        entityColumn = "conversationId",
        entity = DatabasePreChatField::class,
    ) val preChatFields: List<DatabasePreChatFieldWithChoiceList>,
    @Relation(
        parentColumn = "inboundHighWatermarkEntryId",
        entityColumn = "identifier",
        entity = DatabaseConversationEntry::class,
    ) val inboundHighWatermarkEntry: DatabaseConversationEntryWithRelated? = null,
    @Relation(
        parentColumn = "outboundHighWatermarkEntryId",
        entityColumn = "identifier",
        entity = DatabaseConversationEntry::class,
    ) val outboundHighWatermarkEntry: DatabaseConversationEntryWithRelated? = null,
    @Relation(
        parentColumn = "identifier",
        entityColumn = "conversationId",
        entity = DatabaseActiveParticipant::class
    ) val activeParticipants: List<DatabaseActiveParticipant>,
    @Relation(
        parentColumn = "lastActivityTimestamp",
        entityColumn = "transcriptedTimestamp",
        entity = DatabaseConversationEntry::class
    ) val lastActivity: DatabaseConversationEntryWithRelated? = null,
    @Relation(
        parentColumn = "identifier",
        entityColumn = "entryId",
        entity = DatabaseConversationEntry::class,
        associateBy = Junction(value = DatabaseActiveParticipant::class, parentColumn = "conversationId")
    ) val clientMenuEntries: List<DatabaseConversationEntryWithRelated> = emptyList(),
)
