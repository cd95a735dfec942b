/*
 * Converts Message.StaticContentMessage to and from JSON with Moshi, handing each field to an
 * adapter taken from the Moshi instance at construction. fromJson gathers fields into locals and
 * records in a bit mask which optional ones appeared. It then builds the object through the
 * primary constructor when all of them appeared, or through a reflected defaults constructor
 * otherwise. isNewMessagingSession is assigned after construction. toJson writes the six names in
 * a fixed order, and the only state kept between calls is the cached reflected constructor.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

internal class Message_StaticContentMessageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Message.StaticContentMessage>() {
      /**
       * Order matters: selectName returns an index into this list, and the when branches in
       * fromJson depend on those indexes.
       */
      private val options: JsonReader.Options = JsonReader.Options.of("id",
      "inReplyToMessageId", "staticContent", "channelAddressIdentifier", "routingAttributes",
      "isNewMessagingSession")

      private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

      private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "inReplyToMessageId")

      private val staticContentFormatAdapter: JsonAdapter<StaticContentFormat> =
      moshi.adapter<StaticContentFormat>(StaticContentFormat::class.java, emptySet(), "content")

      private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any?>?> =
      moshi.adapter<Map<String, Any?>?>(Types.newParameterizedType(Map::class.java, String::class.java,
      Any::class.java), emptySet(), "routingAttributes")

      private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isNewMessagingSession")

      /**
       * Filled on the first lookup. Two threads arriving together may each reflect the
       * constructor, and whichever stores last wins, with an equal result.
       */
      @Volatile
      private var constructorRef: Constructor<Message.StaticContentMessage>? = null

      override fun toString(): String =
      buildString(50) { append("GeneratedJsonAdapter(").append("Message.StaticContentMessage")
          .append(')') }

      override fun fromJson(reader: JsonReader): Message.StaticContentMessage {
        var id: String? = null
        var inReplyToMessageId: String? = null
        var content: StaticContentFormat? = null
        var channelAddressIdentifier: String? = null
        var routingAttributes: Map<String, Any?>? = null
        var isNewMessagingSession: Boolean? = null
        var isNewMessagingSessionSet: Boolean = false
        // Starts with every bit set. Reading an optional field clears its bit (bits 1, 4 and 5),
        // and a bit left set tells the defaults constructor to use that parameter's default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
          when (reader.selectName(options)) {
            -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
            }
            // A JSON null here fails at once. An absent key is only caught after the loop, as a
            // missing property.
            0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
            1 -> {
              inReplyToMessageId = nullableStringAdapter.fromJson(reader)
              // $mask is inverted
              mask0 = mask0 and 0x00000002.inv()
            }
            // The JSON name staticContent feeds the content property, and null is rejected the
            // same way as for id.
            2 -> content = staticContentFormatAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("content", "staticContent", reader)
            3 -> {
              channelAddressIdentifier = nullableStringAdapter.fromJson(reader)
              // $mask is inverted
              mask0 = mask0 and 0x00000010.inv()
            }
            4 -> {
              routingAttributes = nullableMapOfStringAnyAdapter.fromJson(reader)
              // $mask is inverted
              mask0 = mask0 and 0x00000020.inv()
            }
            // Only a presence flag is kept, not a mask bit, because this value is assigned after
            // construction rather than passed to a constructor.
            5 -> {
              isNewMessagingSession = nullableBooleanAdapter.fromJson(reader)
              isNewMessagingSessionSet = true
          }
        }
      }
        reader.endObject()
        val result: Message.StaticContentMessage
        // -51 is -1 with bits 0x02, 0x10 and 0x20 cleared (-1 - 2 - 16 - 32). That means
        // inReplyToMessageId, channelAddressIdentifier and routingAttributes were all present, so
        // every argument is known and the plain constructor is used.
        if (mask0 == -51) {
            result =
                    Message.StaticContentMessage(id = id ?: throw Util.missingProperty("id",
                        "id", reader),
                content = content ?: throw Util.missingProperty("content", "staticContent",
                        reader),
                    inReplyToMessageId = inReplyToMessageId,
            channelAddressIdentifier = channelAddressIdentifier, routingAttributes =
                            routingAttributes
              )
        } else {
                    // The defaults constructor takes the six declared parameters, then the mask
                    // and a marker. The Message parameter at bit 3 is passed null with its bit
                    // still set, so it always gets its default. Example: if only
                    // channelAddressIdentifier is missing, the mask is -35, bit 4 stays set, and
                    // that parameter takes its default.
                    @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Message.StaticContentMessage> = this.constructorRef
                    ?: Message.StaticContentMessage::class.java.getDeclaredConstructor(
                        String::class.java,
                    String::class.java,
                        StaticContentFormat::class.java, Message::class.java,
                        String::class.java, Map::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            result = localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                inReplyToMessageId,
                content ?: throw Util.missingProperty("content", "staticContent", reader),
                null,
                channelAddressIdentifier,
                    routingAttributes, mask0, null
              )
          }
        // Applied only when the key was present, even if its value was null. An absent key keeps
        // the value the constructor produced.
        result.apply {
          if (isNewMessagingSessionSet) {
                this.isNewMessagingSession = isNewMessagingSession
          }
        }
        return result
    }

    /**
     * Every name is written, and null values go to the nullable adapters; whether JSON nulls
     * appear in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: Message.StaticContentMessage?) {
        if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("inReplyToMessageId")
        nullableStringAdapter.toJson(writer, value_.inReplyToMessageId)
        writer.name("staticContent")
        staticContentFormatAdapter.toJson(writer, value_.content)
        writer.name("channelAddressIdentifier")
        nullableStringAdapter.toJson(writer, value_.channelAddressIdentifier)
        writer.name("routingAttributes")
        nullableMapOfStringAnyAdapter.toJson(writer, value_.routingAttributes)
        writer.name("isNewMessagingSession")
          nullableBooleanAdapter.toJson(writer, value_.isNewMessagingSession)
        writer.endObject()
      }
}
