/*
 * Bridges hearing-aid SDK events to React Native under the "Hearing" module name. The base class
 * calls handleEvent with a NamedValue. For state-change events, the handler reads the current
 * value from the SDK's hearing layer and turns it into a string label, a boolean or an array. It
 * wraps that value in a one-entry map and sends it, while attach and search-outcome events go out
 * with no body. JavaScript sees each event named by its key and subscribes through addListener and
 * removeListeners, which are redeclared here only to carry @ReactMethod.
 */
package com.dorrador.hearingAidBridge.hearing

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.dorrador.app.sdk.SDKModule
import com.dorrador.app.sdk.SdkBridge
import com.dorrador.hearingAidBridge.NamedValue
import com.dorrador.hearingAidBridge.bluetoothStateLabel
import com.dorrador.hearingAidBridge.bondStateLabel
import com.dorrador.hearingAidBridge.discoverIdleStatusLabel
import com.dorrador.hearingAidBridge.discoverStateLabel
import com.dorrador.hearingAidBridge.toWritableArray
import com.dorrador.hearingAidBridge.trustedBondStateLabel
import welledex.sdk.DetectedSystem
import hearingdata.HearingEvent
import hearingdata.toWritableMap
import timber.log.Timber

/**
 * Registered with the base class as "Hearing"; apart from the two listener methods it declares
 * nothing callable from JavaScript, so everything JavaScript gets from it arrives as an event.
 */
class HearingModule(reactContext: ReactApplicationContext) :
    SDKModule("Hearing", reactContext) {
    companion object {
        /**
         * Prefix put before each log line from this module, as in "[Hearing]: Unknown event ...".
         */
        const val TAG = "[Hearing]"
    }

    /*
     * Sends the event under its key.
     */
    private fun sendEvent(event: NamedValue, body: Any?) {
        // The trailing lambda picks the string the base class sends under, so a JavaScript
        // listener has to subscribe to the event's key to receive it.
        super.sendEvent(event, body) { it.key }
    }

    override fun handleEvent(event: NamedValue) {
        // Branches compare keys, not objects, so any NamedValue whose key equals a HearingEvent
        // key is handled as that event; branches are tried in order and the first match wins.
        when {
            /*
             * Events whose body is read from the SDK state.
             */
            event.key == HearingEvent.TrustedBondPhase.key -> {
                // The body is read from the SDK inside withSdk rather than taken from the incoming
                // event, so JavaScript gets whatever value the hearing layer holds when this block
                // runs.
                SdkBridge.withSdk {
                    sendEvent(
                        event = HearingEvent.TrustedBondPhase,
                        body = Arguments.createMap().apply {
                            // The phase is turned into a string label so JavaScript receives text
                            // under the map key "trustedBondPhase".
                            putString(
                                "trustedBondPhase",
                                it.apiLayer.hearing.trustedBondPhase.trustedBondStateLabel(),
                            )
                        },
                    )
                }
            }

            event.key == HearingEvent.DiscoverState.key -> {
                SdkBridge.withSdk {
                    sendEvent(
                        event = HearingEvent.DiscoverState,
                        body = Arguments.createMap().apply {
                            putString(
                                "discoverState",
                                it.apiLayer.hearing.discoverState.discoverStateLabel(),
                            )
                        },
                    )
                }
            }

            event.key == HearingEvent.DiscoverIdleStatus.key -> {
                SdkBridge.withSdk {
                    sendEvent(
                        event = HearingEvent.DiscoverIdleStatus,
                        body = Arguments.createMap().apply {
                            putString(
                                "discoverIdleStatus",
                                it.apiLayer.hearing.discoverIdleStatus.discoverIdleStatusLabel(),
                            )
                        },
                    )
                }
            }

            event.key == HearingEvent.ConnectionStarted.key -> {
                SdkBridge.withSdk {
                    sendEvent(
                        event = HearingEvent.ConnectionStarted,
                        body = Arguments.createMap().apply {
                            // Sent as a boolean, not a label, unlike the state branches above.
                            putBoolean("connectionStarted", it.apiLayer.hearing.connectionStarted)
                        },
                    )
                }
            }

            event.key == HearingEvent.HearingSystemBondState.key -> {
                SdkBridge.withSdk {
                    sendEvent(
                        event = HearingEvent.HearingSystemBondState,
                        body = Arguments.createMap().apply {
                            putString(
                                "hearingSystemBondState",
                                it.apiLayer.hearing.hearingSystemBondState.bondStateLabel(),
                            )
                        },
                    )
                }
            }

            event.key == HearingEvent.Detecting.key -> {
                SdkBridge.withSdk {
                    sendEvent(
                        event = HearingEvent.Detecting,
                        body = Arguments.createMap().apply {
                            putBoolean("detecting", it.apiLayer.hearing.detecting)
                        },
                    )
                }
            }

            event.key == HearingEvent.DetectedSystems.key -> {
                SdkBridge.withSdk {
                    sendEvent(
                        event = HearingEvent.DetectedSystems,
                        body = Arguments.createMap().apply {
                            putArray(
                                "detectedSystems",
                                it.apiLayer.hearing.detectedSystems.toWritableArray(DetectedSystem::toWritableMap),
                            )
                        },
                    )
                }
            }

            event.key == HearingEvent.BLEManagerState.key -> {
                SdkBridge.withSdk {
                    sendEvent(
                        event = HearingEvent.BLEManagerState,
                        body = Arguments.createMap().apply {
                            putString(
                                "bleManagerState",
                                it.apiLayer.hearing.bleManagerState.bluetoothStateLabel(),
                            )
                        },
                    )
                }
            }
            /*
             * Events with no body.
             */
            event.key == HearingEvent.HearingAttached.key -> sendEvent(event, null)
            // These outcome branches forward the incoming event itself with a null body, so the
            // listener learns only that the event happened.
            event.key == HearingEvent.HearingAttachFailed.key -> sendEvent(event, null)
            event.key == HearingEvent.FoundNoHearingAids.key -> sendEvent(event, null)
            event.key == HearingEvent.ResolvingHearingAid.key -> sendEvent(event, null)
            event.key == HearingEvent.FoundIncompleteHearingAids.key -> sendEvent(event, null)
            event.key == HearingEvent.FoundCompleteHearingAids.key -> sendEvent(event, null)

            else -> {
                // Unknown keys are logged as a warning and dropped; nothing reaches JavaScript.
                Timber.w("%s: %s", TAG, "Unknown event $event")
            }
        }
    }

    @ReactMethod
    @Suppress("RedundantOverride")
    override fun addListener(eventName: String) {
        super.addListener(eventName)
    }

    @ReactMethod
    @Suppress("RedundantOverride")
    override fun removeListeners(count: Int) {
        super.removeListeners(count)
    }
}
