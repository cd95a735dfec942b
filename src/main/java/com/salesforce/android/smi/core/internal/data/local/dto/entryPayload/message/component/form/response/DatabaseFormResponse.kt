/*
 * Stores a form result's type and optional title as a Room row keyed by its message's entry id.
 */
package com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.form.response

import androidx.room.Entity
import androidx.room.ForeignKey

import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.DatabaseMessage
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormResult

/**
 * One response per message; cascades delete or rekey it with the message, and the error and record
 * tables cascade on from here.
 */
@Entity(
    primaryKeys = ["parentEntryId"],
    foreignKeys = [
        ForeignKey(
            entity = DatabaseMessage::class,
            parentColumns = arrayOf("entryId"),
            childColumns = arrayOf("parentEntryId"),
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE
        )
    ]
)
internal class DatabaseFormResponse(
    val parentEntryId: String,
    val resultType: FormResult.FormResultType,
    val formTitle: String? = null
)
