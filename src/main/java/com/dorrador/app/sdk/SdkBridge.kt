/*
 * Lazily created singleton around the hearing SDK that turns the SDK's string events into typed
 * values and records whether attaching the hearing succeeded. Construction registers a global SDK
 * listener, starts a watcher on the shared emitter for the attach outcome, and then creates the
 * API layer. withSdk runs caller blocks on the main thread. isInstrumentUsable gates work on the
 * attach outcome, the discovery state and the instrument state.
 */
package com.dorrador.app.sdk

import android.os.Handler
import android.os.Looper
import com.dorrador.hearingAidBridge.AccessoryEvent
import com.dorrador.hearingAidBridge.NamedValue
import com.dorrador.shared.ReactPromiseEmitter
import welledex.sdk.APILayer
import welledex.sdk.AbstractEventListener
import welledex.sdk.DiscoverState
import welledex.sdk.EventCentral
import welledex.sdk.Hearing
import welledex.sdk.Instrument
import welledex.sdk.State
import app.hearingaid.convert.FittingEvent
import app.hearingaid.convert.InSituEvent
import app.hearingaid.convert.NoiseEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import hearingdata.HearingEvent
import instrumentdata.InstrumentEvent
import timber.log.Timber
import unnamed.StructuredLog

class SdkBridge private constructor(private val emitter: SdkEventEmitter) {
    /**
     * Stays false until the watcher sees HearingAttached, and HearingAttachFailed sets it back to
     * false.
     */
    var isInitialized = false

    val hearing: Hearing
    val apiLayer: APILayer

    init {

        // Log SDK messages and forward SDK events to the emitter
        EventCentral.addListener(
                object : AbstractEventListener() {
                    override fun log(message: String?) {
                        if (null != message) {
                            // Messages that parse as structured logs are reported as well as
                            // written to the debug log.
                            StructuredLog.parse(message)?.report()
                            Timber.d("%s: %s", "SDK", "[GN-SDK] $message")
                        }
                    }

                    override fun handleEvent(event: String?) {
                        // Main.immediate runs emission inline when the SDK calls from the main
                        // thread, and posts it to the main thread otherwise.
                        CoroutineScope(Dispatchers.Main.immediate).launch {
                            if (null == event) return@launch
                            // The name is tried against each event family in turn and the first
                            // match wins. A name that no family knows is dropped without any log.
                            var mapped: NamedValue? =
                                    AccessoryEvent.fromName(event)
                                            ?: FittingEvent.fromName(event)
                                                    ?: NoiseEvent.fromName(event)
                                                            ?: InSituEvent.fromName(event)
                                                                    ?: HearingEvent.fromName(event)
                                                                            ?: InstrumentEvent.fromName(event)

                            if (null == mapped) return@launch

                            Timber.d("%s: %s", "SDK", "[GN-SDK] ${mapped.name}")
                            emitter.emit(mapped)
                        }
                    }
                }
        )

        // Wait until attaching the hearing succeeds or fails, then stop listening
        CoroutineScope(ReactPromiseEmitter.getDefaultCoroutineContext()).launch {
            emitter.collectEach {
                if (it == AccessoryEvent.HearingAttached) {
                    Timber.d("%s: %s", "BRIDGE", "[SDK] initialize: SUCCESS")
                    isInitialized = true
                    this.cancel()
                } else if (it == AccessoryEvent.HearingAttachFailed) {
                    Timber.e("%s: %s", "BRIDGE", "[SDK] initialize: FAILED")
                    isInitialized = false
                    this.cancel()
                }
            }
        }

        Timber.d("%s: %s", "BRIDGE", "[SDK] will initialize")
        this.apiLayer = APILayer()
        this.hearing = this.apiLayer.hearing
    }

    fun isInstrumentUsable(instrument: Instrument): Boolean {
        if (!isInitialized) {
            return false
        }

        // Only the DiscoverKnownHIs and Idle discovery states allow use, and every other state
        // returns false.
        if (hearing.discoverState != DiscoverState.DiscoverKnownHIs &&
                        hearing.discoverState != DiscoverState.Idle
        ) {
            return false
        }

        if (instrument.state == State.NotUsed) {
            return false
        }

        return true
    }

    companion object {
        /**
         * Shared by the bridge and by every SDKModule, so each module collects the same stream of
         * mapped events.
         */
        val sharedEmitter = SdkEventEmitter()

        @Volatile
        private var instance: SdkBridge? = null
            private set(value) {
                field = value
            }

        var isReady = true
            private set(value) {
                field = value
            }

        /**
         * Double-checked locking: the volatile read skips the lock once an instance exists, and
         * the second read inside synchronized ensures that two racing threads build only one
         * bridge.
         */
        fun getInstance(): SdkBridge {
            if (!isReady && Looper.myLooper() == Looper.getMainLooper()) {
            }
            return instance
                    ?: synchronized<SdkBridge>(this) {
                                instance
                                        ?: SdkBridge(sharedEmitter).also { instance = it }
                            }
        }

        val isInitialized: Boolean get() = getInstance().isInitialized

        private fun runSafely(function: (SdkBridge) -> Unit) {
            try {
                function(getInstance())
            } catch (t: Throwable) {
                Timber.w("%s: %s", "BRIDGE", "[SDK] error running on main async: $t")
            }
        }

        private val mainHandler = Handler(Looper.getMainLooper())

        /**
         * On the main thread the block runs before withSdk returns. From any other thread it is
         * posted to the main looper and runs later. In both paths, errors are logged as warnings
         * and never reach the caller.
         */
        fun withSdk(runnable: (SdkBridge) -> Unit) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                try {
                    runnable(getInstance())
                } catch (t: Throwable) {
                    Timber.w("%s: %s", "BRIDGE", "[SDK] error running on main sync: $t")
                }
            } else {
                mainHandler.post { runSafely(runnable) }
            }
        }
    }
}
