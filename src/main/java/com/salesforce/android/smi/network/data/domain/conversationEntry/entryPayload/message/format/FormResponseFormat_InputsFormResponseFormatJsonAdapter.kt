/*
 * Converts FormResponseFormat.InputsFormResponseFormat to and from a JSON object holding formTitle
 * and inputValues, with both nested values handled by adapters taken from Moshi. fromJson accepts
 * the fields in any order and skips unknown names. It fails on a null or missing field, because
 * neither field has a default. Since no parameter is defaulted, the constructor is always called
 * directly, with no mask or reflection.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format

import com.squareup.moshi.internal.Util
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputValue
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class FormResponseFormat_InputsFormResponseFormatJsonAdapter(moshi: Moshi) : JsonAdapter<FormResponseFormat.InputsFormResponseFormat>() {
    /**
     * selectName maps formTitle to 0 and inputValues to 1, which matches the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("formTitle", "inputValues")

    /**
     * The adapter is requested for TitleItem itself rather than a subtype, so the adapter Moshi
     * supplies decides how subtypes are read and written.
     */
    private val titleItemAdapter: JsonAdapter<TitleItem>
    = moshi.adapter(TitleItem::class.java, emptySet(), "formTitle")

    private val listOfInputValueAdapter: JsonAdapter<List<InputValue>>
    = moshi.adapter(Types.newParameterizedType(List::class.java, InputValue::class.java), emptySet(), "inputValues")

    override fun toString(): String = buildString(65) {
        append("GeneratedJsonAdapter(").append("FormResponseFormat.InputsFormResponseFormat").append(')')
    }

    override fun fromJson(reader: JsonReader): FormResponseFormat.InputsFormResponseFormat {
        var formTitle: TitleItem? = null
        var inputValues: List<InputValue>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A field that is present with a null value throws unexpectedNull here; a field
                // that never appears is caught after endObject by missingProperty.
                0 -> formTitle = titleItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("formTitle", "formTitle", reader)
                1 -> inputValues = listOfInputValueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("inputValues", "inputValues", reader)
            }
        }
        reader.endObject()
        return FormResponseFormat.InputsFormResponseFormat(
            formTitle = formTitle ?: throw Util.missingProperty("formTitle", "formTitle", reader),
            inputValues = inputValues ?: throw Util.missingProperty("inputValues", "inputValues", reader)
        )
    }

    /**
     * Refuses a null value, then writes formTitle before inputValues.
     */
    override fun toJson(writer: JsonWriter, value: FormResponseFormat.InputsFormResponseFormat?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("formTitle")
        titleItemAdapter.toJson(writer, value.formTitle)
        writer.name("inputValues")
        listOfInputValueAdapter.toJson(writer, value.inputValues)
        writer.endObject()
    }
}
