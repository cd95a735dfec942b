/*
 * Holds bass, middle and treble gains as doubles. It is built from an instrument's
 * bassMiddleTreble values and turned into a React Native map for JavaScript.
 */
package com.dorrador.hearingAidBridge

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import welledex.sdk.Instrument

data class GainInfo(val bass: Double, val middle: Double, val treble: Double) {


    /**
     * Keys match the property names, so JavaScript receives an object with bass, middle and
     * treble.
     */
    fun toWritableMap(): WritableMap = Arguments.createMap().apply {
        putDouble("bass", bass)
        putDouble("middle", middle)
        putDouble("treble", treble)
    }

    override fun toString(): String = "Gains(bass=$bass, middle=$middle, treble=$treble)"

    companion object {
        fun fromInstrument(instrument: Instrument): GainInfo =
            GainInfo(
                instrument.bassMiddleTreble.bass.toDouble(),
                instrument.bassMiddleTreble.middle.toDouble(),
                instrument.bassMiddleTreble.treble.toDouble()
            )
    }
}
