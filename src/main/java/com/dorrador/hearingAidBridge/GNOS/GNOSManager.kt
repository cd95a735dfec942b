/*
 * Bridges hearing-instrument state from the SDK to React Native. It keeps a cached snapshot of
 * per-side fitting and firmware info, the fitting package list and gain-profile flags and ids, and
 * pushes that snapshot to JavaScript as events. SDK accessory events arrive in handleEvent, which
 * refreshes the cache through cacheCurrentSDKValues and then emits "changed", "succeeded" or
 * "failed" events whose payloads the prepare functions build from the cached fields. The fetch and
 * clear methods only check preconditions and start an SDK operation, and their results come back
 * later as accessory events. The read methods answer promises from the cache, and some refresh it
 * first. Listener counting starts the event job on the first addListener and cancels it once the
 * count reaches zero.
 */
package com.dorrador.hearingAidBridge.GNOS

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.WritableMap
import com.dorrador.app.sdk.SDKModule
import com.dorrador.app.sdk.SdkBridge
import com.dorrador.hearingAidBridge.AccessoryEvent
import com.dorrador.hearingAidBridge.NamedValue
import com.dorrador.hearingAidBridge.configurationLabel
import com.dorrador.hearingAidBridge.gainProfileLabel
import com.dorrador.hearingAidBridge.listToWritableArray
import com.dorrador.hearingAidBridge.runOnMainThread
import com.dorrador.hearingAidBridge.runWithPromise
import com.dorrador.hearingAidBridge.systemConfigurationLabel
import welledex.sdk.CloudState
import welledex.sdk.Configuration
import welledex.sdk.GainProfile
import welledex.sdk.RFTItem
import welledex.sdk.SystemConfiguration
import app.hearing.info.InstalledFitting
import app.hearing.info.InstrumentFirmwareInfo
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.rft.RftItemInfo
import timber.log.Timber

/**
 * Registered under the module name "GNOSManager". It relies on the SDKModule base for sendEvent,
 * listenerCount, job and startJob.
 */
class GNOSManager(private val reactContext: ReactApplicationContext) : SDKModule("GNOSManager", reactContext) {
    companion object {
        const val TAG = "[GNOSManager]"
    }

    /**
     * SupervisorJob keeps the scope usable after one launched coroutine fails or is cancelled.
     * Dispatchers.Main.immediate runs the reloadFittingList coroutine on the main thread, without
     * re-dispatching when it is already there.
     */
    private val sdkEventScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * Cached snapshot fields. Only cacheCurrentSDKValues assigns them after init, and the prepare
     * and read methods only read them, so every payload is as current as the last successful
     * refresh.
     */
    private var bestSide: Configuration? = null
    private var configuration: SystemConfiguration? = null
    /**
     * A side is assigned only when a paired instrument reports that ear. A side absent from the
     * paired list keeps whatever value it held before.
     */
    private var leftFitting: InstalledFitting? = null
    private var rightFitting: InstalledFitting? = null
    /**
     * Starts empty, so prepareFittingList yields an empty array until the first successful
     * refresh.
     */
    private var fittingList: List<RFTItem> = emptyList()
    private var canChangeGainProfile: Boolean = false
    private var isGainProfilesSupported: Boolean = false
    private var hasPersonalizedGainProfile: Boolean = false
    private var currentProfile: GainProfile? = null
    /**
     * Held as Double because bridge maps carry numbers through putDouble. Both ids stay 0.0 until
     * the SDK values are cached.
     */
    private var factoryFittingId: Double = 0.0
    private var personalizedFittingId: Double = 0.0
    private var leftFirmware: InstrumentFirmwareInfo? = null
    private var rightFirmware: InstrumentFirmwareInfo? = null

    /**
     * Assigns the same defaults as the field initializers: no sides, no configuration, an empty
     * list, false flags and zero ids.
     */
    init {
        Timber.d("Setting up GNOSManager")

        bestSide = null
        configuration = null
        leftFitting = null
        rightFitting = null
        fittingList = emptyList()
        canChangeGainProfile = false
        isGainProfilesSupported = false
        hasPersonalizedGainProfile = false
        currentProfile = null
        factoryFittingId = 0.0
        personalizedFittingId = 0.0
        leftFirmware = null
        rightFirmware = null
    }

