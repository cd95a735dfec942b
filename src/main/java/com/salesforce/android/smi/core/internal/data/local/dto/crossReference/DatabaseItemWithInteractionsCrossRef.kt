/*
 * Links an item with interactions, by itemId, to a parent string, and follows that item's row on
 * delete or update.
 */
package com.salesforce.android.smi.core.internal.data.local.dto.crossReference

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.DatabaseItemWithInteractions

@Entity(
    primaryKeys = ["itemId", "parentId"],
    foreignKeys = [
        ForeignKey(
            entity = DatabaseItemWithInteractions::class,
            parentColumns = ["itemId"],
            childColumns = ["itemId"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE,
        ),
    ],
    indices = [
        Index("parentId", unique = false),
    ],
)
/**
 * parentId defaults to "ItemWithInteractionsCrossRef-" followed by itemId, so itemId 12 gives
 * "ItemWithInteractionsCrossRef-12". Unlike the form option default, this one has a hyphen.
 */
internal data class DatabaseItemWithInteractionsCrossRef(
    val itemId: Long,
    val parentId: String = "ItemWithInteractionsCrossRef-$itemId",
)
