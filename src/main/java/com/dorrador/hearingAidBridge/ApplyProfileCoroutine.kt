/*
 * Looks up the gain profile for key and applies it through bridge's hearing object, logging first.
 */
package com.dorrador.hearingAidBridge

import timber.log.Timber

internal suspend fun LivelyGnBridge.applyProfileCoroutine(key: String, bridge: LivelyGnBridge) {
    val profile = gainProfileForKey(key)
    Timber.d("%s: %s", "BRIDGE", "[LivelyGNBridge] will set $key profile")
    bridge.hearing.applyGainProfile(profile)
}
