/*
 * Exposes a hearing-aid SDK's fitting engine to React Native JavaScript as a native module. Each
 * @ReactMethod runs its work inside SdkBridge.withSdk and converts ReadableMap input with the
 * app.hearingaid.convert helpers. It then calls it.apiLayer.fittingEngine or its left/right side,
 * and either returns nothing or settles a Promise with a converted map or plain value. SDK
 * notifications come in through handleEvent, which turns each handled FittingEvent into sendEvent
 * with a payload read from the engine at that moment. The gains field is set in init and replaced
 * by each calculateGains call.
 */
package com.dorrador.hearingAidBridge.FittingEngine

import app.hearingaid.convert.AdkFileCopier
import app.hearingaid.convert.FittingEvent
import app.hearingaid.convert.audiogramsFromMap
import app.hearingaid.convert.audiogramsToMap
import app.hearingaid.convert.authenticationRequestToMap
import app.hearingaid.convert.authenticationResponseFromMap
import app.hearingaid.convert.dhrChallengeFromMap
import app.hearingaid.convert.fittingEngineErrorStateName
import app.hearingaid.convert.fittingEngineStateName
import app.hearingaid.convert.gainsFromMap
import app.hearingaid.convert.gainsToMap
import app.hearingaid.convert.genderFromString
import app.hearingaid.convert.sideFromString
import app.hearingaid.convert.updatePatientRequestToMap
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.dorrador.app.sdk.SDKModule
import com.dorrador.app.sdk.SdkBridge
import com.dorrador.hearingAidBridge.NamedValue
import welledex.sdk.Audiograms
import welledex.sdk.Gains
import welledex.sdk.Side
import timber.log.Timber

/**
 * The name passed to SDKModule is the module name JavaScript uses to reach these methods and to
 * subscribe to the events sent from handleEvent.
 */
