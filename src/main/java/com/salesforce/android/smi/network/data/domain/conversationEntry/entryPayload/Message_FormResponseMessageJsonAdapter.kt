/*
 * Serialises Message.FormResponseMessage to and from JSON with Moshi, keeping the response payload
 * under "formResponse" while the class calls it content. fromJson collects each known key into a
 * local and clears a mask bit for each optional constructor parameter it reads. After the object
 * closes, the mask selects either the ordinary constructor or a reflective constructor that fills
 * in defaults, which is looked up once and cached. isNewMessagingSession is copied onto the result
 * afterwards, and only if its key was read. toJson writes all six keys in one fixed order.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormResponseFormat
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Message_FormResponseMessageJsonAdapter(
	moshi: Moshi
) : JsonAdapter<Message.FormResponseMessage>() {
	@Volatile
	private var constructorRef: Constructor<Message.FormResponseMessage>? = null

	/**
	 * These positions drive the when below, so reordering keys here requires matching changes to
	 * the branch numbers.
	 */
	private val options: JsonReader.Options =
			JsonReader.Options.of("id", "inReplyToMessageId", "formResponse",
			"channelAddressIdentifier", "routingAttributes", "isNewMessagingSession")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
			"id")

	private val nullableStringAdapter: JsonAdapter<String?> =
			moshi.adapter(String::class.java, emptySet(), "inReplyToMessageId")

	private val formResponseFormatAdapter: JsonAdapter<FormResponseFormat> =
			moshi.adapter(FormResponseFormat::class.java, emptySet(), "content")

	private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any?>?> =
			moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            Any::class.java), emptySet(), "routingAttributes")

	/**
	 * Boxed Boolean type, so the adapter can return null for an explicit JSON null.
	 */
	private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
			moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isNewMessagingSession")

	override fun fromJson(reader: JsonReader): Message.FormResponseMessage {
		reader.beginObject()
		var id: String? = null
		var inReplyToMessageId: String? = null
		var formResponseFormat: FormResponseFormat? = null
		var channelAddressIdentifier: String? = null
		var routingAttributes: Map<String, Any?>? = null
		var isNewMessagingSession: Boolean? = null
        var isNewMessagingSessionSet: Boolean = false
		// -1 means no optional parameter has been seen yet; the reads below clear bit 1 for
		// inReplyToMessageId, bit 4 for channelAddressIdentifier and bit 5 for routingAttributes.
		var _mask = -1
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
			-1 -> {
					// Extra keys are consumed and ignored, so they never reach the branches below.
					reader.skipName()
					reader.skipValue()
					continue
				}
			0 -> {
					// A present id cannot be null; an id that never appears is reported later as a
					// missing property.
					id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
							reader)
				}
			1 -> {
					inReplyToMessageId = nullableStringAdapter.fromJson(reader)
					_mask = _mask and 0xfffffffd.toInt()
				}
			2 -> {
					formResponseFormat =
							formResponseFormatAdapter.fromJson(reader) ?: throw
							       // The error message names the property content and the JSON key
							       // formResponse.
							       Util.unexpectedNull("content", "formResponse", reader)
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
                    // Records that the key was read, since a null value alone cannot show that.
                    isNewMessagingSessionSet = true
				}
			}
		}
		reader.endObject()
		// The direct constructor is used only when the mask is exactly 0xffffffcd, meaning all
		// three optional keys were read. If any one is absent, its bit stays set and the
		// reflective branch runs.
		@Suppress("DEPRECATION")
        if (_mask == 0xffffffcd.toInt()) {
			return Message.FormResponseMessage(
					id = id ?: throw Util.missingProperty("id", "id", reader),
					inReplyToMessageId = inReplyToMessageId,
					content = formResponseFormat ?: throw Util.missingProperty("content",
							"formResponse", reader),
					channelAddressIdentifier = channelAddressIdentifier,
					routingAttributes = routingAttributes
			).apply {
				// An absent key leaves the constructor's value in place; an explicit null
				// overwrites it.
				if (isNewMessagingSessionSet) {
			        this.isNewMessagingSession = isNewMessagingSession
			    }
			}
		} else {
			// Reflective constructor call.
			
			@Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: Message.FormResponseMessage::
			       class.java.getDeclaredConstructor(String::class.java, String::class.java,
			       FormResponseFormat::class.java, Message::class.java, String::class.java,
			       Map::class.java, Int::class.javaPrimitiveType,
			       Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
			// The Message parameter is always passed as null with bit 3 still set, so its default
			// is used. Example: JSON without routingAttributes leaves bit 5 set, giving a mask of
			// 0xffffffed, and the constructor substitutes its default map value.
			return localConstructor.newInstance(
					id ?: throw Util.missingProperty("id", "id", reader),
					inReplyToMessageId,
					formResponseFormat ?: throw Util.missingProperty("content", "formResponse",
							reader),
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
	 * A null value throws, so callers must wrap the adapter with nullSafe to write null; otherwise
	 * all six keys are written in the same order as options.
	 */
	override fun toJson(writer: JsonWriter, value_: Message.FormResponseMessage?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}

		writer.beginObject()
		writer.name("id")
		stringAdapter.toJson(writer, value_.id)
		writer.name("inReplyToMessageId")
		nullableStringAdapter.toJson(writer, value_.inReplyToMessageId)
		writer.name("formResponse")
		formResponseFormatAdapter.toJson(writer, value_.content)
		writer.name("channelAddressIdentifier")
		nullableStringAdapter.toJson(writer, value_.channelAddressIdentifier)
		writer.name("routingAttributes")
		nullableMapOfStringAnyAdapter.toJson(writer, value_.routingAttributes)
		writer.name("isNewMessagingSession")
		nullableBooleanAdapter.toJson(writer, value_.isNewMessagingSession)
		writer.endObject()
	}

	/**
	 * 49 is the 21-character prefix, the 27-character type name and one closing parenthesis.
	 */
	override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("Message.FormResponseMessage").append(')')
    }

	}
