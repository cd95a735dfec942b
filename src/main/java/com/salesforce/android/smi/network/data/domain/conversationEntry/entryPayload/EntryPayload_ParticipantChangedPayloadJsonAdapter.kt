/*
 * Converts an EntryPayload.ParticipantChangedPayload to and from a JSON object with Moshi. Keys
 * are matched against a fixed option list and decoded by adapters resolved once from the Moshi
 * instance: one for the id string, one for the list of ParticipantChangedEntry, and one for
 * entryType. After the object closes, id and entries must both be present. entryType replaces the
 * constructed value only when it was read. Writing emits id, entries and entryType in that order.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.entries.ParticipantChangedEntry
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class EntryPayload_ParticipantChangedPayloadJsonAdapter(moshi: Moshi) :
    JsonAdapter<EntryPayload.ParticipantChangedPayload>() {
  /**
   * Index positions here match the when branches in fromJson. Any key not listed yields -1 and is
   * skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "entries", "entryType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * The parameterized List type lets Moshi find the element adapter for ParticipantChangedEntry,
   * and that adapter decodes each array item.
   */
  private val listOfParticipantChangedEntryAdapter:
      JsonAdapter<List<ParticipantChangedEntry>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ParticipantChangedEntry::class.java),
      emptySet(), "entries")

  private val conversationEntryTypeAdapter:
      JsonAdapter<ConversationEntryType> = moshi.adapter(ConversationEntryType::class.java,
      emptySet(), "entryType")

  public override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("EntryPayload.ParticipantChangedPayload").append(')')
      }

  public override fun fromJson(reader: JsonReader): EntryPayload.ParticipantChangedPayload {
    var id: String? = null
    var entries: List<ParticipantChangedEntry>? = null
    var entryType: ConversationEntryType? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        // A JSON null for "entries" is rejected, but an empty array is accepted and gives an empty
        // list.
        1 -> entries = listOfParticipantChangedEntryAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("entries", "entries", reader)
        2 -> entryType = conversationEntryTypeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("entryType", "entryType", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value after the name drops an unknown key's entire value, nested content
          // included.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing "id" or "entries" key throws here, after the whole object has been consumed.
    return EntryPayload.ParticipantChangedPayload(id ?: throw Util.missingProperty("id", "id",
        reader), entries ?: throw Util.missingProperty("entries", "entries", reader)).apply {
      // An absent "entryType" keeps whatever value the payload was constructed with.
      this.entryType = entryType ?: this.entryType
      }
  }

  public override fun toJson(writer: JsonWriter, value_: EntryPayload.ParticipantChangedPayload?):
      Unit {
    if (value_ == null) {
      // A null payload cannot be written directly. It must go through nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("entries")
    // The entries list is written back through the same list adapter, so each element is
    // serialized by the ParticipantChangedEntry adapter.
    listOfParticipantChangedEntryAdapter.toJson(writer, value_.entries)
    writer.name("entryType")
    conversationEntryTypeAdapter.toJson(writer, value_.entryType)
    writer.endObject()
  }
}
