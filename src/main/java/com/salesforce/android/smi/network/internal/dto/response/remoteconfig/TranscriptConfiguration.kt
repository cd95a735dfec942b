/*
 * Parcelable settings value with a single flag, allowTranscriptDownload, which defaults to true.
 * The flag is stored as an int: 1 for true, 0 for false.
 */
package com.salesforce.android.smi.network.internal.dto.response.remoteconfig

import android.os.Parcel
import android.os.Parcelable

data class TranscriptConfiguration(
    val allowTranscriptDownload: Boolean = true
) : Parcelable {
    class Creator : Parcelable.Creator<TranscriptConfiguration> {
        override fun createFromParcel(parcel: Parcel): TranscriptConfiguration {
            // Any nonzero int reads back as true.
            return TranscriptConfiguration(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<TranscriptConfiguration?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TranscriptConfiguration> = Creator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (allowTranscriptDownload) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
