/*
 * Converts a routing-result payload between a JSON object and EntryPayload.RoutingResultPayload
 * with Moshi, handing each field to a per-type adapter that is fetched once from the Moshi
 * instance in the constructor. fromJson reads the keys in any order against a fixed name table and
 * keeps each value in a nullable local, rejecting an explicit null at once. After the object is
 * closed it builds the payload, failing if any of the six required fields never appeared, then
 * sets entryType and isEwtAvailable only when they were present. toJson writes all eight fields in
 * a fixed order, and the adapter keeps no state that changes between calls.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.EstimatedWaitTime
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingFailureType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class EntryPayload_RoutingResultPayloadJsonAdapter(moshi: Moshi) :
    JsonAdapter<EntryPayload.RoutingResultPayload>() {
    /**
     * The position of each name here is the index that selectName returns, so the numbered when
     * branches in fromJson depend on this order; inserting a name means renumbering those
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "recordId", "failureType", "routingType", "failureReason", "estimatedWaitTime", "entryType", "isEwtAvailable"
    )

    /**
     * One String adapter is reused for id, recordId and failureReason, both when reading and when
     * writing.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val routingFailureTypeAdapter: JsonAdapter<RoutingFailureType> =
        moshi.adapter(RoutingFailureType::class.java, emptySet(), "failureType")

    private val routingTypeAdapter: JsonAdapter<RoutingType> =
        moshi.adapter(RoutingType::class.java, emptySet(), "routingType")

    private val estimatedWaitTimeAdapter: JsonAdapter<EstimatedWaitTime> =
        moshi.adapter(EstimatedWaitTime::class.java, emptySet(), "estimatedWaitTime")

    private val conversationEntryTypeAdapter: JsonAdapter<ConversationEntryType> =
        moshi.adapter(ConversationEntryType::class.java, emptySet(), "entryType")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isEwtAvailable")

    /**
     * A repeated key overwrites the earlier value, because each branch simply reassigns its local.
     * A key present with JSON null fails at once with unexpectedNull, while an absent key is only
     * noticed after the loop.
     */
    override fun fromJson(reader: JsonReader): EntryPayload.RoutingResultPayload {
        var id: String? = null
        var recordId: String? = null
        var failureType: RoutingFailureType? = null
        var routingType: RoutingType? = null
        var failureReason: String? = null
        var estimatedWaitTime: EstimatedWaitTime? = null
        var entryType: ConversationEntryType? = null
        var isEwtAvailable: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName yields 0 to 7 for a known key and -1 for any other; for example,
            // "routingType" gives 3.
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                1 -> {
                    recordId = stringAdapter.fromJson(reader)
                    if (recordId == null) {
                        throw Util.unexpectedNull("recordId", "recordId", reader)
                    }
                }

                2 -> {
                    failureType = routingFailureTypeAdapter.fromJson(reader)
                    if (failureType == null) {
                        throw Util.unexpectedNull("failureType", "failureType", reader)
                    }
                }

                3 -> {
                    routingType = routingTypeAdapter.fromJson(reader)
                    if (routingType == null) {
                        throw Util.unexpectedNull("routingType", "routingType", reader)
                    }
                }

                4 -> {
                    failureReason = stringAdapter.fromJson(reader)
                    if (failureReason == null) {
                        throw Util.unexpectedNull("failureReason", "failureReason", reader)
                    }
                }

                5 -> {
                    estimatedWaitTime = estimatedWaitTimeAdapter.fromJson(reader)
                    if (estimatedWaitTime == null) {
                        throw Util.unexpectedNull("estimatedWaitTime", "estimatedWaitTime", reader)
                    }
                }

                6 -> {
                    entryType = conversationEntryTypeAdapter.fromJson(reader)
                    if (entryType == null) {
                        throw Util.unexpectedNull("entryType", "entryType", reader)
                    }
                }
                7 -> {
                    isEwtAvailable = booleanAdapter.fromJson(reader)
                    if (isEwtAvailable == null) {
                        throw Util.unexpectedNull("isEwtAvailable", "isEwtAvailable", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including a nested object or array, so
                    // unknown fields never break the loop.
                    reader.skipValue()
                }
            }
        }
        // The object is closed before the required fields are checked, so a missing field is
        // reported only after the entire object has been consumed.
        reader.endObject()
        return EntryPayload.RoutingResultPayload(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            recordId = recordId ?: throw Util.missingProperty("recordId", "recordId", reader),
            failureType = failureType ?: throw Util.missingProperty(
                "failureType",
                "failureType",
                reader
            ),
            routingType = routingType ?: throw Util.missingProperty(
                "routingType",
                "routingType",
                reader
            ),
            failureReason = failureReason ?: throw Util.missingProperty(
                "failureReason",
                "failureReason",
                reader
            ),
            estimatedWaitTime = estimatedWaitTime ?: throw Util.missingProperty(
                "estimatedWaitTime",
                "estimatedWaitTime",
                reader
            )
        ).apply {
            // entryType and isEwtAvailable are set after construction. When a key was absent, the
            // elvis keeps whatever value the constructed payload already holds instead of failing.
            this.entryType = entryType ?: this.entryType
            this.isEwtAvailable = isEwtAvailable ?: this.isEwtAvailable
        }
    }

    /**
     * Every field is written unconditionally, so entryType and isEwtAvailable are emitted even
     * when they still hold the values set at construction. A null payload is rejected rather than
     * written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: EntryPayload.RoutingResultPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("recordId")
        stringAdapter.toJson(writer, value_.recordId)
        writer.name("failureType")
        routingFailureTypeAdapter.toJson(writer, value_.failureType)
        writer.name("routingType")
        routingTypeAdapter.toJson(writer, value_.routingType)
        writer.name("failureReason")
        stringAdapter.toJson(writer, value_.failureReason)
        writer.name("estimatedWaitTime")
        estimatedWaitTimeAdapter.toJson(writer, value_.estimatedWaitTime)
        writer.name("entryType")
        conversationEntryTypeAdapter.toJson(writer, value_.entryType)
        writer.name("isEwtAvailable")
        booleanAdapter.toJson(writer, value_.isEwtAvailable)
        writer.endObject()
    }

    /**
     * The capacity of 55 equals the length of the finished text (21 + 33 + 1), so the builder
     * never has to grow.
     */
    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("EntryPayload.RoutingResultPayload").append(')')
    }
}
