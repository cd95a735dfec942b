/*
 * Guards fetches for subclasses. A request is dropped while one is already running, and is
 * reported as a cloud-not-ready error when the cloud is not ready.
 */
package com.dorrador.hearingAidBridge

import com.facebook.react.bridge.ReactApplicationContext
import welledex.sdk.Hearing
import timber.log.Timber

abstract class FetchRequestBridge(
    reactContext: ReactApplicationContext,
    hearing: Hearing
) : CloudFetchBridge(reactContext, hearing) {

    abstract fun performFetch()

    fun requestFetch() {
        Timber.i("%s: %s", "BRIDGE", "[$logTag] fetch requested")
        if (isFetching) {
            Timber.d("%s: %s", "BRIDGE", "[$logTag] already running")
            return
        }
        if (!isCloudReady) {
            onCloudNotReady()
            return
        }
        handler.removeCallbacksAndMessages(null)
        // Set before performFetch, so any request made from inside performFetch returns early as
        // already running.
        isFetching = true
        super.startTimeout()
        performFetch()
    }
}
