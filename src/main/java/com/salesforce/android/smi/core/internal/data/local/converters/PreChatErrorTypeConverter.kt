/*
 * Stores PreChatErrorType by its enum name and restores it with valueOf.
 */
package com.salesforce.android.smi.core.internal.data.local.converters

import androidx.room.TypeConverter
import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType

/**
 * Room TypeConverter for [PreChatErrorType] values.
 */
internal object PreChatErrorTypeConverter {

    @JvmStatic
    @TypeConverter
    fun statusToString(status: PreChatErrorType): String = status.name

    /**
     * valueOf throws IllegalArgumentException for unknown names, so renaming a constant breaks
     * reading stored rows.
     */
    @JvmStatic
    @TypeConverter
    fun stringToStatus(value: String): PreChatErrorType = PreChatErrorType.valueOf(value)
}
