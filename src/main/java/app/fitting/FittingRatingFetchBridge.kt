/*
 * Asks the hearing SDK to load the pending fitting rating and reports the outcome to JS.
 * performFetch issues the SDK call. onCloudStateChanged then reacts to the loaded or failed cloud
 * state, but only while isFetching is set. Either outcome first clears every callback queued on
 * the inherited handler, then emits one event, then clears isFetching. isCloudStateEvent adds the
 * two rating states to those the base accepts, and only while a fetch runs.
 */
package app.fitting

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.dorrador.hearingAidBridge.sendEvent
import com.dorrador.hearingAidBridge.FetchRequestBridge

import welledex.sdk.Hearing

import timber.log.Timber

/**
 * Loads the pending fitting rating through the hearing SDK.
 *
 * Events:
 * - emits FittingRatingFetchSucceeded / FittingRatingFetchFailed
 */
class FittingRatingFetchBridge(reactContext: ReactApplicationContext, hearing: Hearing) :
    FetchRequestBridge(reactContext, hearing) {

    override val logTag = "FittingRatingFetch"

    override fun onFetchError(error: String) {
        super.onFetchError(error)
        val errorParams = Arguments.createMap().apply { putString("error", error) }
        sendEvent("FittingRatingFetchFailed", errorParams, reactContext)
    }

    override fun onCloudStateChanged(cloudState: String?) {
        super.onCloudStateChanged(cloudState)
        // States that arrive when no fetch is running are ignored, so a repeated or late state
        // cannot emit a second event.
        if (!isFetching) return
        when (cloudState) {
            "gn.sdk.FittingRatingLoaded" -> {
                // Clearing the handler first means no callback queued on it can report again after
                // this result.
                handler.removeCallbacksAndMessages(null)
                emitRatingLoaded()
                isFetching = false
            }
            "gn.sdk.FittingRatingFailed" -> {
                handler.removeCallbacksAndMessages(null)
                onFetchError("Unknown")
                isFetching = false
            }
        }
    }

    override fun isCloudStateEvent(cloudState: String?): Boolean {
        if (super.isCloudStateEvent(cloudState)) return true
        if (!isFetching) return false
        return cloudState == "gn.sdk.FittingRatingLoaded" || cloudState == "gn.sdk.FittingRatingFailed"
    }

    override fun performFetch() {
        Timber.d("%s [SDK][Method] %s", "BRIDGE", "loadFittingRating")
        hearing.loadFittingRating()
    }

    private fun emitRatingLoaded() {
        val params = Arguments.createMap()
        // When hearing.fittingRating is null, the success event still fires, carrying an empty map
        // with no "rating" key.
        hearing.fittingRating?.let {
            params.putMap("rating", FittingRatingData.fromFittingRating(it).toWritableMap())
        }
        sendEvent("FittingRatingFetchSucceeded", params, reactContext)
    }
}
