/*
 * Converts a delivery acknowledgement request to and from a JSON object whose only key is "acks",
 * holding a JSON array. Each element goes through the list adapter that Moshi resolves for
 * List<AcknowledgementEntry>, so elements follow the entry's own key rules. The request's
 * conversationId is never read or written, and after parsing it is null.
 */
package com.salesforce.android.smi.network.internal.dto.request.acknowledgement

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DeliveryAcknowledgeEntriesRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeliveryAcknowledgeEntriesRequest>() {

    @Volatile
    private var constructorRef: Constructor<DeliveryAcknowledgeEntriesRequest>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("acks")

    /**
     * Built from a parameterized type so that Moshi knows the element type despite erasure; an
     * empty JSON array reads as an empty list.
     */
    private val listOfAcknowledgementEntryAdapter: JsonAdapter<List<AcknowledgementEntry>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AcknowledgementEntry::class.java),
            emptySet(), "acks")

    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("DeliveryAcknowledgeEntriesRequest")
            .append(')')
    }

    override fun fromJson(reader: JsonReader): DeliveryAcknowledgeEntriesRequest {
        var acks: List<AcknowledgementEntry>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for "acks" throws instead of being replaced with an empty list.
                0 -> acks = listOfAcknowledgementEntryAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("acks", "acks", reader)
            }
        }
        reader.endObject()
        // A missing "acks" throws here, only after the whole object has been consumed.
        return DeliveryAcknowledgeEntriesRequest(
            acks = acks ?: throw Util.missingProperty("acks", "acks", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeliveryAcknowledgeEntriesRequest?) {
        // Writing null is rejected; to emit JSON null, use the adapter through nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                "values.")
        }

        writer.beginObject()
        writer.name("acks")
        listOfAcknowledgementEntryAdapter.toJson(writer, value_.acks)

        writer.endObject()
    }
}
