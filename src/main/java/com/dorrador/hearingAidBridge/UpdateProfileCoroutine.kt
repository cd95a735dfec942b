/*
 * Logs, then has bridge run the hearing object's gain profile settings update through
 * doOnMainThread.
 */
package com.dorrador.hearingAidBridge

import timber.log.Timber

internal suspend fun LivelyGnBridge.updateProfileCoroutine(bridge: LivelyGnBridge) {
    Timber.d("%s: %s", "BRIDGE", "[LivelyGNBridge][UpdateProfileInfo] Begin updating")
    bridge.doOnMainThread { bridge.hearing.updateGainProfileSettings() }
}