    /**
     * Refreshes the whole cache from the SDK. If the SDK is not initialized or no instruments are
     * paired, it emits "gnos.error" with the reason and returns, so every cached field keeps its
     * previous value. Callers then read stale or default data rather than failing.
     */
    private fun cacheCurrentSDKValues() {
        SdkBridge.withSdk { sdk ->
            if (!sdk.isInitialized) {
                Timber.i("%s: %s", TAG, "SDK not ready")
                sendEvent(
                    "gnos.error", Arguments.createMap().apply {
                        putString("error", "SDK not ready")
                    })
                return@withSdk
            }

            if (!sdk.hearing.hasPairedInInstruments) {
                Timber.i("%s: %s", TAG, "No hearing aids paired")
                sendEvent(
                    "gnos.error", Arguments.createMap().apply {
                        putString("error", "No hearing aids paired")
                    })
                return@withSdk
            }

            // The best available instrument's ear becomes the bestSide value reported in the
            // fitting and firmware payloads.
            bestSide = sdk.hearing.bestAvailable.earSide
            configuration = sdk.hearing.pairedConfiguration

            // Builds one InstalledFitting per paired instrument and routes it by earSide. Any
            // earSide other than Left or Right is ignored. For example, if only a Left instrument
            // is paired, leftFitting is replaced and rightFitting is left untouched.
            sdk.hearing.paired.forEach { instrument ->
                val info = InstalledFitting(
                    fittingId = instrument.fittedId.toDouble(),
                    fittingType = instrument.currentFittingType,
                    isSelfFit = instrument.modelInformation.isSelfFitModel,
                    isPreFit = instrument.modelInformation.isPrefitModel
                )

                val side = instrument.earSide
                when (side) {
                    Configuration.Left -> leftFitting = info
                    Configuration.Right -> rightFitting = info
                    else -> {}
                }
            }

            // The package list is stored via toList, so prepareFittingList and readFittingList map
            // this stored list rather than querying the SDK.
            fittingList =
                sdk.hearing.rftPackages.toList()
            canChangeGainProfile =
                sdk.hearing.canChangeGainProfile
            isGainProfilesSupported =
                sdk.hearing.isGainProfilesSupported
            hasPersonalizedGainProfile =
                sdk.hearing.hasPersonalizedGainProfile
            currentProfile = sdk.hearing.currentProfile
            factoryFittingId = sdk.hearing.factoryFittingId.toDouble()
            personalizedFittingId = sdk.hearing.personalizedFittingId.toDouble()

            // A second pass over the same paired instruments fills the firmware cache, using the
            // same Left/Right routing and the same rule of ignoring other sides.
            sdk.hearing.paired.forEach { instrument ->
                val info = InstrumentFirmwareInfo(
                    currentVersion = instrument.modelInformation.firmwareVersion,
                    canBeUpdated = instrument.canBeUpdated,
                    readyForInstall = instrument.firmwareReadyForInstall,
                    updateVersion = instrument.firmwareVersionForUpdate
                )

                val side = instrument.earSide
                when (side) {
                    Configuration.Left -> leftFirmware = info
                    Configuration.Right -> rightFirmware = info
                    else -> {}
                }
            }
        }
    }

    /**
     * Checks three preconditions in order: instruments paired, cloud initialized and no pending
     * consent. The first one that fails emits "gnos.fitting-list.clear.failed" with its reason and
     * stops. On success "started" is sent before clearRFTPackages is called, and completion
     * arrives later through handleEvent.
     */
    @ReactMethod
    fun clearFittingList() {
        SdkBridge.withSdk { sdk ->
            if (!sdk.hearing.hasPairedInInstruments) {
                sendEvent("gnos.fitting-list.clear.failed", Arguments.createMap().apply {
                    putString("error", "Instruments have not been paired yet")
                })
                return@withSdk
            }

            if (sdk.hearing.cloudState != CloudState.Initialized) {
                sendEvent("gnos.fitting-list.clear.failed", Arguments.createMap().apply {
                    putString("error", "Cloud is not initialized")
                })
                return@withSdk
            }

            if (sdk.hearing.waitingForConsent) {
                sendEvent("gnos.fitting-list.clear.failed", Arguments.createMap().apply {
                    putString("error", "Missing consent")
                })
                return@withSdk
            }

            sendEvent("gnos.fitting-list.clear.started", null)
            sdk.hearing.clearRFTPackages()
        }
    }

