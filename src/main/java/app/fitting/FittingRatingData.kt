/*
 * Turns an SDK fitting rating into a flat record of strings, booleans and ints, then writes it
 * into a React Native map for the JS side. fromFittingRating replaces each SDK enum-like field
 * with a string from the shared label extension functions and narrows the two notification counts
 * with toInt(). toWritableMap writes that record back out under fixed keys. Callers are expected
 * to convert first and then serialize, as the fetch bridge does when it builds its success event.
 */
package app.fitting

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.dorrador.hearingAidBridge.fittingComparisonLabel
import com.dorrador.hearingAidBridge.fittingTypeLabel
import com.dorrador.hearingAidBridge.rftRatingsStatusLabel
import com.dorrador.hearingAidBridge.rftRatingsValueLabel

import welledex.sdk.FittingRating

/** Payload of the "rating" entry in FittingRatingFetchSucceeded. */
data class FittingRatingData(
    val rftId: String,
    val isFirstFit: Boolean,
    val notificationsRemaining: Int,
    val numberOfNotificationsSent: Int,
    val status: String,
    val typeOfFitting: String,
    val value: String,
    val fittingComparison: String
) {
    companion object {
        /** Converts an SDK [FittingRating] into this payload. */
        fun fromFittingRating(fittingRating: FittingRating): FittingRatingData {
            // The counts are narrowed with toInt() because toWritableMap stores them through
            // putInt, which takes an Int.
            return FittingRatingData(
                rftId = fittingRating.rftid,
                isFirstFit = fittingRating.isFirstFit,
                notificationsRemaining = fittingRating.notificationsRemaining.toInt(),
                numberOfNotificationsSent = fittingRating.numberOfNotificationsSent.toInt(),
                status = fittingRating.status.rftRatingsStatusLabel(),
                typeOfFitting = fittingRating.typeOfFitting.fittingTypeLabel(),
                value = fittingRating.value.rftRatingsValueLabel(),
                fittingComparison = fittingRating.fittingComparison.fittingComparisonLabel()
            )
        }
    }

    /**
     * Each key matches its property name, so JS reads, for example, rating.rftId. All eight fields
     * are always written, and none of them can be null.
     */
    fun toWritableMap(): WritableMap = Arguments.createMap().apply {
        putString("rftId", rftId)
        putBoolean("isFirstFit", isFirstFit)
        putInt("notificationsRemaining", notificationsRemaining)
        putInt("numberOfNotificationsSent", numberOfNotificationsSent)
        putString("status", status)
        putString("typeOfFitting", typeOfFitting)
        putString("value", value)
        putString("fittingComparison", fittingComparison)
    }

    /**
     * Replaces the data class default so the printed prefix is "FittingRating" rather than this
     * class's name. Fields appear in constructor order.
     */
    override fun toString(): String =
        "FittingRating(rftId=$rftId, isFirstFit=$isFirstFit, notificationsRemaining=$notificationsRemaining, " +
            "numberOfNotificationsSent=$numberOfNotificationsSent, status=$status, typeOfFitting=$typeOfFitting, " +
            "value=$value, fittingComparison=$fittingComparison)"
}
