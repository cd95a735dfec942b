/*
 * Maps a typing-indicator payload between a JSON object and EntryPayload.TypingIndicatorPayload
 * with Moshi, holding one adapter per field type. fromJson collects id, startedTimestamp and
 * entryType into nullable locals and throws on an explicit null. After the object ends it also
 * throws if id or startedTimestamp is missing, while entryType falls back to the payload's own
 * value. toJson writes the three fields back unconditionally.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class EntryPayload_TypingIndicatorPayloadJsonAdapter(moshi: Moshi) :
    JsonAdapter<EntryPayload.TypingIndicatorPayload>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "startedTimestamp", "entryType")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * startedTimestamp is read and written as a JSON number through this Long adapter.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "startedTimestamp")

    private val conversationEntryTypeAdapter: JsonAdapter<ConversationEntryType> =
        moshi.adapter(ConversationEntryType::class.java, emptySet(), "entryType")

    override fun fromJson(reader: JsonReader): EntryPayload.TypingIndicatorPayload {
        var id: String? = null
        // The nullable locals tell "not seen yet" apart from a real value, which is how missing
        // required keys are detected after the loop.
        var startedTimestamp: Long? = null
        var entryType: ConversationEntryType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                1 -> {
                    startedTimestamp = longAdapter.fromJson(reader)
                    if (startedTimestamp == null) {
                        throw Util.unexpectedNull("startedTimestamp", "startedTimestamp", reader)
                    }
                }

                2 -> {
                    entryType = conversationEntryTypeAdapter.fromJson(reader)
                    if (entryType == null) {
                        throw Util.unexpectedNull("entryType", "entryType", reader)
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value leaves the reader positioned at the
                    // next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For input {"id":"x"} alone, id is set but startedTimestamp stays null, so
        // missingProperty is thrown here for startedTimestamp.
        return EntryPayload.TypingIndicatorPayload(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            startedTimestamp = startedTimestamp
                ?: throw Util.missingProperty("startedTimestamp", "startedTimestamp", reader)
        ).apply {
            // entryType is not a constructor argument. It is assigned afterwards and keeps the
            // constructed value when the key is absent.
            this.entryType = entryType ?: this.entryType
        }
    }

    /**
     * After the null check, every field is emitted in the order id, startedTimestamp, entryType.
     */
    override fun toJson(writer: JsonWriter, value_: EntryPayload.TypingIndicatorPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("startedTimestamp")
        longAdapter.toJson(writer, value_.startedTimestamp)
        writer.name("entryType")
        conversationEntryTypeAdapter.toJson(writer, value_.entryType)
        writer.endObject()
    }

    /**
     * 57 is the exact length of the appended text (21 + 35 + 1).
     */
    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("EntryPayload.TypingIndicatorPayload").append(')')
    }
}
