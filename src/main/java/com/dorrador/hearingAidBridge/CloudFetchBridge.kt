package com.dorrador.hearingAidBridge

import android.os.Handler
import android.os.Looper
import com.facebook.react.bridge.ReactApplicationContext
import com.dorrador.app.sdk.SdkBridge
import welledex.sdk.CloudState
import welledex.sdk.Hearing
import timber.log.Timber

abstract class CloudFetchBridge(
    reactContext: ReactApplicationContext,
    hearing: Hearing,
) : HearingBridgeBase(reactContext, hearing) {

    // Main-thread handler for fetch timeouts, created lazily.
    protected val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    private var cloudReady: Boolean = false
    private var fetching: Boolean = false

    init {
        // Until the SDK reports ready, cloudReady stays false, so every fetch request fails with
        // CloudNotReady.
        SdkBridge.withSdk {
            // Update initial readiness.
            cloudReady = hearing.cloudState == CloudState.Initialized
        }
    }

    // Global cloud readiness tracking
    val isCloudReady get() = cloudReady

    // Whether a fetch is in progress
    var isFetching: Boolean
        get() = fetching
        set(value) {
            fetching = value
        }

    /** Called by child when cloud emits an event. */
    open fun onCloudStateChanged(event: String?) {
        // Default: Update generic cloud ready flag if matched
        if (event == AccessoryEvent.CloudState.key) {
            cloudReady = hearing.cloudState == CloudState.Initialized
        }
    }

    open fun isCloudStateEvent(event: String?): Boolean {
        return event == AccessoryEvent.CloudState.key
    }

    fun startTimeout() {
        // Clears every pending post on this handler, so at most one timeout is pending at once.
        handler.removeCallbacksAndMessages(null)
        // If nothing cancels it within 30 seconds, this reports Timeout and then clears fetching,
        // so a later request can start.
        handler.postDelayed({
            Timber.w(
                "%s: %s",
                "BRIDGE",
                "[$logTag] fetch timed out"
            )
            onFetchTimedOut()
            fetching = false
        }, 30_000L)
    }

    /**
     * Subclasses that override this must call super, or the pending timeout will still fire.
     */
    override fun onFetchError(error: String) {
        // Cancel any pending timeout callback.
        handler.removeCallbacksAndMessages(null)
    }
}
