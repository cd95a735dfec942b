/*
 * Stores string-to-string maps as JSON text in Room columns, using one Moshi adapter that is built
 * once and shared by both directions.
 */
package com.salesforce.android.smi.core.internal.data.local.converters

import androidx.room.TypeConverter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * Room TypeConverters for converting Maps to and from JSON strings.
 */
internal object MapConverter {

    private val moshi: Moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()

    /**
     * Types.newParameterizedType supplies the full Map<String, String> type, which Moshi cannot
     * get from the erased Map class alone.
     */
    private val mapOfStringsAdapter: JsonAdapter<Map<String, String>> = moshi.adapter<Map<String, String>>(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            String::class.java
        )
    )

    @JvmStatic
    @TypeConverter
    fun mapToString(map: Map<String, String>): String =
        mapOfStringsAdapter.toJson(map)

    /**
     * A stored JSON null reads back as an empty map rather than null.
     */
    @JvmStatic
    @TypeConverter
    fun stringToMap(data: String): Map<String, String> =
        mapOfStringsAdapter.fromJson(data) ?: emptyMap()
}
