/*
 * Reads and writes EntryPayload.RoutingWorkResultPayload as a JSON object with id, workType and
 * entryType, using Moshi adapters fetched once at construction. fromJson accepts the keys in any
 * order, skips unknown ones and rejects an explicit null for any known key. After closing the
 * object it requires id and workType, while entryType is optional and overrides the payload's own
 * value only when present. toJson always emits all three fields.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingWorkType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class EntryPayload_RoutingWorkResultPayloadJsonAdapter(moshi: Moshi) :
    JsonAdapter<EntryPayload.RoutingWorkResultPayload>() {
    /**
     * The index order (0 id, 1 workType, 2 entryType) must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "workType", "entryType")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val routingWorkTypeAdapter: JsonAdapter<RoutingWorkType> =
        moshi.adapter(RoutingWorkType::class.java, emptySet(), "workType")

    private val conversationEntryTypeAdapter: JsonAdapter<ConversationEntryType> =
        moshi.adapter(ConversationEntryType::class.java, emptySet(), "entryType")

    override fun fromJson(reader: JsonReader): EntryPayload.RoutingWorkResultPayload {
        var id: String? = null
        var workType: RoutingWorkType? = null
        var entryType: ConversationEntryType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For input {"id":"a","extra":1,"workType":...}, selectName returns 0, then -1
            // (skipped), then 1, which leaves entryType null.
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                1 -> {
                    workType = routingWorkTypeAdapter.fromJson(reader)
                    if (workType == null) {
                        throw Util.unexpectedNull("workType", "workType", reader)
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
                    reader.skipValue()
                }
            }
        }
        // The missing-property checks run only after the closing brace, so a payload without
        // workType fails once the whole object has been read.
        reader.endObject()
        return EntryPayload.RoutingWorkResultPayload(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            workType = workType ?: throw Util.missingProperty("workType", "workType", reader)
        ).apply {
            // With no entryType key, the elvis writes back the constructed value, so a missing
            // entryType never causes a failure.
            this.entryType = entryType ?: this.entryType
        }
    }

    /**
     * A null value throws. The three fields are written in a fixed order, whatever order they had
     * in the input.
     */
    override fun toJson(writer: JsonWriter, value_: EntryPayload.RoutingWorkResultPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("workType")
        routingWorkTypeAdapter.toJson(writer, value_.workType)
        writer.name("entryType")
        conversationEntryTypeAdapter.toJson(writer, value_.entryType)
        writer.endObject()
    }

    /**
     * 59 is the exact length of the built text (21 + 37 + 1).
     */
    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("EntryPayload.RoutingWorkResultPayload").append(')')
    }
}