    /**
     * Follows the same pattern as clearFittingList but has no consent check. Its outcome comes
     * back as RFUStatusUpdateSuccess or RFUStatusUpdateFailed, which handleEvent turns into
     * firmware "fetching" events.
     */
    @ReactMethod
    fun fetchFirmwareData() {
        SdkBridge.withSdk { sdk ->
            if (!sdk.hearing.hasPairedInInstruments) {
                sendEvent("gnos.firmware.fetching.failed", Arguments.createMap().apply {
                    putString("error", "Instruments have not been paired yet")
                })
                return@withSdk
            }

            if (sdk.hearing.cloudState != CloudState.Initialized) {
                sendEvent("gnos.firmware.fetching.failed", Arguments.createMap().apply {
                    putString("error", "Cloud is not initialized")
                })
                return@withSdk
            }

            sendEvent("gnos.firmware.fetching.started", null)
            sdk.hearing.loadRFU()
        }
    }

    /**
     * Its outcome comes back as RFTPackages or RFTListDownloadFailed. reloadFittingList waits on
     * those same two events after calling this.
     */
    @ReactMethod
    fun fetchFittingList() {
        SdkBridge.withSdk { sdk ->
            if (!sdk.hearing.hasPairedInInstruments) {
                sendEvent("gnos.fitting-list.fetching.failed", Arguments.createMap().apply {
                    putString("error", "Instruments have not been paired yet")
                })
                return@withSdk
            }

            if (sdk.hearing.cloudState != CloudState.Initialized) {
                sendEvent("gnos.fitting-list.fetching.failed", Arguments.createMap().apply {
                    putString("error", "Cloud is not initialized")
                })
                return@withSdk
            }

            if (sdk.hearing.waitingForConsent) {
                sendEvent("gnos.fitting-list.fetching.failed", Arguments.createMap().apply {
                    putString("error", "Missing consent")
                })
                return@withSdk
            }

            sendEvent("gnos.fitting-list.fetching.started", null)
            sdk.hearing.loadRFTPackages()
        }
    }

    /**
     * Its outcome comes back as UpdateGainProfileSettingsDone or UpdateGainProfileSettingsFailed,
     * which handleEvent maps to hearing-preset "fetching" events.
     */
    @ReactMethod
    fun fetchHearingPresetData() {
        SdkBridge.withSdk { sdk ->
            if (!sdk.hearing.hasPairedInInstruments) {
                sendEvent("gnos.hearing-preset.fetching.failed", Arguments.createMap().apply {
                    putString("error", "Instruments have not been paired yet")
                })
                return@withSdk
            }

            if (sdk.hearing.cloudState != CloudState.Initialized) {
                sendEvent("gnos.hearing-preset.fetching.failed", Arguments.createMap().apply {
                    putString("error", "Cloud is not initialized")
                })
                return@withSdk
            }

            if (sdk.hearing.waitingForConsent) {
                sendEvent("gnos.hearing-preset.fetching.failed", Arguments.createMap().apply {
                    putString("error", "Missing consent")
                })
                return@withSdk
            }

            sendEvent("gnos.hearing-preset.fetching.started", null)
            sdk.hearing.updateGainProfileSettings()
        }
    }

    /**
     * A null bestSide or configuration is reported with the None label. A side with no cached
     * firmware is left out of the map rather than sent as null.
     */
    private fun prepareFirmwareData(): WritableMap {
        return Arguments.createMap().apply {
            val bs = bestSide ?: Configuration.None
            putString("bestSide", bs.configurationLabel())

            val config = configuration ?: SystemConfiguration.None
            putString("configuration", config.systemConfigurationLabel())

            leftFirmware?.let { putMap("left", it.toMap()) }
            rightFirmware?.let { putMap("right", it.toMap()) }
        }
    }

    /**
     * Uses the same bestSide and configuration defaults as prepareFirmwareData. factoryFittingId
     * is 0.0 until the first successful refresh.
     */
    private fun prepareFittingData(): WritableMap {
        return Arguments.createMap().apply {
            val bs = bestSide ?: Configuration.None
            putString("bestSide", bs.configurationLabel())

            val config = configuration ?: SystemConfiguration.None
            putString("configuration", config.systemConfigurationLabel())

            putDouble("factoryFittingId", factoryFittingId)

            leftFitting?.let { putMap("left", it.toMap()) }
            rightFitting?.let { putMap("right", it.toMap()) }
        }
    }

