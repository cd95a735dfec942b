/*
 * Reads and writes Message.FormMessage as a JSON object through Moshi, with the form payload
 * stored under "form" and mapped to the content property. During fromJson each key goes into a
 * local variable, and a mask records which of the three optional constructor parameters appeared.
 * That mask decides whether a direct constructor call is enough or whether a cached reflective
 * constructor must supply defaults. isNewMessagingSession is set on the built object afterwards,
 * and only if its key was present. toJson emits the same six keys every time, using the adapters
 * held as fields.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormFormat
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Message_FormMessageJsonAdapter(
	moshi: Moshi
) : JsonAdapter<Message.FormMessage>() {
	@Volatile
	private var constructorRef: Constructor<Message.FormMessage>? = null

	/**
	 * selectName returns an index into this list, and that index is what the when branches below
	 * match on.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("id", "inReplyToMessageId", "form",
			"channelAddressIdentifier", "routingAttributes", "isNewMessagingSession")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
			"id")

	private val nullableStringAdapter: JsonAdapter<String?> =
			moshi.adapter(String::class.java, emptySet(), "inReplyToMessageId")

	/**
	 * Yields a non-null FormFormat, so a JSON null for "form" is rejected in fromJson instead of
	 * stored.
	 */
	private val formFormatAdapter: JsonAdapter<FormFormat> =
			moshi.adapter(FormFormat::class.java, emptySet(), "content")

	private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any?>?> =
			moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            Any::class.java), emptySet(), "routingAttributes")

	private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
			moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isNewMessagingSession")

	override fun fromJson(reader: JsonReader): Message.FormMessage {
		reader.beginObject()
		var id: String? = null
		var inReplyToMessageId: String? = null
		var formFormat: FormFormat? = null
		var channelAddressIdentifier: String? = null
		var routingAttributes: Map<String, Any?>? = null
		var isNewMessagingSession: Boolean? = null
        var isNewMessagingSessionSet: Boolean = false
		// Each optional key that is read clears its own bit: 0xfffffffd clears bit 1, 0xffffffef
		// clears bit 4 and 0xffffffdf clears bit 5.
		var _mask = -1
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
			-1 -> {
					// A key that is not in options is skipped together with its value, and the
					// loop moves on.
					reader.skipName()
					reader.skipValue()
					continue
				}
			0 -> {
					id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
							reader)
				}
			1 -> {
					inReplyToMessageId = nullableStringAdapter.fromJson(reader)
					_mask = _mask and 0xfffffffd.toInt()
				}
			2 -> {
					formFormat = formFormatAdapter.fromJson(reader) ?: throw
					        // The error names both the property content and the JSON key form, so
					        // a failure points at the right field.
					        Util.unexpectedNull("content", "form", reader)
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
                    // Explicit null and a missing key both leave the local null, so this flag is
                    // what marks the key as read.
                    isNewMessagingSessionSet = true
				}
			}
		}
		reader.endObject()
		// Example: reading id, inReplyToMessageId, form, channelAddressIdentifier and
		// routingAttributes clears bits 1, 4 and 5, giving 0xffffffcd and taking this direct path.
		@Suppress("DEPRECATION")
        if (_mask == 0xffffffcd.toInt()) {
			return Message.FormMessage(
					id = id ?: throw Util.missingProperty("id", "id", reader),
					inReplyToMessageId = inReplyToMessageId,
					content = formFormat ?: throw Util.missingProperty("content", "form",
							reader),
					channelAddressIdentifier = channelAddressIdentifier,
					routingAttributes = routingAttributes
			).apply {
				// Skipped when the key was absent, so the object's own initial value stands.
				if (isNewMessagingSessionSet) {
			        this.isNewMessagingSession = isNewMessagingSession
			    }
			}
		} else {
			// Reflective constructor call.
			
			@Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: Message.FormMessage::
			       class.java.getDeclaredConstructor(String::class.java, String::class.java,
			       FormFormat::class.java, Message::class.java, String::class.java, Map::class.java,
			       Int::class.javaPrimitiveType,
			       Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
			// _mask tells the constructor which parameters to default: every bit still set,
			// including bit 3 for the Message slot passed as null. The final null fills the marker
			// parameter.
			return localConstructor.newInstance(
					id ?: throw Util.missingProperty("id", "id", reader),
					inReplyToMessageId,
					formFormat ?: throw Util.missingProperty("content", "form", reader),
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
	 * The output has a fixed key order and includes the optional keys whether or not they hold
	 * values.
	 */
	override fun toJson(writer: JsonWriter, value_: Message.FormMessage?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}

		writer.beginObject()
		writer.name("id")
		stringAdapter.toJson(writer, value_.id)
		writer.name("inReplyToMessageId")
		nullableStringAdapter.toJson(writer, value_.inReplyToMessageId)
		writer.name("form")
		formFormatAdapter.toJson(writer, value_.content)
		writer.name("channelAddressIdentifier")
		nullableStringAdapter.toJson(writer, value_.channelAddressIdentifier)
		writer.name("routingAttributes")
		nullableMapOfStringAnyAdapter.toJson(writer, value_.routingAttributes)
		writer.name("isNewMessagingSession")
		nullableBooleanAdapter.toJson(writer, value_.isNewMessagingSession)
		writer.endObject()
	}

	/**
	 * 41 equals the 21 characters of "GeneratedJsonAdapter(", the 19 of the type name and one for
	 * the closing parenthesis.
	 */
	override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("Message.FormMessage").append(')')
    }

	}
