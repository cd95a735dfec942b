/*
 * Converts an EntryPayload.AcknowledgeReadPayload to and from a JSON object with Moshi. Reading
 * matches each key against a fixed option list, hands the value to a per-type adapter fetched from
 * the Moshi instance at construction, and stores it in a nullable local. Once the object closes,
 * it builds the payload from the three required fields and sets entryType only if that key
 * appeared. Writing always emits all four keys in a fixed order.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class EntryPayload_AcknowledgeReadPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<EntryPayload.AcknowledgeReadPayload>() {
  /**
   * The order of these names sets the branch indexes in fromJson: selectName gives 0 for "id"
   * through 3 for "entryType", and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "acknowledgedConversationEntryIdentifier", "acknowledgementTimestamp", "entryType")

  /**
   * This one String adapter reads and writes both id and acknowledgedConversationEntryIdentifier.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "acknowledgementTimestamp")

  private val conversationEntryTypeAdapter:
      JsonAdapter<ConversationEntryType> = moshi.adapter(ConversationEntryType::class.java,
      emptySet(), "entryType")

  public override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("EntryPayload.AcknowledgeReadPayload").append(')') }

  public override fun fromJson(reader: JsonReader): EntryPayload.AcknowledgeReadPayload {
    var id: String? = null
    var acknowledgedConversationEntryIdentifier: String? = null
    var acknowledgementTimestamp: Long? = null
    var entryType: ConversationEntryType? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present with an explicit JSON null fails here at once. A key that is
        // absent is caught only after endObject.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> acknowledgedConversationEntryIdentifier = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("acknowledgedConversationEntryIdentifier",
                "acknowledgedConversationEntryIdentifier", reader)
        2 -> acknowledgementTimestamp = longAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("acknowledgementTimestamp", "acknowledgementTimestamp",
                reader)
        3 -> entryType = conversationEntryTypeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("entryType", "entryType", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name discards an unknown key together with any
          // nested object or array it holds, so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each required field is checked only after the whole object has been read. entryType is not a
    // constructor argument, so it is applied afterwards.
    return EntryPayload.AcknowledgeReadPayload(id ?: throw Util.missingProperty("id", "id", reader),
        acknowledgedConversationEntryIdentifier ?: throw
        Util.missingProperty("acknowledgedConversationEntryIdentifier",
        "acknowledgedConversationEntryIdentifier", reader),
        acknowledgementTimestamp ?: throw Util.missingProperty("acknowledgementTimestamp",
        "acknowledgementTimestamp", reader)).apply {
      // If "entryType" never appeared, the payload keeps the value it was constructed with. For
      // example,
      // {"id":"a","acknowledgedConversationEntryIdentifier":"b","acknowledgementTimestamp":5}
      // produces that default entryType.
      this.entryType = entryType ?: this.entryType
      }
  }

  public override fun toJson(writer: JsonWriter, value_: EntryPayload.AcknowledgeReadPayload?):
      Unit {
    // A null top-level value is rejected here, so callers that need null must use the nullSafe
    // wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("acknowledgedConversationEntryIdentifier")
    stringAdapter.toJson(writer, value_.acknowledgedConversationEntryIdentifier)
    writer.name("acknowledgementTimestamp")
    longAdapter.toJson(writer, value_.acknowledgementTimestamp)
    writer.name("entryType")
    // entryType is written even when it came from the default on read, so a read and then a write
    // makes the key explicit.
    conversationEntryTypeAdapter.toJson(writer, value_.entryType)
    writer.endObject()
  }
}
