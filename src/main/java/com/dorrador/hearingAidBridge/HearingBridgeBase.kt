/*
 * Base for hearing bridges that holds the React context and the hearing object. Its two failure
 * helpers log a warning tagged with logTag, then pass the matching BridgeError label to the
 * subclass's onFetchError.
 */
package com.dorrador.hearingAidBridge

import com.facebook.react.bridge.ReactApplicationContext
import welledex.sdk.Hearing
import timber.log.Timber

abstract class HearingBridgeBase(
    protected val reactContext: ReactApplicationContext,
    protected val hearing: Hearing,
) {

    abstract val logTag: String

    /** Called with the error label when a fetch fails. */
    abstract fun onFetchError(error: String)

    fun onCloudNotReady() {
        Timber.w("%s: %s", "BRIDGE", "[$logTag] cloud is not ready")
        onFetchError(BridgeError.CloudNotReady.label)
    }

    fun onFetchTimedOut() {
        Timber.w("%s: %s", "BRIDGE", "[$logTag] fetch timed out")
        onFetchError(BridgeError.Timeout.label)
    }
}
