/*
 * Looks up the gain profile for key and persists it to the instruments through bridge's hearing
 * object, logging first.
 */
package com.dorrador.hearingAidBridge

import timber.log.Timber

internal suspend fun LivelyGnBridge.persistProfileCoroutine(key: String, bridge: LivelyGnBridge) {
    val profile = gainProfileForKey(key)
    Timber.d("%s: %s", "BRIDGE", "[LivelyGNBridge] will persist $key profile to instruments")
    bridge.hearing.persistGainProfile(profile)
}
