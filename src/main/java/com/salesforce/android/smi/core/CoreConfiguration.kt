/*
 * Holds the service URL, organization id and developer name the client is built with. It carries
 * them across a Parcel and reads them from a JSON asset. writeToParcel and CREATOR must agree on
 * field order. fromFile parses with a Moshi instance that has UrlAdapter added, so the URL value
 * can be read at all.
 */
package com.salesforce.android.smi.core

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import java.net.URL

/**
 * The [Configuration] the client is built with; [fromFile] reads it from a JSON asset with the
 * keys Url, OrganizationId and DeveloperName.
 */
public data class CoreConfiguration(
    override val serviceAPI: URL,
    override val organizationId: String,
    override val developerName: String,
) : Configuration, Parcelable {

    public constructor(configuration: Configuration) :
        this(configuration.serviceAPI, configuration.organizationId, configuration.developerName)

    /**
     * The URL is written as its string. The order of these three writes is the order
     * createFromParcel reads them back, so reordering either side swaps organizationId and
     * developerName.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(serviceAPI.toString())
        parcel.writeString(organizationId)
        parcel.writeString(developerName)
    }

    override fun describeContents(): Int = 0

    public companion object {
        private const val DEFAULT_FILE = "SalesforceConfig.json"

        @JvmField
        public val CREATOR: Parcelable.Creator<CoreConfiguration> = object : Parcelable.Creator<CoreConfiguration> {
            // readString()!! throws when a string was written as null, and URL(...) throws when
            // the stored text is not a valid URL.
            override fun createFromParcel(parcel: Parcel) =
                CoreConfiguration(URL(parcel.readString()), parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int): Array<CoreConfiguration?> = arrayOfNulls(size)
        }

        /** Reads the configuration from the asset [fileName]. */
        public fun fromFile(context: Context, fileName: String = DEFAULT_FILE): CoreConfiguration =
            context.assets.open(fileName).bufferedReader().use { it.readText() }.let { json ->
                CoreConfigurationJsonAdapter(Moshi.Builder().add(UrlAdapter).build()).fromJson(json)
                    ?: throw IllegalArgumentException("$fileName holds no configuration")
            }
    }

    /** Moshi has no adapter of its own for [URL]. */
    internal object UrlAdapter {
        @FromJson fun fromJson(value: String): URL = URL(value)
        @ToJson fun toJson(value: URL): String = value.toString()
    }
}
