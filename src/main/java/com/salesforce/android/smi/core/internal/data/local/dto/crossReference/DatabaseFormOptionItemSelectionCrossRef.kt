/*
 * Records which option, by optionId, a form input value selected. Deleting or rekeying the
 * DatabaseInputValue row with the same id cascades to this row.
 */
package com.salesforce.android.smi.core.internal.data.local.dto.crossReference

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.form.input.DatabaseInputValue

/**
 * The key pairs id with optionId, so one value can hold several options but each option only once.
 */
@Entity(
    primaryKeys = ["id", "optionId"],
    foreignKeys = [
        ForeignKey(
            entity = DatabaseInputValue::class,
            parentColumns = ["id"],
            childColumns = ["id"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE,
        ),
    ],
    indices = [
        Index("optionId", unique = false),
    ],
)
internal data class DatabaseFormOptionItemSelectionCrossRef(val id: Long, val optionId: String)
