/*
 * Room entities for the payloads of event entries: participant changes, client menus, routing
 * results, routing work results and unknown entries. Each table points at
 * DatabaseConversationEntry.entryId with cascading delete, so removing an entry removes its
 * payload rows. The WithRelated classes are read shapes for Room relation queries. A participant
 * change is read with its participant through a cross-reference table and with its entry's menu,
 * and a menu is read with the option items whose parentId is the entry id.
 */
package com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.event

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.Junction
import androidx.room.PrimaryKey
import androidx.room.Relation
import com.salesforce.android.smi.core.internal.data.local.dto.DatabaseConversationEntry
import com.salesforce.android.smi.core.internal.data.local.dto.DatabaseParticipant
import com.salesforce.android.smi.core.internal.data.local.dto.crossReference.DatabaseEntriesParticipantCrossRef
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.DatabaseOptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.RoutingType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.ParticipantChangedOperation
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.EstimatedWaitTime
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingFailureType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingWorkType

/**
 * Column name shared by the foreign keys and relations below; it must match the entryId
 * properties, so renaming one means renaming the other.
 */
private const val ENTRY = "entryId"

/** One participant change of a participant-changed entry; [unitId] is generated. */
@Entity(
    foreignKeys = [
        ForeignKey(entity = DatabaseConversationEntry::class, parentColumns = [ENTRY], childColumns = [ENTRY], onDelete = ForeignKey.CASCADE),
    ],
    indices = [Index(ENTRY)],
)
/**
 * entryId is not unique here, so one entry can hold several changes. The default unitId of 0 lets
 * SQLite assign the key on insert.
 */
internal data class DatabaseEntries(
    val entryId: String,
    val operation: ParticipantChangedOperation,
    val displayName: String,
    @PrimaryKey(autoGenerate = true) val unitId: Long = 0,
)

/**
 * The Junction names no columns, so the cross-reference table must have unitId and subject
 * columns. The menu is matched by entryId, so every change of one entry reads the same menu, or
 * null when there is none.
 */
internal data class DatabaseEntriesWithRelated(
    @Embedded val entries: DatabaseEntries,
    @Relation(
        parentColumn = "unitId",
        entityColumn = "subject",
        associateBy = Junction(DatabaseEntriesParticipantCrossRef::class),
    ) val participant: DatabaseParticipant,
    @Relation(entity = DatabaseParticipantMenu::class, parentColumn = ENTRY, entityColumn = ENTRY)
    val menu: DatabaseParticipantMenuWithRelated? = null,
)

/** Marks an entry as carrying a participant's client menu; its options have parentId = entryId. */
@Entity(
    foreignKeys = [
        ForeignKey(entity = DatabaseConversationEntry::class, parentColumns = [ENTRY], childColumns = [ENTRY], onDelete = ForeignKey.CASCADE),
    ],
)
/**
 * entryId is the key, so an entry has at most one menu row.
 */
internal data class DatabaseParticipantMenu(@PrimaryKey val entryId: String)

/**
 * Room returns the matching option items in no set order; sorting by sortId restores the order
 * they came in.
 */
internal data class DatabaseParticipantMenuWithRelated(
    @Embedded val clientMenu: DatabaseParticipantMenu,
    @Relation(parentColumn = ENTRY, entityColumn = "parentId") val optionItems: List<DatabaseOptionItem>,
)

@Entity(
    foreignKeys = [
        ForeignKey(entity = DatabaseConversationEntry::class, parentColumns = [ENTRY], childColumns = ["parentEntryId"], onDelete = ForeignKey.CASCADE),
    ],
    indices = [Index("parentEntryId")],
)
/**
 * Each field of estimatedWaitTime becomes a column here, and Room reads the property as null when
 * all of those columns are null.
 */
internal data class DatabaseRoutingResult(
    @PrimaryKey val id: String,
    val recordId: String,
    val failureType: RoutingFailureType,
    val routingType: RoutingType,
    val failureReason: String,
    @Embedded val estimatedWaitTime: EstimatedWaitTime?,
    val parentEntryId: String,
)

@Entity(
    foreignKeys = [
        ForeignKey(entity = DatabaseConversationEntry::class, parentColumns = [ENTRY], childColumns = ["parentEntryId"], onDelete = ForeignKey.CASCADE),
    ],
    indices = [Index("parentEntryId")],
)
/**
 * Keyed by id, so one entry may own several rows, and those rows go when the entry is deleted.
 */
internal data class DatabaseRoutingWorkResult(
    @PrimaryKey val id: String,
    val workType: RoutingWorkType,
    val parentEntryId: String,
)

@Entity(
    foreignKeys = [
        ForeignKey(entity = DatabaseConversationEntry::class, parentColumns = [ENTRY], childColumns = ["parentEntryId"], onDelete = ForeignKey.CASCADE),
    ],
    indices = [Index("parentEntryId")],
)
/**
 * Holds only its id and owning entry, so it records that such a payload exists and nothing more.
 */
internal data class DatabaseUnknownEntry(
    @PrimaryKey val id: String,
    val parentEntryId: String,
)