    /**
     * Converts each cached RFTItem through RftItemInfo and wraps the array under "fittingList". An
     * empty cache gives an empty array.
     */
    private fun prepareFittingList(): WritableMap {
        return Arguments.createMap().apply {
            val rftItemInfo = fittingList.map { RftItemInfo.fromItem(it).toWritableMap() }
            putArray("fittingList", listToWritableArray(rftItemInfo))
        }
    }

    /**
     * Reports the gain-profile fields under hearing-preset key names. With no cached profile,
     * currentHearingPreset is "None".
     */
    private fun prepareHearingPresetData(): WritableMap {
        return Arguments.createMap().apply {
            putBoolean("isHearingPresetsSupported", isGainProfilesSupported)
            putBoolean("canChangeHearingPreset", canChangeGainProfile)
            putBoolean("hasPersonalizedHearingPreset", hasPersonalizedGainProfile)
            putString("currentHearingPreset", currentProfile?.gainProfileLabel() ?: "None")
            putDouble("factoryFittingId", factoryFittingId)
            putDouble("personalizedFittingId", personalizedFittingId)
        }
    }

    /**
     * Reads the cache without refreshing it and resolves "none" when no profile is cached.
     */
    @ReactMethod
    fun readCurrentHearingPreset(promise: Promise) {
        SdkBridge.withSdk {
            val currentValue = currentProfile?.gainProfileLabel() ?: "none"
            promise.resolve(currentValue)
        }
    }

    /**
     * Resolves the cached value without refreshing, so it is 0.0 if no refresh has succeeded yet.
     */
    @ReactMethod
    fun readFactoryFittingId(promise: Promise) {
        SdkBridge.withSdk {
            promise.resolve(factoryFittingId)
        }
    }

    /**
     * Does not refresh the cache. It rejects only when both sides are missing, and if one side is
     * cached it resolves with just that side's key. Unlike prepareFirmwareData, the payload has no
     * configuration key.
     */
    @ReactMethod
    fun readFirmwareData(promise: Promise) {
        SdkBridge.withSdk {
            if (leftFirmware == null && rightFirmware == null) {
                promise.reject("missing-firmware-data", "Firmware data is not available yet")
                return@withSdk
            }

            promise.resolve(
                Arguments.createMap().apply {
                    putString("bestSide", (bestSide ?: Configuration.None).configurationLabel())
                    leftFirmware?.let { putMap("left", it.toMap()) }
                    rightFirmware?.let { putMap("right", it.toMap()) }
                })
        }
    }

    /**
     * Refreshes first. If the SDK is not ready and nothing was cached earlier, the caller gets a
     * "gnos.error" event and a "missing-fitting-data" rejection.
     */
    @ReactMethod
    fun readFittingData(promise: Promise) {
        SdkBridge.withSdk {
            cacheCurrentSDKValues()
            if (leftFitting == null && rightFitting == null) {
                promise.reject("missing-fitting-data", "Fitting data is not available yet")
                return@withSdk
            }
            promise.resolve(prepareFittingData())
        }
    }

    /**
     * Refreshes first, then resolves the bare array, without the "fittingList" key that
     * prepareFittingList adds.
     */
    @ReactMethod
    fun readFittingList(promise: Promise) {
        SdkBridge.withSdk {
            cacheCurrentSDKValues()
            promise.resolve(listToWritableArray(fittingList.map { RftItemInfo.fromItem(it).toWritableMap() }))
        }
    }

    /**
     * Resolves from the cache without refreshing.
     */
    @ReactMethod
    fun readHearingPresetData(promise: Promise) {
        SdkBridge.withSdk {
            promise.resolve(prepareHearingPresetData())
        }
    }

