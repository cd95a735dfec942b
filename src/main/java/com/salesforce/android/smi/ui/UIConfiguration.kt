/*
 * Bundles a CoreConfiguration with the UI options and exposes the core Configuration members by
 * delegation, so it can be passed wherever a Configuration is expected. Parcelable is written by
 * hand: writeToParcel and createFromParcel must handle the same fields in the same order, and the
 * core and transcript configurations parcel themselves.
 */
package com.salesforce.android.smi.ui

import android.os.Parcel
import android.os.Parcelable
import com.salesforce.android.smi.core.Configuration
import com.salesforce.android.smi.core.CoreConfiguration
import com.salesforce.android.smi.network.internal.dto.response.remoteconfig.TranscriptConfiguration
import java.util.UUID

/**
 * What the Messaging UI shows: the conversation [conversationId] on the service of
 * [coreConfiguration], which it also serves as the [Configuration] the core client is created with.
 */
public data class UIConfiguration(
    val coreConfiguration: CoreConfiguration,
    val conversationId: UUID,
    val urlDisplayMode: UrlDisplayMode = UrlDisplayMode.InlineBrowser,
    val attachmentConfiguration: AttachmentConfiguration = AttachmentConfiguration(),
    val createConversationOnSubmit: Boolean = true,
    val transcriptConfiguration: TranscriptConfiguration = TranscriptConfiguration(),
) : Configuration by coreConfiguration, Parcelable {

    /** Whether the end user may send attachments to the agent. */
    public data class AttachmentConfiguration(val endUserToAgent: Boolean = true)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        coreConfiguration.writeToParcel(parcel, flags)
        /**
         * Written after the core configuration's fields and read back in this exact order; a new
         * field must go at the same position in both methods.
         */
        parcel.writeString(conversationId.toString())
        parcel.writeString(urlDisplayMode.name)
        /**
         * Booleans are stored as ints, 1 for true and 0 for false; reading treats any non-zero
         * value as true.
         */
        parcel.writeInt(if (attachmentConfiguration.endUserToAgent) 1 else 0)
        parcel.writeInt(if (createConversationOnSubmit) 1 else 0)
        transcriptConfiguration.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<UIConfiguration> = object : Parcelable.Creator<UIConfiguration> {
            override fun createFromParcel(parcel: Parcel) = UIConfiguration(
                coreConfiguration = CoreConfiguration.CREATOR.createFromParcel(parcel),
                conversationId = UUID.fromString(parcel.readString()),
                urlDisplayMode = UrlDisplayMode.valueOf(parcel.readString()!!),
                attachmentConfiguration = AttachmentConfiguration(parcel.readInt() != 0),
                createConversationOnSubmit = parcel.readInt() != 0,
                transcriptConfiguration = TranscriptConfiguration.CREATOR.createFromParcel(parcel),
            )

            override fun newArray(size: Int): Array<UIConfiguration?> = arrayOfNulls(size)
        }
    }
}
