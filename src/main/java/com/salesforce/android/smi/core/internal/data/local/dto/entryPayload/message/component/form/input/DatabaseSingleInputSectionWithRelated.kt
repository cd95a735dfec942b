/*
 * Bundles a single-input form section row with the input rows that reference it, letting one Room
 * query load both.
 */
package com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.form.input

import androidx.room.Embedded
import androidx.room.Relation

internal data class DatabaseSingleInputSectionWithRelated(
    @Embedded val base: DatabaseSingleInputSection,
    @Relation(
        entity = DatabaseInput.DatabaseSelectInput::class,
        parentColumn = "id",
        entityColumn = "parentSectionId"
    )
    val selectInput: DatabaseInput.DatabaseSelectInput.DatabaseSelectInputWithRelated?,
    @Relation(
        entity = DatabaseInput.DatabaseDatePickerInput::class,
        parentColumn = "id",
        entityColumn = "parentSectionId"
    )
    val datePickerInput: DatabaseInput.DatabaseDatePickerInput?,
    @Relation(
        entity = DatabaseInput.DatabaseTextInput::class,
        parentColumn = "id",
        entityColumn = "parentSectionId"
    )
    val textInput: DatabaseInput.DatabaseTextInput?
)
