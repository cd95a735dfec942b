/*
 * Starts an RFU package download on every paired instrument whose canBeUpdated is true, then
 * counts the SDK's per-instrument success events down to zero before emitting RFUDownloadSucceeded
 * to React. A single failure event, or having no instruments that can be updated, emits
 * RFUDownloadFailed instead. Success and failure events count only while isFetching is set. Every
 * event passed to onEvent reaches onCloudStateChanged first, and handlesEvent claims the same
 * events that onEvent reacts to.
 */
package app.firmware

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.dorrador.hearingAidBridge.FetchRequestBridge
import com.dorrador.hearingAidBridge.configurationLabel
import com.dorrador.hearingAidBridge.pairedInstruments
import com.dorrador.hearingAidBridge.sendEvent
import welledex.sdk.Hearing
import timber.log.Timber

/**
 * Downloads the firmware update (RFU) the cloud offers to each paired instrument that can be updated, so that
 * RfuApplyBridge can install it.
 *
 * Events:
 * - RFUDownloadSucceeded once every instrument's package is downloaded
 * - RFUDownloadFailed {error}
 */
class RfuDownload(reactContext: ReactApplicationContext, hearing: Hearing) :
    FetchRequestBridge(reactContext, hearing) {

    override val logTag = "RFUDownload"

    /** Instruments whose download has not reported yet. */
    private var remaining = 0

    fun download() = requestFetch()

    override fun performFetch() {
        val instruments = pairedInstruments(hearing).filter { it.canBeUpdated }
        // Set before any download starts, so each success event counts down from the number of
        // instruments that were asked to download.
        remaining = instruments.size
        if (instruments.isEmpty()) {
            onFetchError("No RFU available to download")
            // No download was started, so no SDK event will arrive to clear the flag; it is
            // cleared here instead.
            isFetching = false
            return
        }
        instruments.forEach {
            Timber.d("%s [SDK][Method] %s", "BRIDGE", "downloadRFUPackage side = ${it.earSide.configurationLabel()}")
            it.downloadRFUPackage()
        }
    }

    fun handlesEvent(event: String?): Boolean =
        isCloudStateEvent(event) || (isFetching && (event == "gn.sdk.RFUDownloadedSuccess" || event == "gn.sdk.RFUDownloadedFailed"))

    fun onEvent(event: String?) {
        onCloudStateChanged(event)
        if (!isFetching) return
        when (event) {
            "gn.sdk.RFUDownloadedSuccess" -> {
                // Pre-decrement: with remaining at 2, the first success leaves 1 and returns, and
                // the second leaves 0 and completes the fetch.
                if (--remaining > 0) return
                handler.removeCallbacksAndMessages(null)
                sendEvent("RFUDownloadSucceeded", Arguments.createMap(), reactContext)
                isFetching = false
            }
            "gn.sdk.RFUDownloadedFailed" -> {
                // One failed instrument fails the whole download, and clearing isFetching makes
                // later success events from other instruments ignored.
                onFetchError("Unknown")
                isFetching = false
            }
        }
    }

    override fun onFetchError(error: String) {
        super.onFetchError(error)
        sendEvent("RFUDownloadFailed", Arguments.createMap().apply { putString("error", error) }, reactContext)
    }
}
