/*
 * Exposes left and right hearing-aid details to React Native under the "Instrument" module name,
 * both as promise-based calls and as events. Each call runs inside SdkBridge.withSdk and reads or
 * writes the SDK's hearing.left and hearing.right objects. It then either resolves with a map
 * keyed "left" and "right" or logs and rejects with a call-specific error code. handleEvent,
 * invoked by the base class, answers name and state events by re-reading both sides and sending
 * the same map shapes that getName and getState resolve with, so pushed and fetched values look
 * alike to JavaScript.
 */
package com.dorrador.hearingAidBridge.instrument

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.dorrador.app.sdk.SDKModule
import com.dorrador.app.sdk.SdkBridge
import com.dorrador.hearingAidBridge.NamedValue
import com.dorrador.hearingAidBridge.stateLabel
import app.hearingaid.convert.sideFromString
import welledex.sdk.Side
import instrumentdata.InstrumentEvent
import instrumentdata.toInfoMap
import timber.log.Timber

/**
 * Registered as "Instrument"; besides the listener methods, JavaScript can call setName,
 * getModelInformation, getName and getState.
 */
class InstrumentModule(reactContext: ReactApplicationContext) :
    SDKModule("Instrument", reactContext) {
    companion object {
        const val TAG = "[Instrument]"
    }

    /*
     * Sends the event under its key.
     */
    private fun sendEvent(event: NamedValue, body: Any?) {
        // The lambda makes each event reach JavaScript named by its key.
        super.sendEvent(event, body) { it.key }
    }

    @ReactMethod
    override fun addListener(eventName: String) {
        super.addListener(eventName)
    }

    @ReactMethod
    fun setName(side: String, name: String, promise: Promise) {
        Timber.d("%s: setName %s for side: %s", TAG, name, side)

        // The promise is settled inside the withSdk block, whose argument it is the SDK.
        SdkBridge.withSdk {
            @Suppress("TooGenericExceptionCaught")
            try {
                // If mapping the string to a Side throws, the catch below rejects the promise the
                // same way as for an unsupported side.
                val sdkSide = sideFromString(side)

                when (sdkSide) {
                    Side.Left -> {
                        it.apiLayer.hearing.left.name = name
                    }
                    Side.Right -> {
                        it.apiLayer.hearing.right.name = name
                    }

                    else -> {
                        // Any Side other than Left or Right becomes an exception so it takes the
                        // same reject path, with the original string in the message.
                        throw IllegalArgumentException("Invalid side: $side")
                    }
                }

                // Resolves with null once the name property has been assigned; the promise carries
                // no value.
                promise.resolve(null)
            } catch (ex: Exception) {
                Timber.e(ex, "%s: setName error for side: %s", TAG, side)
                // A null exception message becomes "Unknown error" so the rejection always has
                // text.
                promise.reject("set-name-error", ex.message ?: "Unknown error", ex)
            }
        }
    }

    @ReactMethod
    fun getModelInformation(promise: Promise) {
        Timber.d("%s getModelInformation", TAG)

        SdkBridge.withSdk {
            @Suppress("TooGenericExceptionCaught")
            try {
                // Both sides go into one map; if reading either side throws, the whole call
                // rejects and no partial map is returned.
                promise.resolve(
                    Arguments.createMap().apply {
                        putMap("left", it.apiLayer.hearing.left.modelInformation.toInfoMap())
                        putMap("right", it.apiLayer.hearing.right.modelInformation.toInfoMap())
                    },
                )
            } catch (ex: Exception) {
                Timber.e(ex, "%s Failed to get model information", TAG)
                promise.reject(
                    "get-model-information-error",
                    "Failed to get model information: ${ex.message}",
                    ex,
                )
            }
        }
    }

    @ReactMethod
    fun getName(promise: Promise) {
        Timber.d("%s getName", TAG)

        SdkBridge.withSdk {
            @Suppress("TooGenericExceptionCaught")
            try {
                // The result has the same shape as the body of the three name events in
                // handleEvent, one name per side.
                promise.resolve(
                    Arguments.createMap().apply {
                        putString("left", it.apiLayer.hearing.left.name)
                        putString("right", it.apiLayer.hearing.right.name)
                    },
                )
            } catch (ex: Exception) {
                Timber.e(ex, "%s Failed to get name", TAG)
                promise.reject("get-name-error", "Failed to get name: ${ex.message}", ex)
            }
        }
    }

    @ReactMethod
    fun getState(promise: Promise) {
        Timber.d("%s getState", TAG)

        SdkBridge.withSdk {
            @Suppress("TooGenericExceptionCaught")
            try {
                promise.resolve(
                    Arguments.createMap().apply {
                        putString(
                            "left",
                            it.apiLayer.hearing.left?.state?.let { it.stateLabel() } ?: "unknown",
                        )
                        putString(
                            "right",
                            it.apiLayer.hearing.right?.state?.let { it.stateLabel() } ?: "unknown",
                        )
                    },
                )
            } catch (ex: Exception) {
                Timber.e(ex, "%s Failed to get state", TAG)
                promise.reject("get-state-error", "Failed to get state: ${ex.message}", ex)
            }
        }
    }

    override fun handleEvent(event: NamedValue) {
        when {
            // The three name events send the same body: both sides' current names read at send
            // time, which says neither which side changed nor whether the update worked; only the
            // event name tells them apart.
            event.key == InstrumentEvent.instrumentNameUpdateSuccess.key -> {
                SdkBridge.withSdk {
                    sendEvent(
                        event = InstrumentEvent.instrumentNameUpdateSuccess,
                        body = Arguments.createMap().apply {
                            putString("left", it.apiLayer.hearing.left.name)
                            putString("right", it.apiLayer.hearing.right.name)
                        },
                    )
                }
            }

            event.key == InstrumentEvent.instrumentNameUpdateFailed.key -> {
                SdkBridge.withSdk {
                    sendEvent(
                        event = InstrumentEvent.instrumentNameUpdateFailed,
                        body = Arguments.createMap().apply {
                            putString("left", it.apiLayer.hearing.left.name)
                            putString("right", it.apiLayer.hearing.right.name)
                        },
                    )
                }
            }

            event.key == InstrumentEvent.instrumentNameChanged.key -> {
                SdkBridge.withSdk {
                    sendEvent(
                        event = InstrumentEvent.instrumentNameChanged,
                        body = Arguments.createMap().apply {
                            putString("left", it.apiLayer.hearing.left.name)
                            putString("right", it.apiLayer.hearing.right.name)
                        },
                    )
                }
            }

            // Same null handling as getState: a missing side or state is sent as "unknown".
            event.key == InstrumentEvent.State.key -> {
                SdkBridge.withSdk {
                    sendEvent(
                        event = InstrumentEvent.State,
                        body = Arguments.createMap().apply {
                            putString(
                                "left",
                                it.apiLayer.hearing.left?.state?.let { it.stateLabel() }
                                    ?: "unknown",
                            )
                            putString(
                                "right",
                                it.apiLayer.hearing.right?.state?.let { it.stateLabel() }
                                    ?: "unknown",
                            )
                        },
                    )
                }
            }

            // Matched here so the Info event is not logged as unknown by the else branch; its
            // withSdk block is empty.
            event.key == InstrumentEvent.Info.key -> {
                // The Info event is not forwarded to JavaScript.
                SdkBridge.withSdk { }
            }

            else -> {
                // Any other key is only logged as a warning; no event is sent.
                Timber.w("%s: %s", TAG, "Unknown event $event")
            }
        }
    }

    @ReactMethod
    @Suppress("RedundantOverride")
    override fun removeListeners(count: Int) {
        super.removeListeners(count)
    }
}
