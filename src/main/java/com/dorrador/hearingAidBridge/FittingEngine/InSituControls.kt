/*
 * Exposes a hearing aid fitting engine's in-situ controls to React Native JavaScript, one ear at a
 * time. Calls from JS carry the side as a string, which sideFromString turns into a Side; only
 * Left and Right reach the SDK, and any other value is logged as a warning. In the other
 * direction, handleEvent turns SDK notifications into JS events by reading the current state or
 * playing flag of both sides at that moment. Every SDK access runs inside SdkBridge.withSdk, whose
 * lambda argument supplies apiLayer.
 */
package com.dorrador.hearingAidBridge.FittingEngine

import app.hearingaid.convert.InSituEvent
import app.hearingaid.convert.inSituStateName
import app.hearingaid.convert.sideFromString
import app.hearingaid.convert.toneModeFromString
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.dorrador.app.sdk.SDKModule
import com.dorrador.app.sdk.SdkBridge
import com.dorrador.hearingAidBridge.NamedValue
import welledex.sdk.Side
import welledex.sdk.Tone
import timber.log.Timber

class InSituControls(val reactContext: ReactApplicationContext): SDKModule("InSituControls", reactContext) {

    companion object {
        /**
         * Prefixed to every Timber message through the "%s: %s" format.
         */
        const val TAG: String = "[InSituControls]"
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
        // The event carries no payload, so values are read fresh from the SDK and both sides are
        // always sent together in one map, such as {left: stateName, right: stateName}, whichever
        // side raised the event; events other than these two are ignored.
        when (event) {
            InSituEvent.InSituControlsStateChanged -> {
                SdkBridge.withSdk {
                    sendEvent(InSituEvent.InSituControlsStateChanged, Arguments.createMap().apply {
                        // inSituStateName turns the SDK state into a string because the map sent
                        // to JS holds plain values.
                        putString("left", inSituStateName(it.apiLayer.fittingEngine.left.inSituControls.state))
                        putString("right", inSituStateName(it.apiLayer.fittingEngine.right.inSituControls.state))
                    })
                }
            }
            InSituEvent.InSituControlsPlaying -> {
                SdkBridge.withSdk {
                    sendEvent(InSituEvent.InSituControlsPlaying, Arguments.createMap().apply {
                        // The playing flags go out as booleans, not names, so JS receives {left:
                        // true/false, right: true/false}.
                        putBoolean("left",it.apiLayer.fittingEngine.left.inSituControls.playing)
                        putBoolean("right",it.apiLayer.fittingEngine.right.inSituControls.playing)
                    })
                }
            }
        }
    }

    /**
     * Start the In Situ process for a given [side].
     *
     * @param side string representation of the Side
     */
    @ReactMethod
    fun start(side: String) {
        Timber.d("%s: %s", TAG, "start for side: $side")
        // The side is parsed before withSdk here, so an unsupported side is logged without
        // entering the SDK block.
        when (sideFromString(side)) {
            Side.Left -> SdkBridge.withSdk { it.apiLayer.fittingEngine.left.inSituControls.start() }
            Side.Right -> SdkBridge.withSdk { it.apiLayer.fittingEngine.right.inSituControls.start() }
            else -> Timber.w("%s: %s", TAG, "start called with unsupported side: $side")
        }
    }

    /**
     * Stop the In Situ process for a given [side].
     *
     * @param side string representation of the Side
     */
    @ReactMethod
    fun stop(side: String) {
        SdkBridge.withSdk {
            Timber.d("%s: %s", TAG, "stop for side: $side")
            // Unlike start, the parse and the warning both happen inside the withSdk block.
            when (sideFromString(side)) {
                Side.Left -> it.apiLayer.fittingEngine.left.inSituControls.stop()
                Side.Right -> it.apiLayer.fittingEngine.right.inSituControls.stop()
                else -> Timber.w("%s: %s", TAG, "stop called with unsupported side: $side")
            }
        }
    }

    /**
     * Plays a tone with the given frequency, level and tone mode on the given [side] for [duration].
     */
    @ReactMethod
    fun playTone(side: String, frequency: Double, dbHL: Double, toneMode: String, duration: Int) {
        SdkBridge.withSdk {
            Timber.d("%s: %s", TAG, "playTone for side: $side, frequency: $frequency, dbHL: $dbHL, toneMode: $toneMode, duration: $duration")
            // The Tone is built before the side check, so toneModeFromString runs even when the
            // side is unsupported; for example, a side parsed as Side.Left with 1000.0, 40.0 and
            // 500 hands Tone(1000.0, 40.0, mode) and 500 to the left controls.
            val tone = Tone(frequency, dbHL, toneModeFromString(toneMode))

            when (sideFromString(side)) {
                Side.Left -> it.apiLayer.fittingEngine.left.inSituControls.playTone(tone, duration)
                Side.Right -> it.apiLayer.fittingEngine.right.inSituControls.playTone(tone, duration)
                else -> Timber.w("%s: %s", TAG, "playTone called with unsupported side: $side")
            }
        }
    }

    /**
     * Ends a tone on one side, with the same side handling as playTone.
     */
    @ReactMethod
    fun stopTone(side: String) {
        SdkBridge.withSdk {
            Timber.d("%s: %s", TAG, "stopTone for side: $side")
            when (sideFromString(side)) {
                Side.Left -> it.apiLayer.fittingEngine.left.inSituControls.stopTone()
                Side.Right -> it.apiLayer.fittingEngine.right.inSituControls.stopTone()
                else -> Timber.w("%s: %s", TAG, "stopTone called with unsupported side: $side")
            }
        }
    }
}