    /**
     * Runs the clear step and then the fetch step in sequence. Each step is given RFTPackages as
     * its success event, RFTListDownloadFailed as its failure event and a 120-second limit. A
     * false result from either step ends the coroutine before the fetch or the final resolve.
     */
    @ReactMethod
    fun reloadFittingList(promise: Promise) {
        sdkEventScope.launch {
            Timber.d("%s: %s", TAG, "reloadFittingList started")
            val path = listOf(
                AccessoryEvent.RFTPackages, AccessoryEvent.RFTListDownloadFailed,
            )

            // clearFittingList is invoked through runOnMainThread, while the surrounding call
            // passes the events that mark the step's outcome.
            val clearedList = runWithPromise(path[0], path[1], promise, 120.seconds, {
                Timber.d("%s: %s", TAG, "clearFittingList started")
                runOnMainThread { clearFittingList() }
            })

            // Throwing CancellationException ends the coroutine as cancelled rather than failed.
            // invokeOnCompletion still receives it as the cause and rejects the promise with it.
            if (!clearedList) {
                throw CancellationException("clearFittingList failed or timed out")
            }

            val refetchedList = runWithPromise(path[0], path[1], promise, 120.seconds, {
                Timber.d("%s: %s", TAG, "fetchFittingList started")
                runOnMainThread { fetchFittingList() }
            })

            if (!refetchedList) {
                throw CancellationException("fetchFittingList failed or timed out")
            }

            Timber.d("%s: %s", TAG, "reloadFittingList succeeded")
            // Reached only after both steps returned true.
            promise.resolve(null)
        }.invokeOnCompletion { cause: Throwable? ->
            if (cause != null) {
                // Any non-null cause, whether a thrown CancellationException or another error, is
                // logged with its message ("unknown" when absent) and passed to promise.reject.
                Timber.d("%s: %s", TAG, "reloadFittingList failed because \"${cause.message ?: "unknown"}\"")
                promise.reject(cause)
            } else Timber.d("%s: %s", TAG, "reloadFittingList completed job")
        }
    }

    /**
     * Only the first listener, when the count is 0, refreshes the cache and starts the job, which
     * is stored in job. Every call increments the count and emits all four "changed" events, so
     * each new subscriber gets the current snapshot, even a default one when the SDK is not ready.
     */
    @ReactMethod
    override fun addListener(eventName: String) {
        Timber.d("%s: %s", TAG, "adding listener")

        if (listenerCount == 0) {
            cacheCurrentSDKValues()
            job = startJob()
            Timber.d("%s: %s", TAG, "Started listening job")
        }

        listenerCount += 1

        SdkBridge.withSdk {
            sendEvent("gnos.fittings.changed", prepareFittingData())
            sendEvent("gnos.fitting-list.changed", prepareFittingList())
            sendEvent("gnos.firmware.changed", prepareFirmwareData())
            sendEvent("gnos.hearing-preset.changed", prepareHearingPresetData())
        }
    }

