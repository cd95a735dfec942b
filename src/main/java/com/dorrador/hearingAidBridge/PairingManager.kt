/*
 * Turns the hearing SDK's idle status, discover state and trusted bond phase into one string
 * pairing state and pushes pairing updates to JS. handleState filters incoming event names and
 * passes pairing events to onPairingEvent. onPairingEvent logs the SDK state and sends up to four
 * events: PairingState only when the state changed, PairingDetecting for detection events,
 * PairingProgress for connecting progress, and PairingFullState every time. The state is resolved
 * in a fixed order: idle status first, then discover state, then bond phase. lastPairingState and
 * deviceDetectingStatus carry values between events and change only in onPairingEvent; fetchState
 * returns the same snapshot on demand.
 */
package com.dorrador.hearingAidBridge

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap
import com.dorrador.app.sdk.SdkBridge

import welledex.sdk.DetectedSystem
import welledex.sdk.DiscoverIdleStatus
import welledex.sdk.DiscoverState
import welledex.sdk.Hearing
import welledex.sdk.Instrument
import welledex.sdk.SystemConfiguration
import welledex.sdk.TrustedBondState

import mappers.DetectedSystemMapper

import timber.log.Timber

class PairingManager(
    private var reactContext: ReactApplicationContext,
    private val hearing: Hearing,
) {
    /**
     * Starts as "init", which no mapping method returns, so the first pairing event always sends
     * PairingState.
     */
    private var lastPairingState: String = "init"
    /**
     * Stays "not-started" until an event changes it through detectingStatusFor; fullState and
     * PairingDetecting report it as it stands.
     */
    private var deviceDetectingStatus: String = "not-started"
    /**
     * A null or empty event, a bond phase event or a connecting progress event keeps the previous
     * status. Any other event outside the five listed,
     * such as DiscoverState or ResolvingHearingAid, sets "scanning-in-progress".
     */
    private fun detectingStatusFor(str: String?): String {
        // Keys are tested in order and the first match decides. DiscoverIdleStatus, like
        // DiscoverState, falls through to "scanning-in-progress". Example: FoundNoHearingAids.key
        // gives "scanning-found-nothing".
        return if (str.isNullOrEmpty()) this.deviceDetectingStatus else if (str == AccessoryEvent.Detecting.key) "scanning-in-progress" else if (str == AccessoryEvent.DetectedSystems.key) "scanned-system" else if (str == AccessoryEvent.FoundNoHearingAids.key) "scanning-found-nothing" else if (str == AccessoryEvent.FoundCompleteHearingAids.key) "scanning-found-complete-instruments" else if (str == AccessoryEvent.FoundIncompleteHearingAids.key) "scanning-found-incomplete-instruments" else if (str == AccessoryEvent.TrustedBondPhase.key || str == AccessoryEvent.ConnectingProgress.key) this.deviceDetectingStatus else "scanning-in-progress"
    }

    /**
     * onPairingEvent and fullState both get their state here, so they always report the same
     * mapping.
     */
    private fun currentPairingState(): String {
        return pairingStateFromIdleStatus()
    }

    /**
     * A settled idle outcome wins over discover and bond state: FailedTimeout gives
     * "error-timeout" even if the bond phase is TrustedConnected. Only NotIdle looks further, and
     * any idle status not listed gives "unhandled-state".
     */
    private fun pairingStateFromIdleStatus(): String {
        val discoverIdleStatus: DiscoverIdleStatus = this.hearing.discoverIdleStatus
        return when {
            discoverIdleStatus == DiscoverIdleStatus.OkCompleteSystem -> {
                "pairing-complete"
            }
            discoverIdleStatus == DiscoverIdleStatus.FailedBluetoothOff -> {
                "error-bluetooth-off"
            }
            discoverIdleStatus == DiscoverIdleStatus.FailedTimeout -> {
                "error-timeout"
            }
            discoverIdleStatus == DiscoverIdleStatus.FailedHIsDisconnected -> {
                "error-disconnected"
            }
            discoverIdleStatus == DiscoverIdleStatus.FailedUnsupportedHIs -> {
                "error-unsupported"
            }
            discoverIdleStatus == DiscoverIdleStatus.FailedNoPairedHIs -> {
                "error-no-mfi-instruments"
            }
            discoverIdleStatus == DiscoverIdleStatus.FailedTrustedBondAuthBlocked -> {
                "error-bond-auth-blocked"
            }
            discoverIdleStatus == DiscoverIdleStatus.FailedTrustedBondAuthNotAccepted -> {
                "error-bond-auth-rejected"
            }
            discoverIdleStatus == DiscoverIdleStatus.FailedUnexpectedError -> {
                "error-unknown"
            }
            discoverIdleStatus == DiscoverIdleStatus.NotIdle -> {
                pairingStateFromDiscoverState()
            }
            else -> {
                "unhandled-state"
            }
        }
    }

    /**
     * Reached only when the idle status is NotIdle. Undecided with no bond phase stays
     * "discover-undecided"; otherwise Undecided, DiscoverUnknownHIs and unfinished
     * DiscoverKnownHIs report the bond phase instead. That path can still return "bonding-none"
     * for DiscoverUnknownHIs.
     */
    private fun pairingStateFromDiscoverState(): String {
        val discoverState: DiscoverState = this.hearing.discoverState
        return when {
            discoverState == DiscoverState.Undecided -> {
                if (this.hearing.trustedBondPhase == TrustedBondState.None) {
                    "discover-undecided"
                } else {
                    pairingStateFromBondPhase()
                }
            }
            discoverState == DiscoverState.Idle -> {
                "discover-idle"
            }
            discoverState == DiscoverState.DiscoverUnknownHIs -> {
                pairingStateFromBondPhase()
            }
            discoverState == DiscoverState.DiscoverKnownHIs -> {
                // Progress below 1.0 reports the bond phase. Example: 0.4 with the bond phase at
                // Connecting gives "bonding-connecting", while 1.0 or more gives "discover-known".
                if (this.hearing.discoverProgress < 1.0) pairingStateFromBondPhase() else "discover-known"
            }
            discoverState == DiscoverState.Initialising -> {
                "discover-initialising"
            }
            else -> {
                "discover-unhandled"
            }
        }
    }

    /**
     * Maps each bond phase to one string, and any phase not listed gives "bonding-unknown". It is
     * called only from pairingStateFromDiscoverState.
     */
    private fun pairingStateFromBondPhase(): String {
        val trustedBondPhase: TrustedBondState = this.hearing.trustedBondPhase
        return when {
            trustedBondPhase == TrustedBondState.None -> {
                "bonding-none"
            }
            trustedBondPhase == TrustedBondState.Connecting -> {
                "bonding-connecting"
            }
            trustedBondPhase == TrustedBondState.WaitingForBoot -> {
                "bonding-needs-reboot"
            }
            trustedBondPhase == TrustedBondState.BootingDisconnected -> {
                "bonding-devices-off"
            }
            trustedBondPhase == TrustedBondState.BootingNotTrustedConnected -> {
                "bonding-reconnecting"
            }
            trustedBondPhase == TrustedBondState.StartingTrustedBond -> {
                "bonding-attempting-trusted-bond"
            }
            trustedBondPhase == TrustedBondState.NotTrustedConnected -> {
                "bonding-no-trusted-bond"
            }
            trustedBondPhase == TrustedBondState.TrustedConnected -> {
                "bonding-established-trusted-bond"
            }
            else -> {
                "bonding-unknown"
            }
        }
    }

    /**
     * Systems keep their SDK order. An empty detectedSystems array gives an empty JS array.
     */
    private fun foundDevices(): WritableArray {
        val detectedSystems: Array<DetectedSystem> = this.hearing.detectedSystems
        val arrayList = ArrayList<DetectedSystem>()
        for (detectedSystem in detectedSystems) {
            // Bimodal systems and systems without a configuration are left out
            if (!arrayOf(SystemConfiguration.Bimodal.systemConfigurationLabel(), SystemConfiguration.None.systemConfigurationLabel()).toList().contains(detectedSystem.configuration)) {arrayList.add(detectedSystem)}
        }
        return DetectedSystemMapper.toWritableArray(arrayList)
    }

    /**
     * Builds the snapshot returned by fetchState and sent as PairingFullState, reading all SDK
     * values fresh at call time.
     */
    private fun fullState(): WritableMap {
        val map = Arguments.createMap()
        map.putString("pairingState", currentPairingState())
        map.putString("discoverState", this.hearing.discoverState.discoverStateLabel())
        map.putString("discoverIdleStatus", this.hearing.discoverIdleStatus.discoverIdleStatusLabel())
        map.putString("trustedBondPhase", this.hearing.trustedBondPhase.trustedBondStateLabel())
        map.putBoolean("hasPaired", this.hearing.hasPairedInInstruments)
        map.putDouble("discoverProgress", this.hearing.discoverProgress)
        // leftConnectionProgress appears only when a left instrument exists, and
        // rightConnectionProgress follows the same rule below, so JS must treat both keys as
        // optional.
        this.hearing.left?.let {
            map.putDouble("leftConnectionProgress", this.hearing.left?.connectionProgress ?: 0.0)
        }
        this.hearing.right?.let {
            map.putDouble("rightConnectionProgress", this.hearing.right?.connectionProgress ?: 0.0)
        }
        map.putBoolean("isDetecting", this.hearing.detecting)
        map.putString("deviceDetectingStatus", this.deviceDetectingStatus)
        map.putArray("foundDevices", foundDevices())
        return map
    }

    /**
     * Computes the pairing state first, then updates deviceDetectingStatus. The update must happen
     * before the events below, so that PairingDetecting and PairingFullState carry the status for
     * this event.
     */
    private fun onPairingEvent(str: String?, sdkBridge: SdkBridge) {
        val pairingState = currentPairingState()
        this.deviceDetectingStatus = detectingStatusFor(str)
        Timber.d("[PairingManager] PairingState = $pairingState")
        val discoverIdleStatus = this.hearing.discoverIdleStatus
        Timber.d("[PairingManager] discoverIdleStatus = ${discoverIdleStatus.discoverIdleStatusLabel()}")
        val discoverState = this.hearing.discoverState
        Timber.d("[PairingManager] discoverState = ${discoverState.discoverStateLabel()}")
        val trustedBondPhase = this.hearing.trustedBondPhase
        Timber.d("[PairingManager] trustedBondPhase = ${trustedBondPhase.trustedBondStateLabel()}")
        // The two single-side branches log only the instrument that exists. The else branch covers
        // both present and both absent; when both are absent it logs null for each side.
        val isRightNull = this.hearing.right == null
        when {
            isRightNull && this.hearing.left != null -> {
                Timber.d("[PairingManager] connectionProgress = left: ${this.hearing.left?.connectionProgress}")
            }
            this.hearing.left == null && this.hearing.right != null -> {
                Timber.d("[PairingManager] connectionProgress = right: ${this.hearing.right?.connectionProgress}")
            }
            else -> {
                 Timber.d("[PairingManager] connectionProgress = left: ${this.hearing.left?.connectionProgress}\tright: ${this.hearing.right?.connectionProgress}")
            }
        }
        val hasPairedInInstruments = this.hearing.hasPairedInInstruments
        Timber.d("[PairingManager] hasPairedInInstruments = ${hasPairedInInstruments}")
        Timber.d("[PairingManager] --------------------------------------------------------------------")
        // Sends PairingState only on a change, comparing with the last value sent. The stored
        // value is updated after sending, so repeated events with the same state send nothing.
        if (pairingState != this.lastPairingState) {
            sendEvent("PairingState", pairingState, this.reactContext)
            this.lastPairingState = pairingState
        }
        // Six detection keys send PairingDetecting. ResolvingHearingAid is one of them, and
        // detectingStatusFor maps it to "scanning-in-progress" through its fallback.
        if (listOf(
                AccessoryEvent.Detecting.key,
                AccessoryEvent.DetectedSystems.key,
                AccessoryEvent.ResolvingHearingAid.key,
                AccessoryEvent.FoundNoHearingAids.key,
                AccessoryEvent.FoundCompleteHearingAids.key,
                AccessoryEvent.FoundIncompleteHearingAids.key,
            ).contains(str)
        ) {
            val map = Arguments.createMap()
            map.putBoolean("isDetecting", this.hearing.detecting)
            map.putString("deviceDetectingStatus", this.deviceDetectingStatus)
            map.putArray("foundDevices", foundDevices())
            sendEvent("PairingDetecting", map, this.reactContext)
        }
        // Only sides with an instrument get a key. If both are absent, an empty map is still sent
        // as PairingProgress.
        if (listOf(AccessoryEvent.ConnectingProgress.key).contains(str)) {
            val map = Arguments.createMap()
            if (this.hearing.left != null) {
                 val key: String = "leftConnectionProgress"
                 val instrument: Instrument? = this.hearing.left
                 var progress: Double = 0.0
                 if (instrument != null) {
                     progress =  instrument.connectionProgress
                 }
                 map.putDouble(key, progress  )
            }
            if (this.hearing.right != null) {
                 val key: String = "rightConnectionProgress"
                 val instrument: Instrument? = this.hearing.right
                 var progress: Double = 0.0
                 if (instrument != null) {
                     progress =  instrument.connectionProgress
                 }
                 map.putDouble(key, progress  )
            }
            sendEvent("PairingProgress", map, this.reactContext)
        }
        // Sent after the narrower events on every call, whatever the event.
        sendEvent("PairingFullState", fullState(), this.reactContext)
    }

    /**
     * Resolves the promise with a full pairing state snapshot.
     */
    fun fetchState(promise: Promise) {
        // The promise is resolved inside the callback given to SdkBridge.withSdk, not directly in
        // this method.
        SdkBridge.withSdk { sdkBridge ->
            val map = fullState()
            promise.resolve(map)
        }
    }

    /**
     * Publishes the pairing state to JS when the given event is pairing-related.
     */
    fun handleState(str: String?) {
        // Uses the same ten keys as isPairingKey, so a change to the set must be made in both
        // methods.
        val discoverStateEvent: String = AccessoryEvent.DiscoverState.key
        val discoverIdleStatusEvent: String = AccessoryEvent.DiscoverIdleStatus.key
        val trustedBondPhaseEvent: String = AccessoryEvent.TrustedBondPhase.key
        val connectingProgressEvent: String = AccessoryEvent.ConnectingProgress.key
        val detectingEvent: String = AccessoryEvent.Detecting.key
        val detectedSystemsEvent: String = AccessoryEvent.DetectedSystems.key
        val resolvingHearingAidEvent: String = AccessoryEvent.ResolvingHearingAid.key
        val foundNoHearingAidsEvent: String = AccessoryEvent.FoundNoHearingAids.key
        val foundCompleteHearingAidsEvent: String = AccessoryEvent.FoundCompleteHearingAids.key
        val foundIncompleteHearingAidsEvent: String = AccessoryEvent.FoundIncompleteHearingAids.key
        // Any other event, null included, is ignored: no event is sent and the stored pairing and
        // detecting state stay as they were.
        if (str == discoverStateEvent || str == discoverIdleStatusEvent || str == trustedBondPhaseEvent || str == connectingProgressEvent || str == detectingEvent || str == detectedSystemsEvent || str == resolvingHearingAidEvent || str == foundNoHearingAidsEvent || str == foundCompleteHearingAidsEvent || str == foundIncompleteHearingAidsEvent) {
            // onPairingEvent runs inside the callback given to SdkBridge.withSdk.
            SdkBridge.withSdk { bridge ->
                onPairingEvent(str, bridge)
            }
        }
    }

    /** Returns true if the given event name is pairing-related */
    fun isPairingKey(str: String?): Boolean {
        val discoverStateEvent: String = AccessoryEvent.DiscoverState.key
        val discoverIdleStatusEvent: String = AccessoryEvent.DiscoverIdleStatus.key
        val trustedBondPhaseEvent: String = AccessoryEvent.TrustedBondPhase.key
        val connectingProgressEvent: String = AccessoryEvent.ConnectingProgress.key
        val detectingEvent: String = AccessoryEvent.Detecting.key
        val detectedSystemsEvent: String = AccessoryEvent.DetectedSystems.key
        val resolvingHearingAidEvent: String = AccessoryEvent.ResolvingHearingAid.key
        val foundNoHearingAidsEvent: String = AccessoryEvent.FoundNoHearingAids.key
        val foundCompleteHearingAidsEvent: String = AccessoryEvent.FoundCompleteHearingAids.key
        val foundIncompleteHearingAidsEvent: String = AccessoryEvent.FoundIncompleteHearingAids.key
        // Each key is a non-null String, so a null argument never matches and returns false.
        return str == discoverStateEvent || str == discoverIdleStatusEvent || str == trustedBondPhaseEvent || str == connectingProgressEvent || str == detectingEvent || str == detectedSystemsEvent || str == resolvingHearingAidEvent || str == foundNoHearingAidsEvent || str == foundCompleteHearingAidsEvent || str == foundIncompleteHearingAidsEvent
    }
}
