/*
 * Holds a retail flag read from a React Native map, where a missing isRetail key yields false
 * instead of failing.
 */
package com.dorrador.hearingAidBridge

import com.facebook.react.bridge.ReadableMap

class RetailConfig(val retail: Boolean) {

    companion object {
        fun fromReadableMap(dict: ReadableMap): RetailConfig {
            return RetailConfig(
                    retail = if (dict.hasKey("isRetail")) dict.getBoolean("isRetail") else false
            )
        }
    }
}