@Suppress("MemberVisibilityCanBePrivate")
class FittingEngineManager(val reactContext: ReactApplicationContext) :
    SDKModule("FittingEngineManager", reactContext) {
    companion object {
        /**
         * Prefix written at the start of every Timber message in this class, so the module's log
         * lines can be filtered together.
         */
        const val TAG = "[FittingEngineManager]"
    }

    /**
     * Holds the result of the most recent calculateGains, or the empty Gains made in init. As a
     * lateinit var it is set only when a withSdk block assigns it, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var gains: Gains

    init {
        Timber.d("Setting up FittingEngineManager")
        // The assignment sits inside withSdk, so the field gets its first value only when that
        // block runs.
        SdkBridge.withSdk {
            gains = Gains();
        }
    }

    @ReactMethod
    override fun addListener(eventName: String) {
        super.addListener(eventName)
    }

    /**
     * Sends the same notification that both copy methods send after a successful copy, for files
     * that reach adkFilesPath some other way. Nothing is returned to JavaScript.
     */
    @ReactMethod
    fun adkFilesCopiedToAdkFilesPath() {

        SdkBridge.withSdk {
            it.apiLayer.fittingEngine.adkFilesCopiedToAdkFilesPath()
        }
    }

    @ReactMethod
    fun applyGains(gainsDict: ReadableMap, addEnvironmentOffsets: Boolean) {

        // No Promise is taken, so JavaScript gets no direct result from this call.
        SdkBridge.withSdk {
            Timber.d("$TAG: %s", "applyGains with environmentOffsets: $addEnvironmentOffsets and gains: $gainsDict")

            // This local val shadows the gains field, so gains applied here are not stored in the
            // field and getAppliedGains reads them from the engine instead.
            val gains: Gains = gainsFromMap(gainsDict)
            it.apiLayer.fittingEngine.applyGains(gains, addEnvironmentOffsets)
        }
    }

    @ReactMethod
    fun calculateGains(gender: String,
                       age: Int,
                       audiogramsDict: ReadableMap,
                       options: ReadableMap?,
                       promise: Promise) {

        SdkBridge.withSdk {
            Timber.d("$TAG: %s", "calculateGains for $gender, $age: $audiogramsDict using options: $options")
            val audiograms: Audiograms = audiogramsFromMap(audiogramsDict)

            // An explicit option takes precedence over the engine setting. For example, options
            // {isUsingSpeechWeigtedGains: false} forces false even if the engine reports true,
            // while null options or a map without that key falls back to the engine's current
            // value.
            val isUsingSpeechWeigtedGains: Boolean =
                if (options != null && options.hasKey("isUsingSpeechWeigtedGains")) {
                    options.getBoolean("isUsingSpeechWeigtedGains")
                } else {
                    it.apiLayer.fittingEngine.isUsingSpeechWeigtedGains()
                }
            Timber.d("$TAG: calculateGains: isUsingSpeechWeigtedGains=%s", isUsingSpeechWeigtedGains)

            // The calculated gains replace the field before being converted, so the field and the
            // resolved map hold the same result.
            gains = it.apiLayer.fittingEngine.calculateGains(
                genderFromString(gender), age, audiograms, isUsingSpeechWeigtedGains
            )

            promise.resolve(gainsToMap(gains))
        }
    }

    @ReactMethod
    fun copyConfigurationToAdkFilesPath(assetPath: String, promise: Promise) {

        SdkBridge.withSdk {
            // Copies the configuration found at assetPath inside the app's assets into the
            // engine's adkFilesPath, using reactContext and the firmware folder names from
            // adkConfiguration. The engine is told about the new files only when the copy reports
            // true.
            var copied : Boolean = AdkFileCopier.copyConfiguration(reactContext, it.apiLayer.fittingEngine.adkFilesPath, assetPath, it.apiLayer.adkConfiguration.allFirmwareFolderNames.toList())
            if (copied) {
                it.apiLayer.fittingEngine.adkFilesCopiedToAdkFilesPath();
            }

            // The path, state and errorState are read after the notification call returns, so the
            // map shows the engine as it stands after that call. When copied is false they show
            // the engine untouched.
            val mapArgs = Arguments.createMap()
            mapArgs.putBoolean("copied", copied)
            mapArgs.putString("adkFilesPath", it.apiLayer.fittingEngine.adkFilesPath)
            mapArgs.putString("state", fittingEngineStateName(it.apiLayer.fittingEngine.state))
            mapArgs.putString("errorState", fittingEngineErrorStateName(it.apiLayer.fittingEngine.errorState))
            promise.resolve(mapArgs)
        }
    }

    @ReactMethod
    fun copyCustomConfigurationToAdkFilesPath(fileUri: String, promise: Promise) {
        // Same flow as copyConfigurationToAdkFilesPath, but the source is a file URI instead of an
        // asset path and no context is passed to the copier.
        SdkBridge.withSdk {
            val copied = AdkFileCopier.copyCustomConfiguration(it.apiLayer.fittingEngine.adkFilesPath, fileUri, it.apiLayer.adkConfiguration.allFirmwareFolderNames.toList())
            if (copied) {
                it.apiLayer.fittingEngine.adkFilesCopiedToAdkFilesPath()
            }

            val mapArgs = Arguments.createMap()
            mapArgs.putBoolean("copied", copied)
            mapArgs.putString("adkFilesPath", it.apiLayer.fittingEngine.adkFilesPath)
            mapArgs.putString("state", fittingEngineStateName(it.apiLayer.fittingEngine.state))
            mapArgs.putString("errorState", fittingEngineErrorStateName(it.apiLayer.fittingEngine.errorState))
            promise.resolve(mapArgs)
        }
    }

    @ReactMethod
    fun detect(dhrChallengeDict: ReadableMap) {

        SdkBridge.withSdk {
            Timber.d("$TAG: %s", "detect")
            // The challenge map is converted before the engine sees it; the call returns nothing
            // to JavaScript.
            val dhrChallenge = dhrChallengeFromMap(dhrChallengeDict)
            it.apiLayer.fittingEngine.detect(dhrChallenge);
        }
    }

    @ReactMethod
    fun disposeFittingEngine() {

        SdkBridge.withSdk {
            Timber.d("$TAG: %s", "disposeFittingEngine")
            it.apiLayer.fittingEngine.disposeFittingEngine()
        }
    }

    @ReactMethod
    fun getAdkFilesPath(promise: Promise) {

        SdkBridge.withSdk {
            // When the engine reference is null the promise is rejected with not_ready.
            // return@withSdk leaves only the lambda, so the resolve below is skipped and the
            // promise is settled once.
            if (it.apiLayer.fittingEngine == null) {
                promise.reject("not_ready", "Fitting engine is not yet initialized. Try again later.")
                return@withSdk
            }
            promise.resolve(it.apiLayer.fittingEngine.adkFilesPath)
        }
    }

    @ReactMethod
    fun getAppliedAudiograms(promise: Promise) {

        SdkBridge.withSdk {
            // Any exception raised while reading appliedAudiograms or converting it is reported as
            // a not_found rejection. The exception message is logged only at debug level and is
            // not passed to JavaScript.
            try {
                val audiograms = it.apiLayer.fittingEngine.appliedAudiograms

                promise.resolve(audiogramsToMap(audiograms))
            } catch (e: Exception) {
                Timber.d("$TAG: %s", "getAppliedAudiograms: ${e.message}")
                promise.reject("not_found", "Applied Audiograms not found")
            }
        }
    }

    @ReactMethod
    fun getAppliedGains(promise: Promise) {

        SdkBridge.withSdk {
            // Same pattern as getAppliedAudiograms: any failure to read or convert appliedGains
            // becomes a not_found rejection.
            try {
                val gains = it.apiLayer.fittingEngine.appliedGains

                promise.resolve(gainsToMap(gains))
            } catch (e: Exception) {
                Timber.d("$TAG: %s", "getAppliedGains: ${e.message}")
                promise.reject("not_found", "Applied Gains not found")
            }
        }
    }

    @ReactMethod
    fun getAuthenticationRequestObject(side: String, promise: Promise) {

        SdkBridge.withSdk {
            Timber.d("$TAG: %s", "getAuthenticationRequestObject for side: $side")
            val requestedSide = sideFromString(side)
            // Left and Right each read their own side's authenticationRequest, and a null request
            // rejects with not_found. Any other value from sideFromString rejects with
            // invalid_side, so each path settles the promise exactly once.
            when (requestedSide) {
                Side.Left -> {
                    val request = it.apiLayer.fittingEngine.left.authenticationRequest
                    if (request == null) promise.reject("not_found", "Authentication request not found")
                    else promise.resolve(authenticationRequestToMap(request))
                }
                Side.Right -> {
                    val request = it.apiLayer.fittingEngine.right.authenticationRequest
                    if (request == null) promise.reject("not_found", "Authentication request not found")
                    else promise.resolve(authenticationRequestToMap(request))
                }
                else -> {
                    promise.reject("invalid_side", "Could not produce authentication request, unknown side specified")
                }
            }
        }
    }

    @ReactMethod
    fun getDefaultAudiograms(promise: Promise) {

        SdkBridge.withSdk {
            // Unlike the applied and detected getters there is no try/catch here, so a failure
            // while reading or converting is not turned into a rejection by this method.
            val defaultAudiograms = it.apiLayer.fittingEngine.defaultAudiograms

            promise.resolve(audiogramsToMap(defaultAudiograms))
        }
    }

    @ReactMethod
    fun getDefaultGains(promise: Promise) {

        SdkBridge.withSdk {
            val defaultGains = it.apiLayer.fittingEngine.defaultGains

            promise.resolve(gainsToMap(defaultGains))
        }
    }

    @ReactMethod
    fun getDetectedAudiograms(promise: Promise) {

        SdkBridge.withSdk {
            // Same pattern as the applied getters: a failure to read or convert becomes a
            // not_found rejection.
            try {
                val detectedAudiograms = it.apiLayer.fittingEngine.detectedAudiograms

                promise.resolve(audiogramsToMap(detectedAudiograms))
            } catch (e: Exception) {
                Timber.d("$TAG: %s", "getDetectedAudiograms: ${e.message}")
                promise.reject("not_found", "Detected Audiograms not found")
            }
        }
    }

    @ReactMethod
    fun getDetectedGains(promise: Promise) {

        SdkBridge.withSdk {
            try {
                val detectedGains = it.apiLayer.fittingEngine.detectedGains
                promise.resolve(gainsToMap(detectedGains))
            } catch (e: Exception) {
                Timber.d("$TAG: %s", "getDetectedGains: ${e.message}")
                promise.reject("not_found", "Detected Gains not found")
            }
        }
    }

    @ReactMethod
    fun getFittingEngineErrorState(promise: Promise) {

        SdkBridge.withSdk {
            // The engine's error-state enum is turned into a name string by
            // fittingEngineErrorStateName, which is the same form the event payloads use.
            promise.resolve(fittingEngineErrorStateName(it.apiLayer.fittingEngine.errorState))
        }
    }

    @ReactMethod
    fun getFittingEngineState(promise: Promise) {

        SdkBridge.withSdk {
            promise.resolve(fittingEngineStateName(it.apiLayer.fittingEngine.state))
        }
    }

    @ReactMethod
    fun getIsUsingSpeechWeigtedGains(promise: Promise) {

        SdkBridge.withSdk {
            promise.resolve(it.apiLayer.fittingEngine.isUsingSpeechWeigtedGains)
        }
    }

    @ReactMethod
    fun getMinimumBatteryLevel(promise: Promise) {

        SdkBridge.withSdk {
            promise.resolve(it.apiLayer.fittingEngine.minimumBatteryLevel)
        }
    }

    @ReactMethod
    fun getModelName(promise: Promise) {

        SdkBridge.withSdk {
            promise.resolve(it.apiLayer.fittingEngine.hIsModelName)
        }
    }

    @ReactMethod
    fun getNetworkNodes(promise: Promise) {

        SdkBridge.withSdk {
            // The result has exactly two keys, left and right, each holding that side's
            // fittingNetworkNode as a Base64 string.
            val networkNodes = Arguments.createMap()
            networkNodes.putString("left", it.apiLayer.fittingEngine.left.fittingNetworkNodeAsBase64)
            networkNodes.putString("right", it.apiLayer.fittingEngine.right.fittingNetworkNodeAsBase64)

            promise.resolve(networkNodes)
        }
    }

    @ReactMethod
    fun getShouldCopyAdkFiles(promise: Promise) {

        SdkBridge.withSdk {
            // Same not_ready guard as getAdkFilesPath. return@withSdk keeps the resolve below from
            // also running.
            if (it.apiLayer.fittingEngine == null) {
                promise.reject("not_ready", "Fitting engine is not yet initialized. Try again later.")
                return@withSdk
            }
            promise.resolve(it.apiLayer.fittingEngine.shouldCopyAdkFiles)
        }
    }

    @ReactMethod
    fun getUpdatePatientRequestObject(promise: Promise) {

        SdkBridge.withSdk {
            // The engine's request object is converted to a map and resolved with no null or
            // exception handling here.
            val updatePatientRequest = it.apiLayer.fittingEngine.updatePatientRequestObject
            promise.resolve(updatePatientRequestToMap(updatePatientRequest))
        }
    }

    /**
     * Events fall into three groups. FittingEngineStateChanged is handed to
     * sendFittingEngineState. Outcome events are forwarded with no payload. The rest build a
     * payload from engine values read when the event is handled, not from data carried by the
     * event. Any NamedValue not listed matches no branch and is not forwarded.
     */
    override fun handleEvent(event: NamedValue) {
        when (event) {
            FittingEvent.FittingEngineStateChanged -> {
                sendFittingEngineState()
            }
            // JavaScript receives only the event name for these, with a null body.
            FittingEvent.PatientNameUpdatedSuccess,
            FittingEvent.PatientNameUpdateFailed,
            FittingEvent.SetAudiogramSuccess,
            FittingEvent.SetAudiogramFailed,
            FittingEvent.SavingFittingInHearingInstrumentsSuccess,
            FittingEvent.SavingFittingInHearingInstrumentsFailed,
            FittingEvent.RebootHearingInstrumentsSuccess,
            FittingEvent.RebootHearingInstrumentsFailed,
            FittingEvent.RequestingFittingAuthenticationCredentialsLeft,
            FittingEvent.RequestingFittingAuthenticationCredentialsRight,
            FittingEvent.FactoryResetHearingInstrumentsSuccess,
            FittingEvent.FactoryResetHearingInstrumentsFailed,
            FittingEvent.ApplyGainsToProgramsSuccess,
            FittingEvent.ApplyGainsToProgramsFailed,
            FittingEvent.ApplyGainsToProgramSuccess,
            FittingEvent.ApplyGainsToProgramFailed -> {
                sendEvent(event, null)
            }
            FittingEvent.IsSaving -> {

                // isSaving is read from the engine when the event arrives, so the payload is the
                // current flag.
                SdkBridge.withSdk {
                    val br = Arguments.createMap()
                    br.putBoolean("isSaving", it.apiLayer.fittingEngine.isSaving)
                    sendEvent(event, br)
                }
            }
            FittingEvent.ErrorStateChangedLeft,
            FittingEvent.ErrorStateChangedRight -> {

                // Both sides are sent whichever side changed, so ErrorStateChangedLeft still
                // carries {left, right}. JavaScript can replace both values from one event. Each
                // value is the integer in the side's errors.value.
                SdkBridge.withSdk {
                    val br = Arguments.createMap()
                    br.putInt("left", it.apiLayer.fittingEngine.left.errors.value)
                    br.putInt("right", it.apiLayer.fittingEngine.right.errors.value)

                    sendEvent(event, br)
                }
            }
            FittingEvent.FittingSaveProgressChangedLeft,
            FittingEvent.FittingSaveProgressChangedRight -> {

                // As with error states, either side's progress event carries both sides' current
                // saveProgress integers.
                SdkBridge.withSdk {
                    var br = Arguments.createMap()
                    br.putInt("left", it.apiLayer.fittingEngine.left.saveProgress)
                    br.putInt("right", it.apiLayer.fittingEngine.right.saveProgress)

                    sendEvent(event, br)
                }
            }
            FittingEvent.FittingEngineErrorStateChanged -> {

                SdkBridge.withSdk {
                    val br = Arguments.createMap()
                    // Sends the same name string that getFittingEngineErrorState resolves, so
                    // pushed and polled values match.
                    br.putString("errorState", fittingEngineErrorStateName(it.apiLayer.fittingEngine.errorState))
                    sendEvent(event, br)
                }
            }
        }
    }

    @ReactMethod
    fun rebootHearingInstruments() {

        // The reboot outcome is not returned here. JavaScript can only observe
        // RebootHearingInstrumentsSuccess or RebootHearingInstrumentsFailed if the engine emits
        // them.
        SdkBridge.withSdk {
            Timber.d("$TAG: %s", "rebootHearingInstruments")
            it.apiLayer.fittingEngine.rebootHearingInstruments()
        }
    }

    @ReactMethod
    override fun removeListeners(count: Int) {
        super.removeListeners(count)
    }

    @ReactMethod
    fun resetGainsToDefault() {

        // Returns nothing to JavaScript and leaves the gains field as it is.
        SdkBridge.withSdk {
            Timber.d("$TAG: %s", "resetGainsToDefault")
            it.apiLayer.fittingEngine.resetGainsToDefault()
        }
    }

    @ReactMethod
    fun save() {

        SdkBridge.withSdk {
            Timber.d("$TAG: %s", "save")
            it.apiLayer.fittingEngine.save()
        }
    }

    /**
     * Reads the state when the event is handled and sends it under the key state, the same form
     * getFittingEngineState resolves.
     */
    private fun sendFittingEngineState() {
        SdkBridge.withSdk {
            val br = Arguments.createMap()
            br.putString("state", fittingEngineStateName(it.apiLayer.fittingEngine.state))
            sendEvent(FittingEvent.FittingEngineStateChanged, br)
        }
    }

    @ReactMethod
    fun setAudiograms(audiogramsDict: ReadableMap) {
        SdkBridge.withSdk {
            Timber.d("$TAG: %s", "setAudiograms to $audiogramsDict")
            // Audiograms are converted with the same helper calculateGains uses, so both accept
            // the same map shape.
            val audiograms: Audiograms = audiogramsFromMap(audiogramsDict)
            it.apiLayer.fittingEngine.setAudiograms(audiograms)
        }
    }

    @ReactMethod
    fun setAuthenticationResponse(authenticationResponseDict: ReadableMap, side: String) {

        SdkBridge.withSdk {
            Timber.d("$TAG: %s", "setAuthenticationResponse for side: $side")

            val response = authenticationResponseFromMap(authenticationResponseDict)
            val finalSide = sideFromString(side)

            // An unrecognized side is only logged at debug level. With no Promise, JavaScript gets
            // no error and neither side receives the response.
            when (finalSide) {
                Side.Left -> {
                    it.apiLayer.fittingEngine.left.setAuthenticationResponse(response)
                }
                Side.Right -> {
                    it.apiLayer.fittingEngine.right.setAuthenticationResponse(response)
                }
                else -> {
                    Timber.d("$TAG: %s", "setAuthenticationResponse: invalid side specified")
                }
            }
        }
    }

    @ReactMethod
    fun setAuthenticationResponseFailed(reason: String, side: String) {

        SdkBridge.withSdk {
            Timber.d("$TAG: %s", "setAuthenticationResponseFailed for side: $side")

            val finalSide = sideFromString(side)
            // Same side dispatch as setAuthenticationResponse. An unrecognized side is only
            // logged, and the reason string is passed on unchanged.
            when (finalSide) {
                Side.Left -> {
                    it.apiLayer.fittingEngine.left.setAuthenticationResponseFailed(reason)
                }
                Side.Right -> {
                    it.apiLayer.fittingEngine.right.setAuthenticationResponseFailed(reason)
                }
                else -> {
                    Timber.d("$TAG: %s", "setAuthenticationResponseFailed: invalid side specified")
                }
            }
        }
    }

    @ReactMethod
    fun setMinimumBatteryLevel(minimumBatteryLevel: Int) {

        SdkBridge.withSdk {
            Timber.d("$TAG: %s", "setMinimumBatteryLevel to: $minimumBatteryLevel")
            // The value is passed to the engine as given, with no range check in this method.
            it.apiLayer.fittingEngine.setMinimumBatteryLevel(minimumBatteryLevel)
        }
    }

    @ReactMethod
    fun setPatientName(name: String) {

        SdkBridge.withSdk {
            Timber.d("$TAG: %s", "setPatientName to $name")
            // The name is written to the debug log before it is sent to the engine, and the call
            // returns nothing to JavaScript.
            it.apiLayer.fittingEngine.setPatientName(name)
        }
    }
}
