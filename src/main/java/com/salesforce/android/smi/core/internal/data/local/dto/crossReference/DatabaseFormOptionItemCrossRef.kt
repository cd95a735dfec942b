/*
 * Stores a cross-reference row for a select input, keyed by its parentSectionId. The row is
 * removed or rekeyed along with the DatabaseSelectInput row it points to.
 */
package com.salesforce.android.smi.core.internal.data.local.dto.crossReference

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.form.input.DatabaseInput

@Entity(
    primaryKeys = ["parentSectionId", "parentId"],
    foreignKeys = [
        ForeignKey(
            entity = DatabaseInput.DatabaseSelectInput::class,
            parentColumns = ["parentSectionId"],
            childColumns = ["parentSectionId"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE,
        ),
    ],
    indices = [
        Index("parentId", unique = false),
    ],
)
/**
 * parentId defaults to a string built from parentSectionId, so parentSectionId 7 gives
 * "FormOptionItemCrossRef7". A copy that changes only parentSectionId keeps the old parentId.
 */
internal data class DatabaseFormOptionItemCrossRef(
    val parentSectionId: Long,
    val parentId: String = "FormOptionItemCrossRef$parentSectionId",
)
