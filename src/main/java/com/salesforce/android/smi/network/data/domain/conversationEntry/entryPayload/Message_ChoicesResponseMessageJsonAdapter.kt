/*
 * Converts Message.ChoicesResponseMessage to and from a JSON object with Moshi, keeping the
 * payload under the key "choicesResponse" while the Kotlin property is content. fromJson reads
 * keys in any order into locals and uses a bit mask to record which optional constructor
 * parameters were seen. It then builds the object either through the plain constructor or through
 * a cached reflective constructor that fills in defaults. isNewMessagingSession is not a
 * constructor argument, so it is assigned afterwards. toJson writes all six keys in a fixed order
 * through the same per-type adapters.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesResponseFormat
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Message_ChoicesResponseMessageJsonAdapter(
	moshi: Moshi
) : JsonAdapter<Message.ChoicesResponseMessage>() {
	@Volatile
	private var constructorRef: Constructor<Message.ChoicesResponseMessage>? = null

	/**
	 * The order of these keys fixes the indexes selectName returns below: 0 is id, up to 5 for
	 * isNewMessagingSession.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("id",
			"inReplyToMessageId", "choicesResponse", "channelAddressIdentifier", "routingAttributes",
			"isNewMessagingSession")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
			"id")

	/**
	 * Used for both inReplyToMessageId and channelAddressIdentifier, since both are nullable
	 * strings.
	 */
	private val nullableStringAdapter: JsonAdapter<String?> =
			moshi.adapter(String::class.java, emptySet(), "inReplyToMessageId")

	private val choicesResponseFormatAdapter: JsonAdapter<ChoicesResponseFormat> =
			moshi.adapter(ChoicesResponseFormat::class.java, emptySet(), "content")

	private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any?>?> =
			moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            Any::class.java), emptySet(), "routingAttributes")

	private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
			moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isNewMessagingSession")

	override fun fromJson(reader: JsonReader): Message.ChoicesResponseMessage {
		reader.beginObject()
		var id: String? = null
		var inReplyToMessageId: String? = null
		var choicesResponseFormat: ChoicesResponseFormat? = null
		var channelAddressIdentifier: String? = null
		var routingAttributes: Map<String, Any?>? = null
		var isNewMessagingSession: Boolean? = null
        var isNewMessagingSessionSet: Boolean = false
		// Starts with every bit set; clearing bit 1, 4 or 5 marks inReplyToMessageId,
		// channelAddressIdentifier or routingAttributes as present, even when the JSON value is
		// null.
		var _mask = -1
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
			-1 -> {
					// Unknown keys and their values are dropped, so extra fields don't make
					// parsing fail.
					reader.skipName()
					reader.skipValue()
					continue
				}
			0 -> {
					// A JSON null for id throws here, while an absent id is caught only after the
					// loop.
					id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
							reader)
				}
			1 -> {
					inReplyToMessageId = nullableStringAdapter.fromJson(reader)
					_mask = _mask and 0xfffffffd.toInt()
				}
			2 -> {
					choicesResponseFormat =
							choicesResponseFormatAdapter.fromJson(reader) ?: throw
							       Util.unexpectedNull("content", "choicesResponse", reader)
				}
			3 -> {
					channelAddressIdentifier = nullableStringAdapter.fromJson(reader)
					_mask = _mask and 0xffffffef.toInt()
				}
			4 -> {
					routingAttributes = nullableMapOfStringAnyAdapter.fromJson(reader)
					_mask = _mask and 0xffffffdf.toInt()
				}
			5 -> {
					isNewMessagingSession = nullableBooleanAdapter.fromJson(reader)
                    // The flag tells an absent key apart from an explicit null, since both leave
                    // the local null.
                    isNewMessagingSessionSet = true
				}
			}
		}
		reader.endObject()
		// 0xffffffcd is -1 with bits 1, 4 and 5 cleared (0xff minus 0x02, 0x10 and 0x20 gives
		// 0xcd), so this branch runs only when all three optional keys appeared.
		@Suppress("DEPRECATION")
        if (_mask == 0xffffffcd.toInt()) {
			return Message.ChoicesResponseMessage(
					id = id ?: throw Util.missingProperty("id", "id", reader),
					inReplyToMessageId = inReplyToMessageId,
					content = choicesResponseFormat ?: throw Util.missingProperty("content",
							"choicesResponse", reader),
					channelAddressIdentifier = channelAddressIdentifier,
					routingAttributes = routingAttributes
			).apply {
				// Assigned only when the key was read, so an absent key keeps whatever value the
				// constructor gave.
				if (isNewMessagingSessionSet) {
			        this.isNewMessagingSession = isNewMessagingSession
			    }
			}
		} else {
			// Reflective constructor call.
			
			@Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: Message.ChoicesResponseMessage::
			       class.java.getDeclaredConstructor(String::class.java, String::class.java,
			       ChoicesResponseFormat::class.java, Message::class.java, String::class.java,
			       Map::class.java, Int::class.javaPrimitiveType,
			       Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
			// Arguments follow the parameter types listed above. The Message slot gets null with
			// bit 3 still set, and so does every missing optional key, so the constructor applies
			// its own defaults there. Example: JSON with only id and choicesResponse leaves _mask
			// at -1.
			return localConstructor.newInstance(
					id ?: throw Util.missingProperty("id", "id", reader),
					inReplyToMessageId,
					choicesResponseFormat ?: throw Util.missingProperty("content",
							"choicesResponse", reader),
					null,
					channelAddressIdentifier,
					routingAttributes,
					_mask,
					null
			).apply {
				if (isNewMessagingSessionSet) {
			        this.isNewMessagingSession = isNewMessagingSession
			    }
			}
		}
	}

	/**
	 * Always writes every key, optional ones included, in the order of options; a null root value
	 * throws, and the caller must wrap the adapter with nullSafe instead.
	 */
	override fun toJson(writer: JsonWriter, value_: Message.ChoicesResponseMessage?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}

		writer.beginObject()
		writer.name("id")
		stringAdapter.toJson(writer, value_.id)
		writer.name("inReplyToMessageId")
		nullableStringAdapter.toJson(writer, value_.inReplyToMessageId)
		writer.name("choicesResponse")
		choicesResponseFormatAdapter.toJson(writer, value_.content)
		writer.name("channelAddressIdentifier")
		nullableStringAdapter.toJson(writer, value_.channelAddressIdentifier)
		writer.name("routingAttributes")
		nullableMapOfStringAnyAdapter.toJson(writer, value_.routingAttributes)
		writer.name("isNewMessagingSession")
		nullableBooleanAdapter.toJson(writer, value_.isNewMessagingSession)
		writer.endObject()
	}

	/**
	 * Capacity 52 is the 21-character prefix, the 30-character type name and the closing
	 * parenthesis.
	 */
	override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("Message.ChoicesResponseMessage").append(')')
    }

	}
