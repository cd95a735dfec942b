/*
 * Reads and writes FormFormat.InputsFormat as a JSON object, passing nested values to adapters
 * that the Moshi instance supplies at construction. fromJson accepts the known fields in any order
 * and skips unknown ones. It rejects a required field that is null or absent. A bit mask records
 * whether the optional images field appeared, and that mask chooses between the plain constructor
 * and a defaults constructor found by reflection, whose lookup is cached across calls.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format

import com.squareup.moshi.internal.Util
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class FormFormat_InputsFormatJsonAdapter(moshi: Moshi) : JsonAdapter<FormFormat.InputsFormat>() {
    /**
     * Positions in this list are the indices selectName returns, so reordering the names would
     * send values to the wrong branch in fromJson.
     */
    private val options: JsonReader.Options= JsonReader.Options.of("formTitle", "message", "sections", "images")

    /**
     * One adapter serves both formTitle and message because both have this type.
     */
    private val defaultTitleItemAdapter: JsonAdapter<TitleItem.DefaultTitleItem>
        = moshi.adapter(TitleItem.DefaultTitleItem::class.java, emptySet(), "formTitle")

    private val listOfInputSectionAdapter: JsonAdapter<List<InputSection>>
        = moshi.adapter(Types.newParameterizedType(List::class.java, InputSection::class.java), emptySet(), "sections")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?>
        = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "images")

    @Volatile
    private var constructorRef: Constructor<FormFormat.InputsFormat>? = null

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("FormFormat.InputsFormat").append(')')
    }

    override fun fromJson(reader: JsonReader): FormFormat.InputsFormat {
        var formTitle: TitleItem.DefaultTitleItem? = null
        var message: TitleItem.DefaultTitleItem? = null
        var sections: List<InputSection>? = null
        var images: List<String>? = null
        // Starts with every bit set, meaning every defaulted parameter is still unset; bit 3
        // (value 8) stands for images, the fourth constructor parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A field that is present but decodes to null fails here, unlike an absent field,
                // which fails later through missingProperty.
                0 -> formTitle = defaultTitleItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("formTitle", "formTitle", reader)
                1 -> message = defaultTitleItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                2 -> sections = listOfInputSectionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sections", "sections", reader)
                // An explicit JSON null still counts as set: images becomes null and its default
                // is not used.
                3 -> {
                    images = nullableListOfStringAdapter.fromJson(reader)
                    // Clear the bit of "images", which has a default value
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // Example: with images present, -1 and 0xfffffff7 gives 0xfffffff7 (-9), so this branch
        // runs; without images, mask0 stays -1 and the else branch has the constructor apply the
        // default for images.
        if (mask0 == 0xfffffff7.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return FormFormat.InputsFormat(
                formTitle = formTitle ?: throw Util.missingProperty("formTitle", "formTitle", reader),
                message = message ?: throw Util.missingProperty("message", "message", reader),
                sections = sections ?: throw Util.missingProperty("sections", "sections", reader),
                images = images
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?:
                    FormFormat.InputsFormat::class.java.getDeclaredConstructor(TitleItem.DefaultTitleItem::class.java, TitleItem.DefaultTitleItem::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // The mask tells the synthetic constructor which parameters to replace with their
            // defaults, and the final null fills its marker parameter.
            return localConstructor.newInstance(
                formTitle ?: throw Util.missingProperty("formTitle", "formTitle", reader),
                message ?: throw Util.missingProperty("message", "message", reader),
                sections ?: throw Util.missingProperty("sections", "sections", reader),
                images,
                mask0,
                null
            )
        }
    }

    /**
     * Writes all four fields in declaration order and passes images to its nullable adapter even
     * when it is null.
     */
    override fun toJson(writer: JsonWriter, value: FormFormat.InputsFormat?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("formTitle")
        defaultTitleItemAdapter.toJson(writer, value.formTitle)
        writer.name("message")
        defaultTitleItemAdapter.toJson(writer, value.message)
        writer.name("sections")
        listOfInputSectionAdapter.toJson(writer, value.sections)
        writer.name("images")
        nullableListOfStringAdapter.toJson(writer, value.images)
        writer.endObject()
    }
}
