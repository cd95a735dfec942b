/*
 * Implementers supply isAvailable, and the default toMap sends it to React Native as an
 * isAvailable boolean.
 */
package com.dorrador.hearingAidBridge

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap

interface HearingAidStatus {
    val isAvailable: Boolean
    fun toMap(): WritableMap {
        return Arguments.createMap().apply { putBoolean("isAvailable", isAvailable) }
    }
}
