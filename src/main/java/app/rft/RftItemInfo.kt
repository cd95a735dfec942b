/*
 * Copies an SDK RFTItem into a plain value and converts it into a React Native map for JS.
 */
package app.rft

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.dorrador.hearingAidBridge.rftStatusLabel
import welledex.sdk.RFTItem

data class RftItemInfo(
    val title: String,
    val id: String,
    val type: RftType,
    val status: String,
    val created: Long,
    val fittingId: Long,
    val hasPrevious: Boolean
) {
    companion object {
        /**
         * An item whose title is exactly "name" becomes Sync, and any other title becomes
         * Personalization. The status is turned into a label by rftStatusLabel.
         */
        fun fromItem(item: RFTItem) = RftItemInfo(
            title = item.title,
            id = item.id,
            status = item.status.rftStatusLabel(),
            type = when (item.title) {
                "name" -> RftType.Sync
                else -> RftType.Personalization
            },
            created = item.created,
            fittingId = item.fittingId.toLong(),
            hasPrevious = item.hasPrevious
        )
    }

    fun toWritableMap(): WritableMap =
        Arguments.createMap().apply {
            putString("title", title)
            putString("id", id)
            putString("type", type.jsValue())
            putString("status", status)
            // created and fittingId are sent as doubles because WritableMap has no long setter, so
            // values above 2^53 lose precision.
            putDouble("created", created.toDouble())
            putDouble("fittingId", fittingId.toDouble())
            putBoolean("hasPrevious", hasPrevious)
        }

    override fun toString(): String =
        "RFT(title=$title, id=$id, type=$type, status=$status, created=$created, fittingId=$fittingId, hasPrevious=$hasPrevious)"
}
