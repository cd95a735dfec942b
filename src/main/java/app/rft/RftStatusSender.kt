/*
 * Submits an RFT status for a package to the cloud through the Hearing SDK and reports the outcome
 * to React. send resolves the package and status, sets isFetching and starts the inherited
 * timeout. The SDK result event then arrives through isCloudStateEvent and onCloudStateChanged,
 * which clear pending handler work and emit success or failure.
 */
package app.rft

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.dorrador.hearingAidBridge.CloudFetchBridge
import com.dorrador.hearingAidBridge.rftStatusLabel
import com.dorrador.hearingAidBridge.sendEvent
import welledex.sdk.Hearing
import welledex.sdk.RFTStatus
import timber.log.Timber

class RftStatusSender(
    reactContext: ReactApplicationContext,
    hearing: Hearing
) : CloudFetchBridge(reactContext, hearing) {

    private fun notifySuccess() {
        sendEvent("RFTStatusSubmissionSucceeded", Arguments.createMap(), reactContext)
    }

    override fun onCloudStateChanged(event: String?) {
        // Events that arrive while no submission is in progress are ignored.
        if (!isFetching) return
        when (event) {
            "gn.sdk.RFTStatusSuccess" -> {
                // Pending handler callbacks are dropped before reporting, so nothing queued there
                // runs after the result.
                handler.removeCallbacksAndMessages(null)
                notifySuccess()
                isFetching = false
            }
            "gn.sdk.RFTStatusFailed" -> {
                handler.removeCallbacksAndMessages(null)
                onFetchError("Unknown")
                isFetching = false
            }
        }
    }

    override val logTag = "RFTStatusSend"

    /**
     * Sends [status] (an RFT status label, e.g. "acceptedAndAppliedByApp") for the RFT package [rftId]; the
     * result arrives as RFTStatusSuccess or RFTStatusFailed.
     */
    fun send(rftId: String, status: String) {
        if (isFetching) {
            Timber.d("%s: %s", "BRIDGE", "[$logTag] already running")
            return
        }
        val item = hearing.rftPackages.firstOrNull { it.id == rftId }
        // The status is matched by its label text against this fixed list; a label outside it
        // yields null.
        val rftStatus = listOf(
            RFTStatus.Undefined, RFTStatus.SavedInCloud, RFTStatus.SentToApp, RFTStatus.DownloadedByApp,
            RFTStatus.AcceptedAndAppliedByApp, RFTStatus.DeletedByDispenser, RFTStatus.Failed, RFTStatus.ReJectedByApp,
            RFTStatus.SavedInCloudAsDispenserFit,
        ).firstOrNull { it.rftStatusLabel() == status }
        // Unresolved input is reported as a failure event without setting isFetching, so a later
        // send can still start.
        if (item == null || rftStatus == null) {
            onFetchError("Unknown RFT package or status")
            return
        }
        // isFetching is set before the SDK call so that the result events are accepted.
        isFetching = true
        startTimeout()
        Timber.d("%s [SDK][Method] %s", "BRIDGE", "sendRFTStatus rft = $rftId status = $status")
        hearing.sendRFTStatus(item, rftStatus)
    }

    override fun onFetchError(error: String) {
        // Runs the base error handling, then emits the failure event with the error text.
        super.onFetchError(error)
        val params = Arguments.createMap()
        params.putString("error", error)
        sendEvent("RFTStatusSubmissionFailedEvent", params, reactContext)
    }

    override fun isCloudStateEvent(event: String?): Boolean {
        if (!isFetching) return false
        return event == "gn.sdk.RFTStatusSuccess" || event == "gn.sdk.RFTStatusFailed"
    }
}
