/*
 * Lets Room store a MessageFormat.FormatType as a string and read it back by trying each format
 * type enum in turn. typeToString writes the enum name, except for form response types, which
 * write scopedName. stringToType must accept whatever typeToString writes, so both directions have
 * to change together.
 */
package com.salesforce.android.smi.core.internal.data.local.converters

import androidx.room.TypeConverter
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.MessageFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat

/**
 * Room TypeConverters for [MessageFormat.FormatType] values.
 */
internal object FormatTypeConverter {
    @JvmStatic
    @TypeConverter
    fun stringToType(value: String): MessageFormat.FormatType =
        value.let {
            // The first enum whose enumValueOfOrNull accepts the string wins, so a name shared by
            // two enums resolves to the earlier one in this chain.
            StaticContentFormat.StaticContentFormatType.enumValueOfOrNull(it)
                ?: ChoicesFormat.ChoicesFormatType.enumValueOfOrNull(it)
                ?: ChoicesResponseFormat.ChoicesResponseFormatType.enumValueOfOrNull(it)
                ?: FormFormat.FormFormatType.enumValueOfOrNull(it)
        } ?: value.let {
            // A string that no enum accepts throws, so a row with an unknown format fails to load.
            FormResponseFormat.FormResponseFormatType.enumValueOfOrNull(it)
        } ?: throw Exception("Unsupported format type string: $value")

    @JvmStatic
    @TypeConverter
    fun typeToString(type: MessageFormat.FormatType): String = when (type) {
        is ChoicesFormat.ChoicesFormatType -> type.name
        is ChoicesResponseFormat.ChoicesResponseFormatType -> type.name
        is StaticContentFormat.StaticContentFormatType -> type.name
        is FormFormat.FormFormatType -> type.name
        is FormResponseFormat.FormResponseFormatType -> type.scopedName
    }
}
