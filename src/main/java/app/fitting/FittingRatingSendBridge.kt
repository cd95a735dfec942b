/*
 * Declines the pending fitting rating through the hearing SDK and reports the outcome to JS.
 * autoDeclineRatingReminders claims isFetching, checks the RFT id and status, and then takes one
 * of three paths. An already rated entry finishes at once as a failure. An already declined entry
 * finishes at once as a success. Any other status is set to declined and sent. A send ends through
 * onCloudStateChanged on the send or send-failed state, or through onSendTimeout after 10 seconds.
 * Whichever path ends the send resets isFetching so the next request can start.
 */
package app.fitting

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.dorrador.hearingAidBridge.sendEvent
import com.dorrador.hearingAidBridge.CloudFetchBridge
import com.dorrador.hearingAidBridge.rftRatingsStatusLabel

import welledex.sdk.FittingComparisonValue
import welledex.sdk.FittingRating
import welledex.sdk.Hearing
import welledex.sdk.RFTRatingsStatus
import welledex.sdk.RFTRatingsValue

import timber.log.Timber

/**
 * Sends a loaded [FittingRating] through the hearing SDK.
 *
 * Lifecycle:
 * - every public entry point sets `isFetching` to true; if it is already true it returns without
 *   changing anything
 *
 * Events:
 * - FittingRatingSubmissionSucceeded
 * - FittingRatingSubmissionFailed
 */
class FittingRatingSendBridge(reactContext: ReactApplicationContext, hearing: Hearing) :
    CloudFetchBridge(reactContext, hearing) {

    override val logTag = "FittingRatingSend"

    override fun onFetchError(error: String) {
        super.onFetchError(error)
        val errorParams = Arguments.createMap().apply { putString("error", error) }
        sendEvent("FittingRatingSubmissionFailed", errorParams, reactContext)
    }

    override fun onCloudStateChanged(cloudState: String?) {
        if (!isFetching) return
        when (cloudState) {
            "gn.sdk.FittingRatingSend" -> {
                // This removes the 10 s timeout posted by sendRatingWithTimeout, so onSendTimeout
                // cannot later report a second, failing outcome.
                handler.removeCallbacksAndMessages(null)
                emitSubmissionSucceeded()
                isFetching = false
            }
            "gn.sdk.FittingRatingSendFailed" -> {
                handler.removeCallbacksAndMessages(null)
                onFetchError("Unknown")
                isFetching = false
            }
        }
    }

    /**
     * Claims only the two send states, and only while a send runs. The base class is not consulted
     * here.
     */
    override fun isCloudStateEvent(cloudState: String?): Boolean {
        if (!isFetching) return false
        return cloudState == "gn.sdk.FittingRatingSend" || cloudState == "gn.sdk.FittingRatingSendFailed"
    }

    /**
     * Declines the pending fitting rating with the given RFT id.
     *
     * Events:
     * - FittingRatingSubmissionSucceeded
     * - FittingRatingSubmissionFailed
     */
    fun autoDeclineRatingReminders(rftId: String) {
        Timber.i("%s: %s", "BRIDGE", "[FittingRatingSend] autoDeclineRatingReminders requested")

        if (isFetching) {
            Timber.i("%s: %s", "BRIDGE", "[FittingRatingSend] already running")
            return
        }
        // The flag is claimed before the checks, so every early exit below has to reset it.
        // Otherwise each later call would stop at the guard.
        isFetching = true

        // Reject mismatched RFT ID
        if (!validateRftId(rftId)) {
            isFetching = false
            return
        }

        // Check already resolved ratings
        val fittingRating = hearing.fittingRating
        // Trace by status: Rated emits a failure with "RFT already rated". DeclinedToRating emits
        // success without an SDK call, so declining twice still succeeds. Any other status goes on
        // to be sent.
        when {
            fittingRating.status == RFTRatingsStatus.Rated -> {
                Timber.w("%s: %s", "BRIDGE", "[FittingRatingSend] RFT already rated")
                onFetchError("RFT already rated")
                isFetching = false
            }
            fittingRating.status == RFTRatingsStatus.DeclinedToRating -> {
                Timber.w("%s: %s", "BRIDGE", "[FittingRatingSend] RFT already declined")
                emitSubmissionSucceeded()
                isFetching = false
            }
            else -> {
                // Send a declined rating
                fittingRating.status = RFTRatingsStatus.DeclinedToRating
                // These fields are set on the object returned by hearing.fittingRating just before
                // it is passed to sendFittingRating.
                fittingRating.value = RFTRatingsValue.NotSatisfiedYet
                fittingRating.fittingComparison = FittingComparisonValue.SameAsBefore
                sendRatingWithTimeout(fittingRating)
            }
        }
    }

    private fun sendRatingWithTimeout(rating: FittingRating) {
        // Clearing the handler first leaves at most one pending timeout. It fires onSendTimeout
        // after 10000 ms unless a send state removes it.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(::onSendTimeout, 10000L)
        Timber.d(
            "%s [SDK][Method] %s", "BRIDGE",
            "sendFittingRating rft = ${rating.rftid} rating = ${rating.status.rftRatingsStatusLabel()} " +
                    "comparison = ${rating.fittingComparison}"
        )
        hearing.sendFittingRating(rating)
    }

    private fun emitSubmissionSucceeded() {
        sendEvent("FittingRatingSubmissionSucceeded", Arguments.createMap(), reactContext)
    }

    /**
     * On failure this has already emitted the failure event, so the caller only resets isFetching.
     * A null rating yields a null rftid, which never equals the non-null rftId, so it is reported
     * as "mismatch RFT Id".
     */
    private fun validateRftId(rftId: String): Boolean {
        val fittingRating = hearing.fittingRating
        if (rftId != fittingRating?.rftid) {
            Timber.w("%s: %s", "BRIDGE", "[FittingRatingSend] mismatch RFT Id")
            onFetchError("mismatch RFT Id")
            return false
        }
        if (fittingRating.status == RFTRatingsStatus.Cancelled) {
            Timber.w("%s: %s", "BRIDGE", "[FittingRatingSend] fitting rating already cancelled")
            onFetchError("fitting rating already cancelled")
            return false
        }
        return true
    }

    /**
     * After isFetching is reset, a send state that arrives late is ignored by onCloudStateChanged.
     */
    private fun onSendTimeout() {
        Timber.w("%s: %s", "BRIDGE", "[FittingRatingSend] sendFittingRating timed out")
        onFetchError("Timeout")
        isFetching = false
    }
}
