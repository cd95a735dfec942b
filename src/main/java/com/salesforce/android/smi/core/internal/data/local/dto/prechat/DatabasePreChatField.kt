/*
 * Room entity for the pre-chat fields of a conversation, stored with their labels, user input,
 * error state and visibility.
 */
package com.salesforce.android.smi.core.internal.data.local.dto.prechat

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.TypeConverters
import com.salesforce.android.smi.core.internal.data.local.converters.PreChatErrorTypeConverter
import com.salesforce.android.smi.core.internal.data.local.dto.DatabaseConversation
import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType
import com.salesforce.android.smi.network.data.domain.prechat.PreChatFieldType
import com.salesforce.android.smi.network.data.domain.prechat.PreChatLabels
import java.util.UUID

/** A pre-chat field of a conversation; [choiceListId] is set for choice-list fields only. */
@TypeConverters(PreChatErrorTypeConverter::class)
@Entity(
    primaryKeys = ["name", "conversationId"],
    foreignKeys = [
        ForeignKey(entity = DatabaseConversation::class, parentColumns = ["identifier"], childColumns = ["conversationId"], onDelete = ForeignKey.CASCADE),
    ],
    indices = [Index("conversationId"), Index(value = ["name", "conversationId", "choiceListId"], unique = true)],
)
/**
 * name and conversationId form the key, so a name appears once per conversation, and deleting the
 * conversation deletes its fields. The label fields are embedded as columns of this table, and
 * errorType is stored through the converter named on the class.
 */
internal data class DatabasePreChatField(
    val name: String,
    val order: Int,
    @Embedded val labels: PreChatLabels,
    val type: PreChatFieldType,
    val required: Boolean,
    val maxLength: Int,
    val userInput: String,
    val errorType: PreChatErrorType,
    val isHidden: Boolean,
    val conversationId: UUID,
    val choiceListId: String?,
)
