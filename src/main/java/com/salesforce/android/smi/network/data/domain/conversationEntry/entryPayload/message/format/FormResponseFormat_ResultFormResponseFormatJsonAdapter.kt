/*
 * Maps FormResponseFormat.ResultFormResponseFormat to and from a JSON object whose single known
 * field, result, is passed to a FormResult adapter obtained from Moshi. Other names are skipped
 * while reading, and a result that is null or absent fails the parse.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format

import com.squareup.moshi.internal.Util
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormResult
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FormResponseFormat_ResultFormResponseFormatJsonAdapter(moshi: Moshi): JsonAdapter<FormResponseFormat.ResultFormResponseFormat>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("result")

    private val formResultAdapter: JsonAdapter<FormResult> = moshi.adapter(FormResult::class.java, emptySet(), "result")

    override fun fromJson(reader: JsonReader): FormResponseFormat.ResultFormResponseFormat {
        var result: FormResult? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // If result appears more than once, the last value read wins because each
                // occurrence overwrites the variable.
                0 -> result = formResultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result", reader)
            }
        }
        reader.endObject()
        // After endObject, a result that is still null means the field never appeared, which is
        // reported through missingProperty.
        return FormResponseFormat.ResultFormResponseFormat(
            result = result ?: throw Util.missingProperty("result", "result", reader)
        )
    }

    /**
     * Null input is rejected rather than written as JSON null; otherwise the output is always an
     * object with one field.
     */
    override fun toJson(writer: JsonWriter, value: FormResponseFormat.ResultFormResponseFormat?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        formResultAdapter.toJson(writer, value.result)
        writer.endObject()
    }

    override fun toString(): String = buildString(65) {
        append("GeneratedJsonAdapter(").append("FormResponseFormat.ResultFormResponseFormat").append(')')
    }

}
