/*
 * Moshi adapter that reads and writes RemoteConfigurationResponse as a JSON object with the keys
 * "embeddedServiceConfig" and "timestamp". fromJson collects each key into a nullable local and
 * then calls the constructor, so the timestamp stamping and form linking in
 * RemoteConfigurationResponse run on every parse. toJson writes both keys through the same nested
 * adapters.
 */
package com.salesforce.android.smi.network.internal.dto.response.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RemoteConfigurationResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemoteConfigurationResponse>() {
    /**
     * The index of each name here is the branch number selectName returns below, so the order must
     * match the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("embeddedServiceConfig", "timestamp")
    private val remoteConfigurationAdapter: JsonAdapter<RemoteConfiguration> = moshi.adapter(RemoteConfiguration::class.java,
        emptySet(), "embeddedServiceConfig")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "timestamp")

    override fun fromJson(reader: JsonReader): RemoteConfigurationResponse {
        var embeddedServiceConfig: RemoteConfiguration? = null
        var timestamp: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped with their values, so extra server fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws unexpectedNull here, while an absent key is only
                // caught after the loop as missingProperty. If a key repeats, the last value wins.
                0 -> embeddedServiceConfig = remoteConfigurationAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("embeddedServiceConfig",
                                "embeddedServiceConfig", reader)
                1 -> timestamp = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
            }
        }
        reader.endObject()
        // Both values are known to be non-null here, and the constructor then builds the stamped
        // configuration.
        return RemoteConfigurationResponse(
                embeddedServiceConfig = embeddedServiceConfig ?: throw Util.missingProperty("embeddedServiceConfig",
                        "embeddedServiceConfig", reader),
                timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RemoteConfigurationResponse?) {
        if (value_ == null) {
            // A null response is rejected, so nullable values must go through nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        writer.beginObject()
        writer.name("embeddedServiceConfig")
        // This writes the already stamped copy, so the configuration written out carries the same
        // timestamp as the "timestamp" key.
        remoteConfigurationAdapter.toJson(writer, value_.embeddedServiceConfig)
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(49) {
            append("GeneratedJsonAdapter(").append("RemoteConfigurationResponse")
                    .append(')')
        }
    }
}
