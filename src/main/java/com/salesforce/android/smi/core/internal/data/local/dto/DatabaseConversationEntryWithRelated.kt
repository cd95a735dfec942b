/*
 * Tells Room how to read one conversation entry row together with its related rows. The entry's
 * own columns are embedded directly. Room fills each @Relation field from another table by
 * matching a column of the entry against a column of the child rows. A query returning this type
 * therefore yields the entry with its sender, message or event payload, replies, routing results
 * and unknown payload in one object.
 */
package com.salesforce.android.smi.core.internal.data.local.dto

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

import com.salesforce.android.smi.core.internal.data.local.dto.crossReference.DatabaseConversationEntryParticipantCrossRef
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.event.DatabaseEntries
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.event.DatabaseEntriesWithRelated
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.event.DatabaseRoutingResult
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.event.DatabaseRoutingWorkResult
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.event.DatabaseUnknownEntry
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.DatabaseMessage
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.DatabaseMessageWithRelated

/**
 * The sender comes through the entry-participant cross-reference table, linking the entry's
 * entryId to the participant's subject. The message and entries payloads match the child's
 * entryId. Routing result, routing work result and unknown entry match the child's parentEntryId.
 * Replies are matched two ways: _reply finds messages whose inReplyToMessageId equals this
 * entryId, and reply finds those whose inReplyToMessageId equals this identifier. When reply is
 * not passed in, it defaults to _reply.
 */
internal data class DatabaseConversationEntryWithRelated(
    @Embedded val conversationEntry: DatabaseConversationEntry,
    @Relation(
        parentColumn = "entryId",
        entityColumn = "subject",
        associateBy = Junction(DatabaseConversationEntryParticipantCrossRef::class),
    ) val sender: DatabaseParticipant,
    @Relation(
        entity = DatabaseMessage::class,
        parentColumn = "entryId",
        entityColumn = "entryId",
    ) val abstractMessage: DatabaseMessageWithRelated? = null,
    @Relation(
        entity = DatabaseEntries::class,
        parentColumn = "entryId",
        entityColumn = "entryId",
    ) val entries: List<DatabaseEntriesWithRelated>? = null,
    @Relation(
        entity = DatabaseMessage::class,
        parentColumn = "entryId",
        entityColumn = "inReplyToMessageId",
    ) private val _reply: DatabaseMessageWithRelated? = null,
    @Relation(
        entity = DatabaseMessage::class,
        parentColumn = "identifier",
        entityColumn = "inReplyToMessageId",
    ) val reply: DatabaseMessageWithRelated? = _reply,
    @Relation(
        entity = DatabaseRoutingResult::class,
        parentColumn = "entryId",
        entityColumn = "parentEntryId",
    ) val routingResult: DatabaseRoutingResult? = null,
    @Relation(
        entity = DatabaseRoutingWorkResult::class,
        parentColumn = "entryId",
        entityColumn = "parentEntryId",
    ) val routingWorkResult: DatabaseRoutingWorkResult? = null,
    @Relation(
        parentColumn = "entryId",
        entityColumn = "parentEntryId",
    ) val unknownEntry: DatabaseUnknownEntry? = null,
)
