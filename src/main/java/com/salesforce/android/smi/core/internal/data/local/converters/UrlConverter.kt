/*
 * Maps URL columns to and from strings, with null passing through in both directions.
 */
package com.salesforce.android.smi.core.internal.data.local.converters

import androidx.room.TypeConverter
import java.net.MalformedURLException
import java.net.URL

/**
 * Room TypeConverters for converting URL to and from String.
 */
internal object UrlConverter {

    @JvmStatic
    @TypeConverter
    fun stringToUrl(value: String?): URL? = try {
        // A malformed string reads back as null instead of throwing.
        URL(value)
    } catch (e: MalformedURLException) {
        null
    }

    @JvmStatic
    @TypeConverter
    fun urlToString(url: URL?): String? = url?.toString()
}
