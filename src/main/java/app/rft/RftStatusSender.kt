package app.rft

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.dorrador.hearingAidBridge.CloudFetchBridge
import com.dorrador.hearingAidBridge.sendEvent
import welledex.sdk.Hearing

/**
 * Turns RFT status submission results from the SDK into React events while a submission is in
 * flight.
 */
class RftStatusSender(
    reactContext: ReactApplicationContext,
    hearing: Hearing
) : CloudFetchBridge(reactContext, hearing) {

    private fun notifySuccess() {
        sendEvent("RFTStatusSubmissionSucceeded", Arguments.createMap(), reactContext)
    }

    override fun onCloudStateEvent(event: String?) {
        // Results that arrive after the fetch ended are dropped, so each submission reports once.
        if (!isFetching()) return
        when (event) {
            "gn.sdk.RFTStatusSuccess" -> {
                // Removes every queued callback on the handler before reporting, so nothing
                // scheduled earlier runs after the result.
                handler.removeCallbacksAndMessages(null)
                notifySuccess()
                setFetching(false)
            }
            "gn.sdk.RFTStatusFailed" -> {
                handler.removeCallbacksAndMessages(null)
                onFetchError("Unknown")
                setFetching(false)
            }
        }
    }

    override fun logTag(): String = "RFTStatusSend"

    override fun onFetchError(error: String) {
        // Keeps the base error handling, then sends the error text to React.
        super.onFetchError(error)
        val params = Arguments.createMap()
        params.putString("error", error)
        sendEvent("RFTStatusSubmissionFailedEvent", params, reactContext)
    }

    override fun isCloudStateEvent(event: String?): Boolean {
        if (!isFetching()) return false
        return event == "gn.sdk.RFTStatusSuccess" || event == "gn.sdk.RFTStatusFailed"
    }
}
