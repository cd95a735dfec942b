/*
 * Converts a typing-started request to and from a JSON object with the keys "id" and "entryType",
 * passing each value to an adapter obtained from the Moshi instance. While reading, a bit mask
 * records which keys arrived. When both arrived, the Kotlin constructor is called directly.
 * Otherwise a reflective constructor that takes the mask is looked up once and cached for later
 * calls.
 */
package com.salesforce.android.smi.network.internal.dto.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.UUID

class TypingStartedIndicatorRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TypingStartedIndicatorRequest>() {

    /**
     * The order matters: selectName returns 0 for "id" and 1 for "entryType", which matches the
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "entryType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val entryTypeAdapter: JsonAdapter<TypingStartedIndicatorRequest.EntryType> =
        moshi.adapter(TypingStartedIndicatorRequest.EntryType::class.java, emptySet(), "entryType")

    /**
     * Volatile so that a constructor cached by one thread is visible to the others; if two threads
     * make their first call at the same time, both may look it up, which only repeats the work.
     */
    @Volatile
    private var constructorRef: Constructor<TypingStartedIndicatorRequest>? = null

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("TypingStartedIndicatorRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): TypingStartedIndicatorRequest {
        var id: String? = null
        var entryType: TypingStartedIndicatorRequest.EntryType? = null
        // All bits start set, and reading a key clears its bit, so any bit still set marks a
        // parameter that was not supplied.
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not listed in options are dropped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws here rather than leaving id unset.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                    mask1 = mask1 and 2.inv()
                }
                1 -> {
                    entryType = entryTypeAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("entryType", "entryType", reader)
                    mask1 = mask1 and 4.inv()
                }
            }
        }
        reader.endObject()
        // Example: when both keys are read, -1 & ~2 & ~4 gives 0xfffffff9; bit 0, for the leading
        // UUID parameter, stays set, so the direct call lets that parameter take its default.
        if (mask1 == 0xfffffff9.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return TypingStartedIndicatorRequest(id = id as String, entryType = entryType as
                TypingStartedIndicatorRequest.EntryType)
        }
        val localConstructor: Constructor<TypingStartedIndicatorRequest> =
            this.constructorRef ?: TypingStartedIndicatorRequest::class.java.getDeclaredConstructor(
				UUID::class.java, String::class.java, TypingStartedIndicatorRequest.EntryType::class.java,
				Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
				    this.constructorRef = it
				}
        // Passes null for the UUID and the mask with bits still set for unread keys, so those
        // parameters fall back to their defaults; the trailing null fills the marker slot.
        return localConstructor.newInstance(null, id, entryType, mask1, null)
    }

    override fun toJson(writer: JsonWriter, value_: TypingStartedIndicatorRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                "values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)

        writer.name("entryType")
        entryTypeAdapter.toJson(writer, value_.entryType)

        writer.endObject()
    }
}
