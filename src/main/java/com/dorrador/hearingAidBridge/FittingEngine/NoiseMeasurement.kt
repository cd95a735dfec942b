/*
 * Bridges per-ear ambient noise measurement in the fitting engine to React Native JavaScript. JS
 * starts and stops reading for one side by passing a side string, and unsupported sides are only
 * logged. SDK noise events come in already split by side and are forwarded under their own name,
 * carrying either the side's state name or the map noiseToMap builds from that side's noise
 * object, read at handling time through SdkBridge.withSdk.
 */
package com.dorrador.hearingAidBridge.FittingEngine

import app.hearingaid.convert.NoiseEvent
import app.hearingaid.convert.noiseToMap
import app.hearingaid.convert.readNoiseStateName
import app.hearingaid.convert.sideFromString
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.dorrador.app.sdk.SDKModule
import com.dorrador.app.sdk.SdkBridge
import com.dorrador.hearingAidBridge.NamedValue
import welledex.sdk.Side
import timber.log.Timber

class NoiseMeasurement(private val reactContext: ReactApplicationContext): SDKModule("NoiseMeasurement", reactContext) {

    companion object {
        const val TAG: String = "[NoiseMeasurement]"
    }

    @ReactMethod
    override fun addListener(eventName: String) {
        super.addListener(eventName)
    }

    @ReactMethod
    override fun removeListeners(count: Int) {
        super.removeListeners(count)
    }

    /** Handles events from the hearing aid SDK
     * @param event one of the supported events
     */
    override fun handleEvent(event: NamedValue) {
        // The incoming event is reused as the outgoing name, so JS subscribes to each side and
        // kind separately; any other event is ignored.
        when (event) {
            NoiseEvent.NoiseCurrentStateLeft -> {
                SdkBridge.withSdk {
                    sendEvent(event, Arguments.createMap().apply {
                        // Only the state name is sent, under the single key "state".
                        putString("state", readNoiseStateName(it.apiLayer.fittingEngine.left.noise.state))
                    })
                }
            }
            NoiseEvent.NoiseCurrentStateRight -> {
                SdkBridge.withSdk {
                    sendEvent(event, Arguments.createMap().apply {
                        putString("state", readNoiseStateName(it.apiLayer.fittingEngine.right.noise.state))
                    })
                }
            }
            NoiseEvent.NoiseLevelLeft -> {
                SdkBridge.withSdk {
                    // The payload is whatever noiseToMap builds from the left side's whole noise
                    // object.
                    sendEvent(event, noiseToMap(it.apiLayer.fittingEngine.left.noise))
                }
            }
            NoiseEvent.NoiseLevelRight -> {
                SdkBridge.withSdk {
                    sendEvent(event, noiseToMap(it.apiLayer.fittingEngine.right.noise))
                }
            }
        }
    }

    @ReactMethod
    fun startReadingAmbientNoise(side: String) {
        Timber.d("%s: %s", TAG, "startReadingAmbientNoise for side: $side")
        // The side is parsed outside withSdk, so an unsupported side is logged without touching
        // the SDK; start is always passed true.
        when (sideFromString(side)) {
            Side.Left -> SdkBridge.withSdk { it.apiLayer.fittingEngine.left.noise.start(true) }
            Side.Right -> SdkBridge.withSdk { it.apiLayer.fittingEngine.right.noise.start(true) }
            else -> Timber.w("%s: %s", TAG, "startReadingAmbientNoise called with unsupported side: $side")
        }
    }

    @ReactMethod
    fun stopReadingAmbientNoise(side: String) {
        Timber.d("%s: %s", TAG, "stopReadingAmbientNoise for side: $side")
        // Same dispatch as startReadingAmbientNoise, calling stop on the chosen side's noise
        // object.
        when (sideFromString(side)) {
            Side.Left -> SdkBridge.withSdk { it.apiLayer.fittingEngine.left.noise.stop() }
            Side.Right -> SdkBridge.withSdk { it.apiLayer.fittingEngine.right.noise.stop() }
            else -> Timber.w("%s: %s", TAG, "stopReadingAmbientNoise called with unsupported side: $side")
        }
    }
}
