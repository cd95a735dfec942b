/*
 * Converts a read acknowledgement to and from a JSON object with the single key
 * "conversationEntryId", the same shape as a plain acknowledgement entry. Reading skips other keys
 * and throws on a null or missing id. Only the id is passed to the constructor, so conversationId
 * takes its default, null. Writing emits only the id, so the inherited conversationId stays out of
 * the JSON.
 */
package com.salesforce.android.smi.network.internal.dto.request.acknowledgement

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReadAcknowledgeEntriesRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReadAcknowledgeEntriesRequest>() {

    @Volatile
    private var constructorRef: Constructor<ReadAcknowledgeEntriesRequest>? = null

    /**
     * With a single name, selectName returns 0 for "conversationEntryId" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("conversationEntryId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "conversationEntryId")

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("ReadAcknowledgeEntriesRequest")
            .append(')')
    }

    override fun fromJson(reader: JsonReader): ReadAcknowledgeEntriesRequest {
        var conversationEntryId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws immediately, before the rest of the object is read.
                0 -> conversationEntryId = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("conversationEntryId", "conversationEntryId",
                            reader)
            }
        }
        reader.endObject()
        // The check for an absent key runs only after endObject, once every field has been seen.
        return ReadAcknowledgeEntriesRequest(
            conversationEntryId = conversationEntryId ?:
            throw Util.missingProperty("conversationEntryId", "conversationEntryId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReadAcknowledgeEntriesRequest?) {
        // A null value throws; an adapter wrapped with nullSafe writes JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                "values.")
        }

        writer.beginObject()
        writer.name("conversationEntryId")
        stringAdapter.toJson(writer, value_.conversationEntryId)

        writer.endObject()
    }
}