    /**
     * Any event in this list refreshes the cache first, so the payloads below are built from fresh
     * values. After that, at most one branch runs, and each branch returns. Events outside the
     * list are ignored entirely.
     */
    override fun handleEvent(event: NamedValue) {
        if (event in arrayOf(
                AccessoryEvent.State,
                AccessoryEvent.Configuration,
                AccessoryEvent.RFTFailed,
                AccessoryEvent.RFTSuccess,
                AccessoryEvent.RFTPackages,
                AccessoryEvent.RFTListDownloadFailed,
                AccessoryEvent.UpdateGainProfileSettingsDone,
                AccessoryEvent.UpdateGainProfileSettingsFailed,
                AccessoryEvent.ApplyGainProfileSuccess,
                AccessoryEvent.ApplyGainProfileFailed,
                AccessoryEvent.RFUStatusUpdateSuccess,
                AccessoryEvent.RFUStatusUpdateFailed,
                AccessoryEvent.FirmwareUpdateSucceeded,
                AccessoryEvent.FirmwareUpdateFailed)
        ) {
            cacheCurrentSDKValues()
        }

        // State and Configuration changes can affect every area, so all four "changed" events are
        // re-sent.
        if (event == AccessoryEvent.State || event == AccessoryEvent.Configuration) {
            SdkBridge.withSdk {
                sendEvent("gnos.fittings.changed", prepareFittingData())
                sendEvent("gnos.fitting-list.changed", prepareFittingList())
                sendEvent("gnos.firmware.changed", prepareFirmwareData())
                sendEvent("gnos.hearing-preset.changed", prepareHearingPresetData())
            }

            return
        }

        // Fitting results only change the per-side fitting data, so only the fittings event is
        // sent.
        if (event == AccessoryEvent.RFTFailed || event == AccessoryEvent.RFTSuccess) {
            SdkBridge.withSdk {
                sendEvent("gnos.fittings.changed", prepareFittingData())
            }

            return
        }

        // Sends the same freshly built list twice: once as the reply to a fetch and once as the
        // general change notification.
        if (event == AccessoryEvent.RFTPackages) {
            SdkBridge.withSdk {
                sendEvent("gnos.fitting-list.fetching.succeeded", prepareFittingList())
                sendEvent("gnos.fitting-list.changed", prepareFittingList())
            }

            return
        }

        // The failure event carries a fixed message, and "changed" still re-sends whatever list is
        // cached.
        if (event == AccessoryEvent.RFTListDownloadFailed) {
            SdkBridge.withSdk {
                sendEvent("gnos.fitting-list.fetching.failed", Arguments.createMap().apply {
                    putString("error", "Failed to receive RFT list from GNOS")
                })
                sendEvent("gnos.fitting-list.changed", prepareFittingList())
            }

            return
        }

        if (event == AccessoryEvent.UpdateGainProfileSettingsDone) {
            SdkBridge.withSdk {
                sendEvent("gnos.hearing-preset.fetching.succeeded", prepareHearingPresetData())
                sendEvent("gnos.hearing-preset.changed", prepareHearingPresetData())
                sendEvent("gnos.fittings.changed", prepareFittingData())
            }

            return
        }

        if (event == AccessoryEvent.UpdateGainProfileSettingsFailed) {
            SdkBridge.withSdk {
                sendEvent("gnos.hearing-preset.fetching.failed", Arguments.createMap().apply {
                    putString("error", "Failed to receive Profile Info from GNOS")
                })
                sendEvent("gnos.hearing-preset.changed", prepareHearingPresetData())
                sendEvent("gnos.fittings.changed", prepareFittingData())
            }

            return
        }

        // JavaScript listeners must match these event names exactly as spelled here. The success
        // payload is a plain label string, not a map.
        if (event == AccessoryEvent.ApplyGainProfileSuccess) {
            SdkBridge.withSdk {
                sendEvent("gnos.hearing-preset.appyl.succeeded", currentProfile?.gainProfileLabel() ?: "None")
                sendEvent("gnos.hearing-preset.changed", prepareHearingPresetData())
            }

            return
        }

        if (event == AccessoryEvent.ApplyGainProfileFailed) {
            SdkBridge.withSdk {
                sendEvent("gnos.hearing-preset.appyl.failed", Arguments.createMap().apply {
                    putString("error", "SDK failed to apply Gain Profile")
                })
                sendEvent("gnos.hearing-preset.changed", prepareHearingPresetData())
            }

            return
        }

        // Firmware status results send a fetch reply followed by a refreshed "changed" payload.
        if (event == AccessoryEvent.RFUStatusUpdateSuccess) {
            SdkBridge.withSdk {
                sendEvent("gnos.firmware.fetching.succeeded", prepareFirmwareData())
                sendEvent("gnos.firmware.changed", prepareFirmwareData())
            }

            return
        }

        if (event == AccessoryEvent.RFUStatusUpdateFailed) {
            SdkBridge.withSdk {
                sendEvent("gnos.firmware.fetching.failed", Arguments.createMap().apply {
                    putString("error", "SDK failed to fetch firmware info")
                })
                sendEvent("gnos.firmware.changed", prepareFirmwareData())
            }

            return
        }

        // Update results follow the same reply-then-"changed" pattern as the status events.
        if (event == AccessoryEvent.FirmwareUpdateSucceeded) {
            SdkBridge.withSdk {
                sendEvent("gnos.firmware.update.succeeded", prepareFirmwareData())
                sendEvent("gnos.firmware.changed", prepareFirmwareData())
            }

            return
        }

        if (event == AccessoryEvent.FirmwareUpdateFailed) {
            SdkBridge.withSdk {
                sendEvent("gnos.firmware.update.failed", Arguments.createMap().apply {
                    putString("error", "SDK failed to install firmware update")
                })
                sendEvent("gnos.firmware.changed", prepareFirmwareData())
            }

            return
        }
    }

    /**
     * Subtracts count and clamps at zero. For example, with 2 listeners, removeListeners(3) gives
     * -1, which is reset to 0, and the job is cancelled. The job is not cleared here, and the next
     * first addListener replaces it.
     */
    @ReactMethod
    override fun removeListeners(count: Int) {
        Timber.d("%s: %s", TAG, "removing listener")

        listenerCount -= count
        if (listenerCount <= 0) {
            listenerCount = 0
            job?.cancel()
            Timber.d("%s: %s", TAG, "Cleaned up listening job")
        }
    }
}
