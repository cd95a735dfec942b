/*
 * Loads a form response with its input values, record result and error in one Room query, each
 * relation matching rows whose parentEntryId equals the response's.
 */
package com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.form.response

import androidx.room.Embedded
import androidx.room.Relation

import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.form.input.DatabaseInputValue
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.form.input.DatabaseInputValueWithRelated

internal class DatabaseFormResponseWithRelated(
    @Embedded val base: DatabaseFormResponse,
    @Relation(
        parentColumn = "parentEntryId",
        entityColumn = "parentEntryId",
        entity = DatabaseInputValue::class
    )
    val inputs: List<DatabaseInputValueWithRelated>? = null,
    @Relation(
        parentColumn = "parentEntryId",
        entityColumn = "parentEntryId"
    )
    val records: List<DatabaseRecordResult>? = null,
    @Relation(
        parentColumn = "parentEntryId",
        entityColumn = "parentEntryId"
    )
    val errors: List<DatabaseFormError>? = null
)
