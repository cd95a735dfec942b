/*
 * Holds whether the hearing-aid feature is enabled, always reports itself available, and converts
 * both flags into a React Native map for the JavaScript side.
 */
package com.dorrador.hearingAidBridge

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap

data class AvailabilityStatus(val isEnabled: Boolean) : HearingAidStatus {
    override val isAvailable: Boolean = true

    override fun toMap(): WritableMap {
        val map = Arguments.createMap()
        map.putBoolean("isAvailable", isAvailable)
        map.putBoolean("isEnabled", isEnabled)
        return map
    }

    /**
     * Equality and hash use only isEnabled, since isAvailable is the same constant for every
     * instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AvailabilityStatus) return false
        return isEnabled == other.isEnabled
    }

    override fun hashCode(): Int = isEnabled.hashCode()

    override fun toString(): String = "${AvailabilityStatus::class.simpleName}(isEnabled=$isEnabled)"
}
