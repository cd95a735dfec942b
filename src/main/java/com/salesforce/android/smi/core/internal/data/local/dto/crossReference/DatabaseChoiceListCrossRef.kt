/*
 * Links a pre-chat field, identified by its name and conversation, to a choice list, and ties each
 * link to that field's row so that the link follows the field's changes.
 */
package com.salesforce.android.smi.core.internal.data.local.dto.crossReference

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import com.salesforce.android.smi.core.internal.data.local.dto.prechat.DatabasePreChatField
import java.util.UUID

/**
 * Cascade on delete and update means that removing or rekeying the matching DatabasePreChatField
 * row also removes or rekeys this row.
 */
@Entity(
    primaryKeys = ["name", "choiceListId", "conversationId"],
    foreignKeys = [
        ForeignKey(
            entity = DatabasePreChatField::class,
            parentColumns = ["name", "conversationId", "choiceListId"],
            childColumns = ["name", "conversationId", "choiceListId"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE,
        ),
    ],
    indices = [
        Index("conversationId"),
        Index(value = ["name", "conversationId", "choiceListId"], unique = true),
    ],
)
internal data class DatabaseChoiceListCrossRef(
    val name: String,
    val choiceListId: String,
    val conversationId: UUID,
)
