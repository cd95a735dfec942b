/*
 * Converts CoreConfiguration to and from a JSON object keyed Url, OrganizationId and
 * DeveloperName. Reading matches each key by index through the options table and hands its value
 * to the URL or String adapter fetched from Moshi at construction. The object is built only after
 * the whole JSON object is consumed, and writing emits the same three keys in fixed order.
 */
package com.salesforce.android.smi.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.net.URL

class CoreConfigurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CoreConfiguration>() {
    @Volatile
    private var constructorRef: Constructor<CoreConfiguration>? = null

    /**
     * Name order fixes the indexes selectName returns: 0 is Url, 1 OrganizationId, 2
     * DeveloperName; reordering names without the when branches misassigns fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "Url", "OrganizationId", "DeveloperName")
    private val uRLAdapter: JsonAdapter<URL> = moshi.adapter(URL::class.java, emptySet(), "serviceAPI")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "organizationId")

    /**
     * The capacity 39 is the exact result length, 21 + 17 + 1 characters.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("CoreConfiguration").append(')')
    }

    override fun fromJson(reader: JsonReader): CoreConfiguration {
        var serviceAPI: URL? = null
        var organizationId: String? = null
        var developerName: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last one wins; a JSON null for a
            // known key fails at once.
            when (reader.selectName(options)) {
                0 -> {
                    serviceAPI = uRLAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("serviceAPI", "Url", reader)
                }
                1 -> {
                    organizationId = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("organizationId", "OrganizationId", reader)
                }
                2 -> {
                    developerName = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("developerName", "DeveloperName", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Without skipping the value, the next selectName would land on a value
                    // instead of a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the input leaves its variable null and fails here, so all three keys
        // are required.
        return CoreConfiguration(
                serviceAPI = serviceAPI ?: throw Util.missingProperty("serviceAPI", "Url", reader),
                organizationId = organizationId ?: throw
                Util.missingProperty("organizationId", "OrganizationId", reader),
                developerName = developerName ?: throw
                Util.missingProperty("developerName", "DeveloperName", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CoreConfiguration?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Url")
        uRLAdapter.toJson(writer, value.serviceAPI)
        writer.name("OrganizationId")
        stringAdapter.toJson(writer, value.organizationId)
        writer.name("DeveloperName")
        stringAdapter.toJson(writer, value.developerName)
        writer.endObject()
    }
}
