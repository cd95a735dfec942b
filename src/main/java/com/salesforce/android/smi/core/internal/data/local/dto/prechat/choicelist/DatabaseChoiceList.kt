package com.salesforce.android.smi.core.internal.data.local.dto.prechat.choicelist

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Index
import androidx.room.Relation
import com.salesforce.android.smi.core.internal.data.local.dto.prechat.DatabasePreChatField
import java.util.UUID

/** One value of a choice list, stored per conversation. */
@Entity(primaryKeys = ["conversationId", "choiceListValueId"], indices = [Index("choiceListId")])
internal data class DatabaseChoiceListValue(
    val order: Int,
    val choiceListValueName: String,
    val choiceListValueId: String,
    val isDefaultValue: Boolean,
    val label: String,
    val choiceListId: String,
    val conversationId: UUID,
)

/**
 * A relation joins one column pair. The values are stored per conversation, so they are read for
 * the field's choiceListId and conversationId together (RelationReader).
 */
internal data class DatabasePreChatFieldWithChoiceList(
    @Embedded val databasePreChatField: DatabasePreChatField,
    @Relation(parentColumn = "choiceListId", entityColumn = "choiceListId") val choiceListValues: List<DatabaseChoiceListValue>,
)
