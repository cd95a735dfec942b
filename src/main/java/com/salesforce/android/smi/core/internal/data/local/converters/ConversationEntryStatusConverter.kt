/*
 * Lets Room store a ConversationEntryStatus as its integer value and rebuild it from that value on
 * read.
 */
package com.salesforce.android.smi.core.internal.data.local.converters

import androidx.room.TypeConverter
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus

/**
 * Room TypeConverter for [ConversationEntryStatus] values.
 */
internal object ConversationEntryStatusConverter {

    /**
     * Inverse of statusToInt, so stored integers must match ConversationEntryStatus.value.
     */
    @JvmStatic
    @TypeConverter
    fun intToStatus(value: Int): ConversationEntryStatus =
        ConversationEntryStatus.fromValue(value)

    @JvmStatic
    @TypeConverter
    fun statusToInt(status: ConversationEntryStatus): Int = status.value
}
