/*
 * Bridges a hearing-aid SDK to React Native in both directions. JavaScript calls arrive as
 * @ReactMethod functions. They check SDK readiness, run through doOnMainThread inside
 * SdkBridge.withSdk, and act on the Hearing, Instrument and APILayer objects or on helper modules
 * for cloud, rating, RFT and firmware work. SDK events come back through two collectors on
 * SdkBridge.sharedEmitter: one logs each event, the other passes it to onEvent, which filters it,
 * fans it out to every helper and, for state-changing events, pushes SharedInformation and
 * InstrumentInformation maps to JavaScript. Those pushes are compared with cached last values and
 * are held back while a side-effect action or a program change is running, unless forced. Gain
 * profile coroutines wait on SDK events to settle a promise and cancel any earlier call of the
 * same kind.
 */
package com.dorrador.hearingAidBridge

import android.os.Handler
import android.os.Looper
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.dorrador.app.sdk.SdkBridge
import com.dorrador.shared.ReactPromiseEmitter
import app.fitting.FittingRatingFetchBridge
import app.fitting.FittingRatingSendBridge
import welledex.sdk.APILayer
import welledex.sdk.BassMiddleTreble
import welledex.sdk.CloudState
import welledex.sdk.Consent
import welledex.sdk.FittingEngineState
import welledex.sdk.GainProfile
import welledex.sdk.Hearing
import welledex.sdk.Instrument
import welledex.sdk.LogLevel
import welledex.sdk.Melody
import welledex.sdk.Program
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.rft.RftCoordinator
import app.rft.RftCoordinatorImp
import app.rft.RftCoordinatorLegacy
import app.rft.RftStatusSender
import app.firmware.RfuApplyBridge
import app.firmware.RfuDownload
import timber.log.Timber
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.seconds
import unnamed.HearingEventFormatter
import unnamed.StructuredLog

/**
 * Lives as long as React keeps the module; invalidate stops the event collectors and removes the
 * log trees that init installs.
 */
class LivelyGnBridge(val reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
  /**
   * File-backed Timber tree, planted in init and also used directly to clear and share the session
   * logs.
   */
  val logger: FileLogTree
  /**
   * Scope for the profile and program coroutines. The SupervisorJob keeps one failed child from
   * cancelling the others, and Main.immediate runs a launched block at once when already on the
   * main thread.
   */
  private val sdkEventScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

  /**
   * Parent of the SDK event collectors started in init, cancelled when the module is invalidated.
   */
  private val collectorJob = SupervisorJob()
  /**
   * Kept in a field so invalidate can uproot the same instance that was planted.
   */
  private val debugTree = Timber.DebugTree()

  /**
   * Last SharedInformation sent to JavaScript; sendSharedInformationEvent skips a non-forced send
   * when the new value equals it, and forget resets it to null.
   */
  private var lastSharedInformation: SharedInformation? = null
  /**
   * Last InstrumentInformation sent, keyed by ear side label, which is the key
   * sendInstrumentInformationEvent uses for its duplicate check.
   */
  private var lastInstrumentInformation: MutableMap<String, InstrumentInformation> = mutableMapOf()
  /**
   * Per-side cache of the last ADL data, replaced with an empty map by forget.
   */
  private var lastInstrumentADL: MutableMap<String, ADL> = mutableMapOf()

  /**
   * Scope of the running setProfileOnInstrument coroutine. A new call cancels it if it is still
   * active, which makes its completion handler reject the old promise with SDKActionCancelled.
   */
  private var setProfileJob: CoroutineScope? = null
  /**
   * Same role for persistProfileToInstrument.
   */
  private var persistProfileJob: CoroutineScope? = null
  /**
   * Same role for updateProfileInfo.
   */
  private var updateProfileInfoJob: CoroutineScope? = null

  // Track last time ADL data was called
  private var lastADLRequest: Long = 0
  /**
   * Time in milliseconds of the last InstrumentAllADL push; sendAllADLData sends at most once per
   * five minutes measured from it.
   */
  private var lastADLDataSent: Long = 0

  /**
   * True only while a runnable passed to handleSdkSideEffect is running; any non-forced
   * sendCurrentInfoEvents call made in that window is skipped.
   */
  private var sideEffectAction = false
  /**
   * True from the start of a setProgram coroutine until its completion handler runs; non-forced
   * info pushes are skipped meanwhile, and the handler then force-sends instrument information.
   */
  private var waitingForProgramChange = false

  /**
   * Main-looper handler used only to delay requestADL after a cloud event; its callbacks are
   * cleared before each new post, so only the latest one fires.
   */
  private val scheduler = Handler(Looper.getMainLooper())

  /**
   * Runs before any React method. Property initializers written below this block, such as
   * pairingManager = null, run after it, so a field declared later with an initializer must not be
   * set here.
   */
  init {
    logger = FileLogTree(reactContext.applicationContext)
    getLayer().setLogLevel(LogLevel.Trace)

    Timber.plant(debugTree)
    // Both trees receive every Timber call from here on, so bridge logs reach logcat and the
    // session log file.
    Timber.plant(logger)

    Timber.d("%s: %s","BRIDGE", "[LivelyGNBridge] Created LivelyGnBridge")

    // First collector: describes and logs each emitted event key on the emitter's default context.
    // As a child of collectorJob, it stops when invalidate cancels that job.
    CoroutineScope(ReactPromiseEmitter.getDefaultCoroutineContext() + collectorJob).launch {
      SdkBridge.sharedEmitter.collect {
        logEvent(it.key)
      }
    }

    // Second collector hands each event key to onEvent on the main dispatcher, also under
    // collectorJob.
    CoroutineScope(Dispatchers.Main.immediate + collectorJob).launch {
      SdkBridge.sharedEmitter.collect {
        onEvent(it.key)
      }
    }

    // The lateinit modules below are assigned here, before any React method can read them.
    SdkBridge.getInstance().let {
      // Every helper receives the same Hearing instance taken from SdkBridge at construction;
      // initializeSDK also receives the APILayer.
      initializeSDK = SdkInitializer(reactApplicationContext, it.hearing, it.apiLayer)
      initializeCloud = InitializeCloudModule(reactApplicationContext, it.hearing)
      fittingRatingFetch = FittingRatingFetchBridge(reactApplicationContext, it.hearing)
      fittingRatingSend = FittingRatingSendBridge(reactApplicationContext, it.hearing)
      rftStatusSend = RftStatusSender(reactApplicationContext,  it.hearing)
      rfuDownload = RfuDownload(reactApplicationContext,  it.hearing)
      rfuApply = RfuApplyBridge(reactApplicationContext,  it.hearing)
      // The real coordinator is installed here; setRFTCoordinatorType can later swap it for a
      // legacy one.
      rftCoordinator = RftCoordinatorImp.create(reactApplicationContext,  it.hearing)
    }
  }

  // region properties
  private lateinit var initializeSDK: SdkInitializer
  /**
   * Null until onEvent sees HearingAttached, or any handled event once SdkBridge reports
   * initialized; getPairingState rejects while it is null.
   */
  private var pairingManager: PairingManager? = null
  private lateinit var initializeCloud: InitializeCloudModule
  private lateinit var fittingRatingFetch: FittingRatingFetchBridge
  private lateinit var fittingRatingSend: FittingRatingSendBridge
  private lateinit var rftStatusSend: RftStatusSender
  private lateinit var rfuDownload: RfuDownload
  private lateinit var rfuApply: RfuApplyBridge
  /**
   * Replaced at runtime by setRFTCoordinatorType; callers read the field at call time, so a swap
   * takes effect from the next call.
   */
  private lateinit var rftCoordinator: RftCoordinator

  /**
   * Read from SdkBridge on every access rather than cached, so it reflects whichever instance
   * SdkBridge currently holds.
   */
  internal val hearing: Hearing
    get() = SdkBridge.getInstance().hearing

  private fun getLayer(): APILayer {
    return SdkBridge.getInstance().apiLayer
  }

  /**
   * Runs runnable inside SdkBridge.withSdk. Unless skipSDKInitialized is true, the runnable is
   * dropped without a log when initializeSDK is not initialized. A promise settled only inside it,
   * as in sdkVersion, getProfile and the other getters, is then never resolved or rejected.
   */
  internal fun doOnMainThread(skipSDKInitialized: Boolean = false, runnable: Runnable) {
    SdkBridge.withSdk {
      if (skipSDKInitialized) {
        runnable.run()
      } else if (initializeSDK.isInitialized()) {
        runnable.run()
      }
    }
  }

  /**
   * Runs [runnable] while current info events are suppressed,
   * then sends the current info once it is done.
   */
  private fun handleSdkSideEffect(runnable: Runnable) {
    // The flag is reset in finally, so a throwing runnable cannot leave info pushes blocked. The
    // push after it is not forced, so it still sends only what differs from the caches and is
    // skipped while a program change is pending.
    doOnMainThread(runnable = Runnable {
      sideEffectAction = true
      try {
        runnable.run()
      } finally {
        sideEffectAction = false
      }

      sendCurrentInfoEvents(false, "handleSdkSideEffect")
    })
  }

  /**
   * Decides whether onEvent processes an event: either one of the fixed keys below, or any key a
   * helper module claims through its own predicate. The list is rebuilt on each call.
   */
  private fun shouldHandleEvent(eventName: String): Boolean {
    val events = listOf(
      "gn.sdk.DetectedSystems",
      "gn.sdk.Microphone",
      "gn.sdk.Device",
      "gn.sdk.AvailablePrograms",
      "gn.sdk.IsAvailable",
      "gn.sdk.BatteryLevel",
      "gn.sdk.GainInfo",
      "gn.sdk.SelectedProgramIndex",
      "gn.sdk.OngoingProgramChange",
      "gn.sdk.FirmwareUpdateManagerState",
      "gn.sdk.RFUStatusUpdateSuccess",
      "gn.sdk.RFUDownloadedSuccess",
      "gn.sdk.FirmwareUpdateSucceeded",
      "gn.sdk.FirmwareUpdateFailed",
      "gn.sdk.DiscoverState",
      "gn.sdk.DiscoverIdleStatus",
      "gn.sdk.TrustedBondPhase",
      "gn.sdk.Cloud",
      "gn.sdk.State",
      "gn.sdk.ConnectingProgress",
      "gn.sdk.ConnectionProgress",
      "gn.sdk.AdvancedDataLogging",
      "gn.sdk.BatteryChargerState",
      "gn.sdk.WaitingForConsent",
      HearingEvent.SupportedHIFeatures.key,
      HearingEvent.AnswerCallsTapFeatureAvailable.key,
      HearingEvent.AnswerCallsTapFeatureEnabled.key,
      HearingEvent.CurrentStreamSourceSlotIndex.key,
      HearingEvent.StreamStatusType.key
    )

    // The helper predicates belong to lateinit fields, so this must not run before init has
    // assigned them; pairingManager counts only once it exists.
    return events.contains(eventName) ||
        initializeSDK.isHearingEvent(eventName) ||
        fittingRatingFetch.isCloudStateEvent(eventName) ||
        fittingRatingSend.isCloudStateEvent(eventName) ||
        rftStatusSend.isCloudStateEvent(eventName) ||
        rfuApply.isCloudStateEvent(eventName) ||
        rfuDownload.handlesEvent(eventName) ||
        rftCoordinator.handles(eventName) ||
        pairingManager?.isPairingKey(eventName) == true
  }

  /**
   * Called for every emitted key by the first collector, whether or not onEvent later handles it.
   */
  fun logEvent(eventName: String) {
    SdkBridge.withSdk { sdk ->
      HearingEventFormatter.describeEvent(sdk.hearing, eventName).let {
        // The structured report is sent even when the formatter returns null, in which case its
        // message is null.
        StructuredLog("SDKEvent", message = it, extraData = mapOf("event" to eventName)).report()

        if (it != null) {
          Timber.d("%s [SDK][Event] %s: %s", "BRIDGE", eventName, it)
        } else {
          Timber.d("%s [SDK][Event] %s", "BRIDGE", eventName)
        }
      }
    }
  }

  /**
   * In retail mode only, re-initializes the cloud with the stored device token after RFT package
   * or gain profile events.
   */
  fun retailReinitializeCloud() {
    if (isRetail == true) {
      val namedFittingId = hearing.factoryFittingId.toLong()
      val currentFittingId = hearing.bestAvailable.fittedId.toLong()
      // Local copy so the null check below can smart-cast; deviceToken is a mutable field.
      val _deviceToken = deviceToken
      Timber.d("%s [SDK][Event] %s", "BRIDGE", "reinitializing cloud namedFittingId:$namedFittingId currentFittingId:$currentFittingId deviceTokenLength:${_deviceToken?.length}")

      // Needs a rename RFT package, a fitted id at least equal to the factory id, and a stored
      // token. Example: factory id 100 with fitted id 120 passes; fitted id 90 is skipped.
      if (hearing.getHasRenameRFTPackage() && currentFittingId >= namedFittingId && _deviceToken != null) {
        // RetailConfig receives true here because this branch runs only when isRetail is true, and
        // no promise is passed.
        initializeCloud.initializeCloud(hearing, _deviceToken, RetailConfig(isRetail == true), null)
      }
    }
  }

  // region React Events

  @ReactMethod
  fun addListener(eventName: String) {
    // Keep: Required for RN built in Event Emitter Calls.
  }

  @ReactMethod
  fun removeListeners(count: Int?) {
    // Keep: Required for RN built in Event Emitter Calls.
  }

  override fun getName(): String {
    return "LivelyGnBridge"
  }

  /**
   * Cancelling collectorJob stops both collectors started in init. The trees are uprooted because
   * Timber's forest is app-wide and would otherwise keep them.
   */
  override fun invalidate() {
    collectorJob.cancel()
    Timber.uproot(debugTree)
    Timber.uproot(logger)
    super.invalidate()
  }
  // endregion React Events
  // region SDK bridge front facing methods
  @ReactMethod
  fun initialize(environment: String,
                 abInfo: ReadableMap,
                 partnerId: String,
                 promise: Promise) {
    Timber.d("%s: %s","BRIDGE", "[LivelyGNBridge] initialize")
    // skipSDKInitialized is needed here: this is the call that brings the SDK to its initialized
    // state, so the usual gate would drop it.
    doOnMainThread(skipSDKInitialized = true, runnable = Runnable {
      initializeSDK.initializeSdk(environment, partnerId, promise)
    })
  }

  @ReactMethod
  fun forget() {
    Timber.d("%s: %s","BRIDGE", "[LivelyGNBridge] forget")
    // The early check logs why nothing happens; doOnMainThread alone would drop the work silently.
    if (!initializeSDK.isInitialized()) {
      Timber.w("%s: %s","BRIDGE", "[LivelyGNBridge] SDK is not ready!")
      return
    }

    // Caches are cleared first, so the forced push after forgetSystem reports the new state as
    // fresh.
    doOnMainThread(runnable = Runnable {
      lastSharedInformation = null
      lastInstrumentInformation = mutableMapOf()
      lastInstrumentADL = mutableMapOf()

      Timber.d("%s [SDK][Method] %s","BRIDGE", "forgetSystem")
      getLayer().forgetSystem()

      sendCurrentInfoEvents(true, "forget called")
    })
  }

  @ReactMethod
  fun applyFactorySettings() {
    Timber.d("%s: %s","BRIDGE", "[LivelyGNBridge] applyFactorySettings")
    // This check only logs and does not return; doOnMainThread still drops the runnable when the
    // SDK is not initialized.
    if (!initializeSDK.isInitialized()) {
      Timber.w("%s: %s","BRIDGE", "[LivelyGNBridge] SDK is not ready!")
    }

    doOnMainThread(runnable = Runnable {
      Timber.w("%s: %s","BRIDGE", "[LivelyGNBridge] factory reset RFT Group: Test")
      rftCoordinator.installFactory()
    })
  }

  @ReactMethod
  fun applyNameSync() {
    Timber.d("%s: %s","BRIDGE", "[LivelyGNBridge] applyFactorySettings")
    // As in applyFactorySettings, the check does not return.
    if (!initializeSDK.isInitialized()) {
      Timber.w("%s: %s","BRIDGE", "[LivelyGNBridge] SDK is not ready!")
    }

    doOnMainThread(runnable = Runnable {
      Timber.w("%s: %s","BRIDGE", "[LivelyGNBridge] name sync RFT Group: Test")
      // Calls rollback on whichever coordinator setRFTCoordinatorType last installed.
      rftCoordinator.rollback()
    })
  }

  @ReactMethod
  fun applyQuickAction(quickAction: String, shouldPersist: Boolean) {
    Timber.d("%s: %s","BRIDGE", "[LivelyGNBridge] applyQuickAction")
    if (!initializeSDK.isInitialized()) {
      Timber.w("%s: %s","BRIDGE", "[LivelyGNBridge] SDK is not ready!")
      return
    }

    handleSdkSideEffect(Runnable {
      // The elvis ends the runnable when there is no best-available instrument or selected
      // program; programId serves only as this guard.
      val programId = hearing.bestAvailable?.selectedProgram?.programIndex ?: return@Runnable
      val quickActions = hearing.getActionsForProgram(hearing.bestAvailable.selectedProgram.programIndex)
      // An unknown quick action key ends the runnable with no log and no SDK call; the info push
      // from handleSdkSideEffect still runs.
      val quickActionSelected = quickActions.firstOrNull { it.key == quickAction } ?: return@Runnable

      Timber.d("%s [SDK][Method] %s","BRIDGE", "applyQuickAction quickAction = $quickAction")
      // shouldPersist selects the persistent variant of the SDK call.
      if (shouldPersist) {
        hearing.applyPersistentQuickAction(quickActionSelected)
      } else {
        hearing.applyQuickAction(quickActionSelected)
      }
    })
  }

  @ReactMethod
  fun applyRft(fittingId: Double, finalAttempt: Boolean) {
    Timber.d("%s: %s","BRIDGE", "[LivelyGNBridge] applyRft")
    if (!initializeSDK.isInitialized()) {
      Timber.w("%s: %s","BRIDGE", "[LivelyGNBridge] SDK is not ready!")
      return
    }

    doOnMainThread(runnable = Runnable {
      Timber.w("%s: %s","BRIDGE", "[LivelyGNBridge] installing RFT Group: Test")
      // The Double from JavaScript is truncated to Long, so 4521.0 becomes 4521. false marks an
      // install; rollbackRft passes true.
      rftCoordinator.installRftPackage(fittingId.toLong(), false, finalAttempt)
    })
  }

  @ReactMethod
  fun applySnapshot(snapshot: String, side: String, promise: Promise) {
    Timber.d("%s: %s","BRIDGE", "[LivelyGNBridge] applySnapshot")
    if (!initializeSDK.isInitialized()) {
      Timber.w("%s: %s","BRIDGE", "[LivelyGNBridge] SDK is not ready!")
      // Unlike the void methods, methods that take a promise reject it with sdk-not-ready, so the
      // caller is not left waiting.
      promise.reject(Error("sdk-not-ready"))
      return
    }

    handleSdkSideEffect(Runnable {
      try {
        // One result per paired instrument on the requested side, in the order pairedInstruments
        // returns them.
        val results = pairedInstruments(hearing, side).map { instrument ->
          Timber.d("%s [SDK][Method] %s","BRIDGE", "applySnapshot side = ${instrument.earSide.configurationLabel()} snapshot = $snapshot")
          instrument.applySnapshot(snapshot)
        }

        promise.resolve(listToWritableArray(results))
      } catch (ex: Throwable) {
        promise.reject(ex)
      }
    })
  }

  @ReactMethod
  fun autoDeclineRatingReminders(fittingId: Double) {
    Timber.d("%s: %s","BRIDGE", "[LivelyGNBridge] autoDeclineRatingReminders")
    if (!initializeSDK.isInitialized()) {
      Timber.w("%s: %s","BRIDGE", "[LivelyGNBridge] SDK is not ready!")
      return
    }

    Timber.w("%s: %s","BRIDGE", "[LivelyGNBridge] will declining rating ${fittingId.toLong()}")
    // Runs through SdkBridge.withSdk directly, not through doOnMainThread, after the readiness
    // check above.
    SdkBridge.withSdk { sdk ->
      val item = sdk.hearing.getRFTPackages().firstOrNull { it.fittingId.toLong() == fittingId.toLong() }
      // Both ids are compared after toLong, so 77.0 from JavaScript matches fitting id 77. When
      // nothing matches, nothing is declined.
      if (item == null) {
        Timber.w("%s: %s","BRIDGE", "[LivelyGNBridge] stopped declining rating. No fitting found for fittingId provided")
        return@withSdk
      }

      // The rating module receives the package id from getID(), not the numeric fitting id.
      fittingRatingSend.autoDeclineRatingReminders(item.getID())
    }
  }

  @ReactMethod
  fun cancelDetect() {
    Timber.d("%s: %s","BRIDGE", "[LivelyGNBridge] cancelDetect")
    if (!initializeSDK.isInitialized()) {
      Timber.w("%s: %s","BRIDGE", "[LivelyGNBridge] SDK is not ready!")
      return
    }

    doOnMainThread(runnable = Runnable {
      hearing.cancelDetect()
    })
  }

  @ReactMethod
  fun clearDetectedSystems() {
    Timber.d("%s: %s","BRIDGE", "[LivelyGNBridge] clearDetectedSystems")
    if (!initializeSDK.isInitialized()) {
      Timber.w("%s: %s","BRIDGE", "[LivelyGNBridge] SDK is not ready!")
      return
    }

    doOnMainThread(runnable = Runnable {
      hearing.clearDetectedSystems()
    })
  }

  @ReactMethod
  fun connect() {
    Timber.d("%s: %s","BRIDGE", "[LivelyGNBridge] connect")
    if (!initializeSDK.isInitialized()) {
      Timber.w("%s: %s","BRIDGE", "[LivelyGNBridge] SDK is not ready!")
      return
    }

    doOnMainThread(runnable = Runnable {
      // Connecting needs previously paired instruments; passing null for both sides is what the
      // log below calls connecting to previous instruments.
      val hasPairedInInstruments = hearing.hasPairedInInstruments
      if (!hasPairedInInstruments) {
        Timber.w("%s: %s","BRIDGE", "[LivelyGNBridge] no paired instruments were found. Nothing to connect to")
        return@Runnable
      }

      Timber.d("%s [SDK][Method] %s","BRIDGE", "connect connecting to previous instruments")
      getLayer().connect(null, null)
    })
  }

  @ReactMethod
  fun connectTo(leftUUID: String?, rightUUID: String?) {
    // Either id may be null; the log shows none for a missing side, and both values are passed to
    // connect unchanged.
    Timber.d("%s: %s","BRIDGE", "[LivelyGNBridge] connectTo")
    if (!initializeSDK.isInitialized()) {
      Timber.w("%s: %s","BRIDGE", "[LivelyGNBridge] SDK is not ready!")
      return
    }

    doOnMainThread(runnable = Runnable {
      Timber.d("%s [SDK][Method] %s","BRIDGE", "connect left = ${leftUUID ?: "none"} right = ${rightUUID ?: "none"}")
      getLayer().connect(leftUUID, rightUUID)
    })
  }

  @ReactMethod
  fun deleteAllSessionLogs() {
    // Works without the SDK being initialized, since it only touches the file logger.
    logger.clearLogs()
  }

  @ReactMethod
  fun detect() {
    Timber.d("%s: %s","BRIDGE", "[LivelyGNBridge] detect")
    if (!initializeSDK.isInitialized()) {
      Timber.w("%s: %s","BRIDGE", "[LivelyGNBridge] SDK is not ready!")
      return
    }

    doOnMainThread(runnable = Runnable {
      // detect runs only when nothing is paired, the reverse of the guard in connect.
      val hasPairedInInstruments = hearing.hasPairedInInstruments
      if (hasPairedInInstruments) {
        Timber.w("%s: %s","BRIDGE", "[LivelyGNBridge] found paired instruments, nothing to detect")
        return@Runnable
      }

      hearing.detect()
    })
  }

  @ReactMethod
  fun downloadRFUs() {
    Timber.d("%s: %s","BRIDGE", "[LivelyGNBridge] downloadRFUs")
    if (!initializeSDK.isInitialized()) {
      Timber.w("%s: %s","BRIDGE", "[LivelyGNBridge] SDK is not ready!")
      return
    }

    doOnMainThread(runnable = Runnable {
      rfuDownload.download()
    })
  }

  @ReactMethod
  fun fetchGNCloudData() {
    Timber.d("%s: %s","BRIDGE", "[LivelyGNBridge] fetchGNCloudData")
    if (!initializeSDK.isInitialized()) {
      Timber.w("%s: %s","BRIDGE", "[LivelyGNBridge] SDK is not ready!")
      return
    }

    doOnMainThread(runnable = Runnable {
      val hasPairedInInstruments = hearing.hasPairedInInstruments
      if (!hasPairedInInstruments) {
        Timber.w("%s: %s","BRIDGE", "[LivelyGNBridge] No instruments paired!")
        return@Runnable
      }

      // The fetch needs both a paired system and a cloud in the Initialized state; if either is
      // missing, the runnable ends with a warning.
      val cloud = hearing.cloudState
      if (cloud != CloudState.Initialized) {
        Timber.w("%s: %s","BRIDGE", "[LivelyGNBridge] GNOS is not initialized!")
        return@Runnable
      }

      fittingRatingFetch.requestFetch()
    })
  }

  @ReactMethod
  fun persist() {
    Timber.d("%s: %s","BRIDGE", "[LivelyGNBridge] persist")
    if (!initializeSDK.isInitialized()) {
      Timber.w("%s: %s","BRIDGE", "[LivelyGNBridge] SDK is not ready! Cannot persist.")
      return
    }

    handleSdkSideEffect(Runnable {
      for (instrument in pairedInstruments(hearing)) {
        Timber.d("%s [SDK][Method] %s","BRIDGE", "persist")
        instrument.persist()
      }
    })
  }

  @ReactMethod
  fun persistProfileToInstrument(profileKey: String, promise: Promise) {
    // A new call cancels the previous persist coroutine if it is still active. That coroutine's
    // completion handler then rejects its own promise with SDKActionCancelled.
    sdkEventScope.launch {
      persistProfileJob?.let {
        if (it.isActive) {
          it.cancel()
        }
      }

      // Stored as a CoroutineScope so the next call can check isActive and cancel it.
      persistProfileJob = this

      val success =
        runWithPromise(HearingEvent.PersistGainProfileSuccess, HearingEvent.PersistGainProfileFailed, promise, 5.seconds) {
          // Posted: the SDK answers inline, and the answer must come after the wait has subscribed to the bus.
          launch(Dispatchers.Main) { persistProfileCoroutine(profileKey, this@LivelyGnBridge) }
        }
      // runWithPromise is given the success and failure events and a five-second limit; this block
      // settles the promise only when it returns true.
      if (success) {
        val profile = hearing.currentProfile.gainProfileLabel()

        // The SDK's current profile is read back after the persist and compared by label. When it
        // differs from the requested key, the promise is rejected with PersistedProfileIncorrect
        // rather than resolved.
        if (profileKey == profile) {
          Timber.d("%s: %s","BRIDGE", "[LivelyGNBridge] persisted $profileKey profile")
          promise.resolve(profile)
        } else {
          Timber.w("%s: %s","BRIDGE", "[LivelyGNBridge] requested $profileKey does not match actual $profile")
          promise.reject(Error("PersistedProfileIncorrect"))
        }
      }
    }.invokeOnCompletion {
      // The handler receives null on normal completion and the cancellation or error otherwise;
      // onPersistProfileJobCompleted rejects only in the latter case.
      onPersistProfileJobCompleted(profileKey, promise, it)
    }
  }

  /**
   * Single path for every push from this file to JavaScript, passing the React application context
   * to sendEvent.
   */
  fun sendMessage(eventName: String, data: WritableMap) {
    sendEvent(eventName, data, reactApplicationContext)
  }

  @ReactMethod
  fun refresh() {
    Timber.d("%s: %s","BRIDGE", "[LivelyGNBridge] refresh")

    if (!initializeSDK.isInitialized()) {
      Timber.w("%s: %s","BRIDGE", "[LivelyGNBridge] SDK is not ready!")
      return
    }

    // Forces a full push that bypasses the caches, then asks for ADL, which still applies its own
    // daily and connection limits.
    doOnMainThread(runnable = Runnable {
      sendCurrentInfoEvents(true, "refresh called")
      requestADL()
    })
  }

  @ReactMethod
  fun renameProgram(programKey: String, newName: String, side: String) {
    Timber.d("%s: %s","BRIDGE", "[LivelyGNBridge] renameProgram")
    if (!initializeSDK.isInitialized()) {
      Timber.w("%s: %s","BRIDGE", "[LivelyGNBridge] SDK is not ready!")
      return
    }

    handleSdkSideEffect(Runnable {
      val instruments = pairedInstruments(hearing, side)
      for (instrument: Instrument in instruments) {
        val programs = instrument.fittedPrograms
        for (program in programs) {
          // A non-numeric programKey yields null, which matches no index, so nothing is renamed.
          // The break stops at the first matching program of each instrument only.
          if (program.programIndex == programKey.toIntOrNull()) {
            program.name = newName
            break
          }
        }
      }
    })
  }

  @ReactMethod
  fun requestADL() {
    // lastADLRequest starts at 0, so the first call after start passes the time check.
    doOnMainThread(runnable = Runnable {
      val currentTime = System.currentTimeMillis()
      // Allow an ADL request only once every 24 hours
      if (lastADLRequest + TimeUnit.DAYS.toMillis(1) > currentTime) {
        Timber.d("%s [SDK][Method] %s","BRIDGE", "[ADL] skipping requestAdvancedDataLogging because less than a day has passed from the last request")
        return@Runnable
      }

      // Skipped while the RFT coordinator reports it is running, so ADL requests are never issued
      // during an RFT job.
      if (rftCoordinator.isRunning()) {
        Timber.d("%s [SDK][Method] %s","BRIDGE", "[ADL] skipping requestAdvancedDataLogging because RFT is in progress")
        return@Runnable
      }

      val connected = hearing.connected.size
      val paired = hearing.paired.size
      // Every paired instrument must be connected. With 2 paired and 1 connected the request is
      // skipped, and with 0 paired it is skipped as well.
      if (connected != paired || paired == 0) {
        Timber.d("%s [SDK][Method] %s","BRIDGE", "[ADL] skipping requestAdvancedDataLogging because at " +
            "least one hearing aid is not connected. Hearing connected count: $connected, Hearing paired count: $paired")
        return@Runnable
      }

      try {
        // The timestamp is set before the loop. A throwing instrument still starts a new 24-hour
        // wait, and the instruments after it in the loop are not asked.
        lastADLRequest = currentTime

        for (instrument in pairedInstruments(hearing)) {
          val earSide = instrument.earSide.configurationLabel()
          val state = instrument.state
          Timber.d("%s [SDK][Method] %s","BRIDGE", "[ADL] calling requestAdvancedDataLogging for $earSide ear ${state.stateLabel()}")
          // onEvent reacts to the AdvancedDataLogging event by calling sendAllADLData.
          instrument.requestAdvancedDataLogging()
        }
      } catch (e: Exception) {
        Timber.w("%s [SDK][Method] %s","BRIDGE", "[ADL] requestAdvancedDataLogging error message:" + e.message)
      } finally {
        Timber.d("%s [SDK][Method] %s","BRIDGE", "[ADL] requestAdvancedDataLogging Requesting done, unblocking")
      }
    })
  }

  @ReactMethod
  fun resetPersist() {
    Timber.d("%s: %s","BRIDGE", "[LivelyGNBridge] resetPersist")
    if (!initializeSDK.isInitialized()) {
      Timber.w("%s: %s","BRIDGE", "[LivelyGNBridge] SDK is not ready! Cannot reset persist.")
      return
    }

    handleSdkSideEffect(Runnable {
      for (instrument in pairedInstruments(hearing)) {
        Timber.d("%s [SDK][Method] %s","BRIDGE", "resetPersist")
        instrument.resetPersist()
      }
    })
  }

  @ReactMethod
  fun restoreFirmware() {
    Timber.d("%s: %s","BRIDGE", "[LivelyGNBridge] restoreFirmware")
    if (!initializeSDK.isInitialized()) {
      Timber.w("%s: %s","BRIDGE", "[LivelyGNBridge] SDK is not ready!")
      return
    }

    doOnMainThread(runnable = Runnable {
      rfuApply.restoreFirmware()
    })
  }

  @ReactMethod
  fun rollbackRft(fittingId: Double, finalAttempt: Boolean) {
    Timber.d("%s: %s","BRIDGE", "[LivelyGNBridge] rollbackRft")
    if (!initializeSDK.isInitialized()) {
      Timber.w("%s: %s","BRIDGE", "[LivelyGNBridge] SDK is not ready!")
      return
    }

    doOnMainThread(runnable = Runnable {
      Timber.w("%s: %s","BRIDGE", "[LivelyGNBridge] rolling back RFT Group: Test")
      // true marks a rollback; otherwise this is the same call as applyRft.
      rftCoordinator.installRftPackage(fittingId.toLong(), true, finalAttempt)
    })
  }

  @ReactMethod
  fun sdkVersion(promise: Promise) {
    doOnMainThread(runnable = {
      promise.resolve(getLayer().sdkVersion)
    })
  }

  @ReactMethod
  fun sendRFTStatus(rftId: String, status: String) {
    Timber.d("%s: %s","BRIDGE", "[LivelyGNBridge] sendRFTStatus")
    if (!initializeSDK.isInitialized()) {
      Timber.w("%s: %s","BRIDGE", "[LivelyGNBridge] SDK is not ready!")
      return
    }

    doOnMainThread(runnable = Runnable {
      rftStatusSend.send(rftId, status)
    })
  }

  /**
   * Maps a profile key from JavaScript to the SDK enum; any string other than fuller or clearer,
   * such as louder, gives Normal.
   */
  fun getGainProfileEnum(value: String): GainProfile {
    return when (value) {
      "fuller" -> GainProfile.Fuller
      "clearer" -> GainProfile.Clearer
      "normal" -> GainProfile.Normal
      else -> GainProfile.Normal
    }
  }

  @ReactMethod
  fun setAccessoryMute(isMuted: Boolean, side: String) {
    Timber.d("%s: %s","BRIDGE", "[LivelyGNBridge] setAccessoryMute")
    if (!initializeSDK.isInitialized()) {
      Timber.w("%s: %s","BRIDGE", "[LivelyGNBridge] SDK is not ready!")
      return
    }

    // Each setter loops over pairedInstruments for the given side inside handleSdkSideEffect. The
    // state push therefore happens once after all instruments have changed, not once per
    // instrument.
    handleSdkSideEffect(runnable = {
      for (instrument: Instrument in pairedInstruments(hearing, side)) {
        Timber.d("%s [SDK][Method] %s","BRIDGE", "setDeviceMute side = ${instrument.earSide.configurationLabel()} program = $isMuted")
        instrument.setDeviceMute(isMuted)
      }
    })
  }

  @ReactMethod
  fun setAccessoryVolume(volume: Float, side: String) {
    Timber.d("%s: %s","BRIDGE", "[LivelyGNBridge] setAccessoryVolume")
    if (!initializeSDK.isInitialized()) {
      Timber.w("%s: %s","BRIDGE", "[LivelyGNBridge] SDK is not ready!")
      return
    }

    handleSdkSideEffect(runnable = {
      for (instrument: Instrument in pairedInstruments(hearing, side)) {
        Timber.d("%s [SDK][Method] %s","BRIDGE", "setDeviceVolume side = ${instrument.earSide.configurationLabel()} program = $volume")
        instrument.setDeviceVolume(volume)
      }
    })
  }

  /**
   * When true, enables the answer calls tap feature for available side(s)
   * When false, disable the answer calls tap feature for the available side(s)
   */
  @ReactMethod
  fun setAnswerCallTapControl(isEnabled: Boolean, side: String) {
    Timber.d("%s: %s","BRIDGE", "[LivelyGNBridge] set isAnswerCallsTapFeatureEnabled $isEnabled, $side")
    if (!initializeSDK.isInitialized()) {
      Timber.w("%s: %s","BRIDGE", "[LivelyGNBridge] SDK is not ready!")
      return
    }

    doOnMainThread(runnable = Runnable {
      when(side) {
        "both" -> hearing.connected.forEach {
          it.setIsAnswerCallsTapFeatureEnabled(isEnabled)
        }
        "left" -> hearing.left.setIsAnswerCallsTapFeatureEnabled(isEnabled)
        "right" -> hearing.right.setIsAnswerCallsTapFeatureEnabled(isEnabled)
        else -> {
          Timber.w("%s: %s","BRIDGE", "[LivelyGNBridge] set isAnswerCallsTapFeatureEnabled for unknown side : \"$side\"")
          return@Runnable
        }
      }
    })
  }

  @ReactMethod
  fun setBandGains(gains: ReadableMap, side: String, shouldPersist: Boolean) {
    Timber.d("%s: %s","BRIDGE", "[LivelyGNBridge] setBandGains")
    if (!initializeSDK.isInitialized()) {
      Timber.w("%s: %s","BRIDGE", "[LivelyGNBridge] SDK is not ready!")
      return
    }

    handleSdkSideEffect(runnable = {
      for (instrument: Instrument in pairedInstruments(hearing, side)) {
        // A fresh BassMiddleTreble is filled for each instrument, and a band missing from gains
        // keeps that instrument's current value. Example: {bass: 3} sets bass to 3.0 and keeps
        // middle and treble.
        val bassMiddleTreble = BassMiddleTreble()
        bassMiddleTreble.bass =   if (gains.hasKey("bass"))   gains.getDouble("bass").toFloat()   else instrument.bassMiddleTreble.bass
        bassMiddleTreble.middle = if (gains.hasKey("middle")) gains.getDouble("middle").toFloat() else instrument.bassMiddleTreble.middle
        bassMiddleTreble.treble = if (gains.hasKey("treble")) gains.getDouble("treble").toFloat() else instrument.bassMiddleTreble.treble

        Timber.d("%s [SDK][Method] %s","BRIDGE", "set bassMiddleTreble side = ${instrument.earSide.configurationLabel()} bass = ${bassMiddleTreble.bass} middle= ${bassMiddleTreble.middle} treble= ${bassMiddleTreble.treble}")

        if (shouldPersist) {
          instrument.setPersistBassMiddleTreble(bassMiddleTreble)
        } else {
          instrument.bassMiddleTreble = bassMiddleTreble
        }

        // The volume-change melody plays on every instrument touched, whether or not the change is
        // persisted.
        instrument.playMelody(Melody.VolumeChange)
      }
    })
  }

  @ReactMethod
  fun setMicrophoneMute(isMuted: Boolean, side: String) {
    Timber.d("%s: %s","BRIDGE", "[LivelyGNBridge] setMicrophoneMute")
    if (!initializeSDK.isInitialized()) {
      Timber.w("%s: %s","BRIDGE", "[LivelyGNBridge] SDK is not ready!")
      return
    }

    handleSdkSideEffect(runnable = {
      for (instrument: Instrument in pairedInstruments(hearing, side)) {
        Timber.d("%s [SDK][Method] %s","BRIDGE", "setMicrophoneMute side = ${instrument.earSide.configurationLabel()} program = $isMuted")
        instrument.setMicrophoneMute(isMuted)
      }
    })
  }

  @ReactMethod
  fun setMicrophoneVolume(volume: Float, side: String) {
    Timber.d("%s: %s","BRIDGE", "[LivelyGNBridge] setMicrophoneVolume")
    if (!initializeSDK.isInitialized()) {
      Timber.w("%s: %s","BRIDGE", "[LivelyGNBridge] SDK is not ready!")
      return
    }

    handleSdkSideEffect(runnable = {
      for (instrument: Instrument in pairedInstruments(hearing, side)) {
        Timber.d("%s [SDK][Method] %s","BRIDGE", "setMicrophoneVolume side = ${instrument.earSide.configurationLabel()} program = $volume")
        instrument.setMicrophoneVolume(volume)
      }
    })
  }

  @ReactMethod
  fun setProfileOnInstrument(profileKey: String, promise: Promise) {
    // Same cancel-and-replace pattern as persistProfileToInstrument: an active earlier call is
    // cancelled, and onSetProfileJobCompleted rejects its promise with SDKActionCancelled.
    sdkEventScope.launch {
      setProfileJob?.let {
        if (it.isActive) {
          it.cancel()
        }
      }

      setProfileJob = this

      val success =
        runWithPromise(HearingEvent.ApplyGainProfileSuccess, HearingEvent.ApplyGainProfileFailed, promise, 5.seconds) {
          // Posted: the SDK answers inline, and the answer must come after the wait has subscribed to the bus.
          launch(Dispatchers.Main) { applyProfileCoroutine(profileKey, this@LivelyGnBridge) }
        }

      // Unlike persist, the profile is not read back; the requested key is resolved as given.
      if (success) {
        Timber.d("%s: %s","BRIDGE", "[LivelyGNBridge] set $profileKey profile")
        promise.resolve(profileKey)
      }
    }.invokeOnCompletion {
      onSetProfileJobCompleted(profileKey, promise, it)
    }
  }

  @ReactMethod
  fun setProgram(programKey: String) {
    // Runs in sdkEventScope so each instrument's change can suspend on its SDK event; instruments
    // are changed one after the other.
    sdkEventScope.launch {
        Timber.d("%s: %s","BRIDGE", "[LivelyGNBridge] setProgram")
        // Returning here still completes the job, so the completion handler below runs and
        // force-sends instrument information.
        if (!initializeSDK.isInitialized()) {
          Timber.w("%s: %s", "BRIDGE", "[LivelyGNBridge] SDK is not ready!")
          return@launch
        }

        // Set before any change, so info pushes triggered by SDK events during the switch are held
        // back.
        waitingForProgramChange = true
        for (instrument in hearing.connected) {
          // Only a program with the requested index that is not already selected is chosen. For
          // key 2 with left on 1 and right on 2, only left is changed.
          val next = instrument.availablePrograms.firstOrNull {
            it.programIndex == programKey.toIntOrNull() && it != instrument.selectedProgram
          }
          if (next != null) {
            // runWithTimeout is given ProgramChangeCompleted; a false result is only logged, and
            // the loop moves on to the next instrument.
            val success = runWithTimeout(HearingEvent.ProgramChangeCompleted) {
              // Posted: the SDK answers inline, and the answer must come after the wait has subscribed to the bus.
              launch(Dispatchers.Main) { setProgramCoroutine(instrument, programKey, next) }
            }
            if (success) {
              Timber.d("%s [SetProgram] %s","BRIDGE", "Finished setting program side = ${instrument.earSide.configurationLabel()} program = $programKey")
            } else {
              Timber.d("%s [SetProgram] %s", "BRIDGE", "Failed setting program $programKey side = ${instrument.earSide.configurationLabel()} program = ${instrument.selectedProgram.programIndex}")
            }
          }
        }

        // Short pause before the job completes
        delay(100)
    }.invokeOnCompletion {
      // Cleared before the forced push so later non-forced pushes resume. The handler runs alike
      // on success, early return, failure or cancellation.
      waitingForProgramChange = false
      // The push is forced, so JavaScript receives each connected instrument's final state even
      // when it equals the cache.
      doOnMainThread(runnable = Runnable {
        hearing.connected.forEach { instrument ->
          sendInstrumentInformationEvent(instrument, true, "setProgram $programKey")
        }
      })

      if (it != null) {
        Timber.w("%s [SetProgram] %s", "BRIDGE", "Failed to set Program = $programKey | ${it.message}")
      }
    }
  }

  @ReactMethod
  fun setRFTCoordinatorType(type: String) {
    // fakeSuccess and fakeFailure select the legacy coordinator with true or false respectively;
    // any other string restores the real one.
    if (type == "fakeSuccess") {
      rftCoordinator = RftCoordinatorLegacy.create(reactContext, hearing, true)
      return
    }

    if (type == "fakeFailure") {
      rftCoordinator = RftCoordinatorLegacy.create(reactContext, hearing, false)
      return
    }

    rftCoordinator = RftCoordinatorImp.create(reactContext, hearing)
  }

  @ReactMethod
  fun startCloud(token: String, config: ReadableMap, promise: Promise) {
    Timber.d("%s: %s","BRIDGE", "[LivelyGNBridge] starting cloud")
    doOnMainThread(runnable = Runnable {
      val retailConfig = RetailConfig.fromReadableMap(config)
      // isRetail and deviceToken are stored for retailReinitializeCloud, which reuses them when
      // RFT package or profile events arrive.
      isRetail = retailConfig.retail

      deviceToken = token
      // In retail mode the cloud receives a fixed placeholder string instead of the real token.
      val formattedToken =
        if (retailConfig.retail) "RETAIL_DO_NOT_SEND_NOTIFICATIONS" else token

      Timber.i("%s: %s","BRIDGE", "[LivelyGNBridge] starting cloud details isRetail:$isRetail")
      initializeCloud.initializeCloud(hearing, formattedToken, retailConfig, promise)
    })
  }

  @ReactMethod
  fun startStreamProgram(programKey: Int) {
    Timber.d("%s: %s","BRIDGE", "[LivelyGNBridge] startStreamProgram")
    if (!initializeSDK.isInitialized()) {
      Timber.w("%s: %s","BRIDGE", "[LivelyGNBridge] SDK is not ready! Cannot start streaming.")
      return
    }

    // Candidates are the best-available instrument's fitted programs followed by its mixin stream
    // programs. The first one with a matching index is started on every paired instrument; an
    // unknown index does nothing.
    doOnMainThread(runnable = {
      val programs: Array<Program> =
        hearing.bestAvailable.fittedPrograms+hearing.bestAvailable.mixinStreamPrograms

      val selectedProgram = programs.firstOrNull() { it.programIndex == programKey }

      selectedProgram?.let {
        Timber.d("%s [SDK][Method] %s","BRIDGE", "startStreamProgram program = ${it.name}")
        for (paired in hearing.paired) {
          paired.startStream(it)
        }
      }
    })
  }

  @ReactMethod
  fun stopStream() {
    Timber.d("%s: %s","BRIDGE", "[LivelyGNBridge] stopStream")
    if (!initializeSDK.isInitialized()) {
      Timber.w("%s: %s","BRIDGE", "[LivelyGNBridge] SDK is not ready! Cannot start streaming.")
      return
    }

    doOnMainThread(runnable = {
      Timber.d("%s [SDK][Method] %s","BRIDGE", "stopStream")
      for (paired in hearing.paired) {
        paired.stopStream()
      }
    })
  }

  @ReactMethod
  fun unapplyQuickAction(quickAction: String, shouldPersist: Boolean) {
    Timber.d("%s: %s","BRIDGE", "[LivelyGNBridge] unapplyQuickAction")
    if (!initializeSDK.isInitialized()) {
      Timber.w("%s: %s","BRIDGE", "[LivelyGNBridge] SDK is not ready!")
      return
    }

    handleSdkSideEffect(Runnable {
      // Same guards as applyQuickAction, and shouldPersist selects the persistent undo.
      val programId = hearing.bestAvailable?.selectedProgram?.programIndex ?: return@Runnable
      val quickActions = hearing.getActionsForProgram(hearing.bestAvailable.selectedProgram.programIndex)
      val quickActionSelected = quickActions.firstOrNull { it.key == quickAction } ?: return@Runnable

      Timber.d("%s [SDK][Method] %s","BRIDGE", "unapplyQuickAction quickAction = $quickAction")
      if (shouldPersist) {
        hearing.applyPersistentUndoQuickAction(quickActionSelected)
      } else {
        hearing.applyUndoQuickAction(quickActionSelected)
      }
    })
  }

  @ReactMethod
  fun updateAllConsents(accepted: Boolean, promise: Promise?) {
    Timber.d("%s: %s","BRIDGE", "[LivelyGNBridge] updateAllConsents")
    if (!initializeSDK.isInitialized()) {
      Timber.w("%s: %s","BRIDGE", "[LivelyGNBridge] SDK is not ready!")
      promise?.reject(Error("sdk-not-ready"))
      return
    }

    doOnMainThread(runnable = Runnable {
      val currentConsent: Consent = hearing.consent
      val shouldAlwaysSubmit: Boolean = hearing.waitingForConsent

      // With no pending consent request and no parts, it resolves consent-already-accepted without
      // submitting. While the SDK is waiting for consent, the consent is submitted even with no
      // parts.
      if (!shouldAlwaysSubmit && currentConsent.parts.isEmpty()) {
        promise?.resolve("consent-already-accepted")
        return@Runnable
      }

      for (part in currentConsent.parts) {
        // Acceptance is set as the string true or false, the same on every part.
        part.setAccepted(if (accepted) "true" else "false")
      }

      Timber.d("%s [SDK][Method] %s","BRIDGE", "submitConsent")
      hearing.submit(currentConsent)
      promise?.resolve("consent-updated")
    })
  }

  @ReactMethod
  fun updateFirmware() {
    Timber.d("%s: %s","BRIDGE", "[LivelyGNBridge] updateFirmware")
    if (!initializeSDK.isInitialized()) {
      Timber.w("%s: %s","BRIDGE", "[LivelyGNBridge] SDK is not ready!")
      return
    }

    doOnMainThread(runnable = Runnable {
      rfuApply.updateFirmware()
    })
  }

  @ReactMethod
  fun updateFirmwareDebug() {
    Timber.d("%s: %s","BRIDGE", "[LivelyGNBridge] __updateFirmware__DEBUG")
    if (!initializeSDK.isInitialized()) {
      Timber.w("%s: %s","BRIDGE", "[LivelyGNBridge] SDK is not ready!")
      return
    }

    doOnMainThread(runnable = Runnable {
      rfuApply.updateFirmwareDebug()
    })
  }
  // endregion SDK bridge front facing methods
  // region Synchronous methods
  @ReactMethod
  fun getPairingState(promise: Promise) {
    // Rejected at once while no PairingManager exists. The !! below relies on this check, since
    // onEvent only ever assigns a new instance and never sets the field back to null.
    if (pairingManager == null) {
      promise.reject(Error("pairing manager not initialized"));
      return;
    }
    doOnMainThread(runnable = {
      pairingManager!!.fetchState(promise)
    })
  }

  @ReactMethod
  fun getCanChangeProfile(promise: Promise) {
    doOnMainThread(runnable = {
      Timber.d("%s [SDK][Method] %s","BRIDGE", "canChangeGainProfile  " + hearing.canChangeGainProfile)
      promise.resolve(hearing.canChangeGainProfile)
    })
  }

  @ReactMethod
  fun getFactoryFittingId(promise: Promise) {
    // Long ids are resolved as Double because JavaScript numbers are doubles; a fitting id of 4521
    // arrives as 4521.
    doOnMainThread(runnable = {
      Timber.d("%s [SDK][Method] %s","BRIDGE", "factoryFittingId  " + hearing.factoryFittingId)
      promise.resolve(hearing.factoryFittingId.toDouble())
    })
  }

  @ReactMethod
  fun getHasPersonalizedProfile(promise: Promise) {
    doOnMainThread(runnable = {
      Timber.d("%s [SDK][Method] %s","BRIDGE", "hasPersonalizedGainProfile  " + hearing.hasPersonalizedGainProfile)
      promise.resolve(hearing.hasPersonalizedGainProfile)
    })
  }

  @ReactMethod
  fun getHasRenameFitting(promise: Promise) {
    Timber.d("%s: %s","BRIDGE", "[LivelyGNBridge] getHasRenameFitting")
    doOnMainThread(runnable = Runnable {
      Timber.d("%s [SDK][Method] %s","BRIDGE", "getHasRenameFitting  " + hearing.hasRenameRFTPackage)
      promise.resolve(hearing.hasRenameRFTPackage)
    })
  }

  @ReactMethod
  fun getIsProfilesSupported(promise: Promise) {
    doOnMainThread(runnable = {
      Timber.d("%s [SDK][Method] %s","BRIDGE", "isGainProfilesSupported  " + hearing.isGainProfilesSupported)
      promise.resolve(hearing.isGainProfilesSupported)
    })
  }

  @ReactMethod
  fun getPersonalizedFittingId(promise: Promise) {
    doOnMainThread(runnable = {
      Timber.d("%s [SDK][Method] %s","BRIDGE", "personalizedFittingId  " + hearing.personalizedFittingId)
      promise.resolve(hearing.personalizedFittingId.toDouble())
    })
  }

  @ReactMethod
  fun getProfile(promise: Promise) {
    doOnMainThread(runnable = {
      val currentProfile = hearing.currentProfile.gainProfileLabel()
      Timber.d("%s [SDK][Method] %s","BRIDGE", "currentProfile  $currentProfile")
      promise.resolve(currentProfile)
    })
  }

  @ReactMethod
  fun getSnapshot(side: String, promise: Promise) {
    Timber.d("%s: %s","BRIDGE", "[LivelyGNBridge] getSnapshot")
    if (!initializeSDK.isInitialized()) {
      Timber.w("%s: %s","BRIDGE", "[LivelyGNBridge] SDK is not ready!")
      promise.reject(Error("sdk-not-ready"))
      return
    }

    doOnMainThread(runnable = Runnable {
      try {
        // Keys are ear side labels and values are each instrument's snapshot string.
        val map = Arguments.createMap()
        for (instrument: Instrument in pairedInstruments(hearing, side)) {
          map.putString(instrument.earSide.configurationLabel(), instrument.snapshot)
        }

        promise.resolve(map)
      } catch (ex: Throwable) {
        promise.reject(ex)
      }
    })
  }

  @ReactMethod
  fun registrationInfo(promise: Promise) {
    doOnMainThread(runnable = Runnable {
      promise.resolve(hearing.registrationInformation)
    })
  }

   @ReactMethod
  fun sendSessionLog() {
    logger.shareLogs()
  }

  @ReactMethod
  fun updateProfileInfo(promise: Promise) {
    // Same cancel-and-replace pattern. On success, the promise resolves with the factory fitting
    // id, not a profile key, read inside doOnMainThread.
    sdkEventScope.launch {
      updateProfileInfoJob?.let {
        if (it.isActive) {
          it.cancel()
        }
      }

      updateProfileInfoJob = this

      val success = runWithPromise(HearingEvent.UpdateGainProfileSettingsDone, HearingEvent.UpdateGainProfileSettingsFailed, promise, 5.seconds) {
        // Posted: the SDK answers inline, and the answer must come after the wait has subscribed to the bus.
        launch(Dispatchers.Main) { updateProfileCoroutine(this@LivelyGnBridge) }
      }

      if (success) {
        doOnMainThread(runnable = {
          Timber.d("%s: %s","BRIDGE", "[LivelyGNBridge][UpdateProfileInfo] Updated profile info")
          promise.resolve(hearing.factoryFittingId.toDouble())
        })
      }
    }.invokeOnCompletion {
      if (it != null) {
        Timber.d("%s: %s", "BRIDGE", "[LivelyGNBridge][UpdateProfileInfo] failed because \"${it.message ?: "unknown"}\"")

        // Cancellation by a newer call rejects with SDKActionCancelled; any other failure rejects
        // with the throwable itself.
        when (it) {
          is CancellationException -> promise.reject(Error("SDKActionCancelled"))
          else -> promise.reject(it)
        }
      } else {
        Timber.d("%s: %s", "BRIDGE", "[LivelyGNBridge][UpdateProfileInfo] completed job")
      }
    }
  }

  @ReactMethod
  fun updateRFTStatus(promise: Promise) {
    // Always resolves true without touching the SDK.
    promise.resolve(true);
  }
  // endregion Synchronous methods

  private var deviceToken: String? = null
  /**
   * Like pairingManager, these two fields are initialized after init runs, and only startCloud
   * sets them. retailReinitializeCloud tests isRetail with == true, so null counts as not retail.
   */
  private var isRetail: Boolean? = null

  /**
   * Pushes shared info and per-instrument info to JavaScript. Without force, a running side effect
   * or program change suppresses the whole push, and each part is still compared with its cache.
   */
  private fun sendCurrentInfoEvents(force: Boolean = false, reason: String = "unspecified") {
    SdkBridge.withSdk { sdk ->
      if (sideEffectAction && !force) {
        Timber.d("%s: %s","BRIDGE", "[LivelyGNBridge] Not sending sendCurrentInfoEvents: sideEffectAction")
        return@withSdk
      }

      if (waitingForProgramChange && !force) {
        Timber.d("%s: %s","BRIDGE", "[LivelyGNBridge] Not sending sendCurrentInfoEvents: waitingForProgramChange")
        return@withSdk
      }

      sendSharedInformationEvent(force, reason)

      val fittingEngineReady = getLayer().fittingEngine.state == FittingEngineState.Ready

      // Instruments the SDK does not consider usable are skipped and logged. Their cache entry
      // stays unchanged, so they are sent once they are usable and differ from it.
      pairedInstruments(hearing).forEach {
        if (sdk.isInstrumentUsable(it)) {
          sendInstrumentInformationEvent(it, force, reason)
        } else {
          Timber.d("%s: %s","BRIDGE", "[LivelyGNBridge] not sending InstrumentInfo: waiting for ready instrument ${it.earSide.configurationLabel()}")
        }
      }
    }
  }

  private fun sendSharedInformationEvent(force: Boolean, reason: String) {
    val sharedInformation = SharedInformation.from(hearing)
    // Compared by equality with the last sent value; forced calls always send and update the
    // cache.
    if (!force && lastSharedInformation == sharedInformation) {
      return
    }

    Timber.d("%s [SendSharedInformationEvent] %s","BRIDGE", "Force:$force " +
        "Not equals ${lastSharedInformation != sharedInformation} triggered by: $reason")

    lastSharedInformation = sharedInformation
    sendMessage("SharedInformation", sharedInformation.toWritableMap())
  }

  private fun sendInstrumentInformationEvent(instrument: Instrument, force: Boolean, reason: String) {
    val side = instrument.earSide.configurationLabel()
    val instrumentInformation = InstrumentInformation.fromInstrument(instrument, hearing)
    // Lookup by side label; the first push for a side always goes out because the lookup gives
    // null.
    val lastInstrument = lastInstrumentInformation[side]

    if (!force && lastInstrument == instrumentInformation) {
      return
    }

    lastInstrumentInformation[side] = instrumentInformation

    sendMessage("InstrumentInformation", instrumentInformation.toWritableMap())
    Timber.d("%s [SDK][Method] %s","BRIDGE", "[SendInstrumentInformationEvent] sent triggered by: $reason")
  }

  /**
   * Collects ADL data from every paired instrument into one InstrumentAllADL event, whose Details
   * array holds ear side, model, serial number and properties.
   */
  private fun sendAllADLData() {
    doOnMainThread(runnable = Runnable {
      Timber.d("%s: %s","BRIDGE", "[LivelyGNBridge][ADL] gathering advancedDataLogging from each side")
      val payload = Arguments.createMap()
      val details = Arguments.createArray()

      var count = 0
      pairedInstruments(hearing).forEach {
        val side = it.earSide.configurationLabel()
        // Instruments without ADL data are left out of Details and not counted.
        val map = ADL.fromInstrument(it)?.toWritableMap()
        if (map != null) {
          val instrument = Arguments.createMap()
          instrument.putString("EarSide", side)
          instrument.putString("Model", it.modelInformation.model)
          instrument.putString("SerialNumber", it.modelInformation.serialNumber)
          instrument.putMap("Props", map)
          details.pushMap(instrument)
          count += 1
        }
      }

      payload.putArray("Details", details)

      val instrumentCount = pairedInstruments(hearing).size
      // Sent only when every paired instrument contributed: with two paired and only the left one
      // having data, a count of 1 against 2 blocks the send. With none paired, 0 equals 0 and an
      // empty Details passes.
      val hasAllData = count == instrumentCount

      Timber.d("%s: %s","BRIDGE", "[LivelyGNBridge][ADL] payload matches hearing instrument count: $hasAllData")

      val sentDateLimit = System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(5)

      // Example: after a send at minute 0, a complete payload at minute 3 gives a limit of minute
      // −2, which is not after 0, so it is dropped; at minute 6 it goes out.
      val shouldPostInfo = hasAllData && sentDateLimit > lastADLDataSent

      if (shouldPostInfo) {
        Timber.d("%s: %s","BRIDGE", "[LivelyGNBridge][ADL] payload to send: $shouldPostInfo")
        sendMessage("InstrumentAllADL", payload)
        lastADLDataSent = System.currentTimeMillis()
        return@Runnable
      }

      Timber.d("%s: %s","BRIDGE", "[LivelyGNBridge][ADL] payload does not contain data for all instruments not sending")
    })
  }

  private fun sendInstrumentADLEvent(instrument: Instrument, force: Boolean = false) {
    val side = instrument.earSide.configurationLabel()
    val adlData = ADL.fromInstrument(instrument)
    val lastADLData = lastInstrumentADL[side]

    if (adlData == null || !force && adlData == lastADLData) {
      return
    }

    lastInstrumentADL[side] = adlData

    val map = Arguments.createMap()
    map.putString("earSide", side)
    map.putMap("adl", adlData.toWritableMap())

    sendMessage("InstrumentADL", map)
  }

  /**
   * Entry point for every SDK event key coming from the second collector.
   */
  fun onEvent(eventName: String) {
    Timber.d("%s: %s","BRIDGE", "[LivelyGNBridge] onEvent: $eventName")
    if (!shouldHandleEvent(eventName)) {
      Timber.d("%s: %s","BRIDGE", "[LivelyGNBridge] SKIPPED: $eventName")
      return
    }

    // Runs even before initialization, so initializeSDK can observe the events that complete it.
    doOnMainThread(skipSDKInitialized = true, runnable = Runnable {
      initializeSDK.onHearingEvent(eventName)
      // Once SdkBridge reports initialized, each handled event builds a new PairingManager; before
      // that, only HearingAttached does.
      if (eventName == HearingEvent.HearingAttached.key || SdkBridge.isInitialized) {
        this.pairingManager = PairingManager(reactApplicationContext, hearing)
      }
    })

    // From here on, events are ignored until initializeSDK reports initialized.
    if (!initializeSDK.isInitialized()) {
      Timber.d("%s: %s","BRIDGE", "[LivelyGNBridge] waiting for sdk.isInitialized SKIPPED: $eventName")
      return
    }

    // Each helper receives every handled event, in this fixed order, and decides for itself
    // whether it applies.
    pairingManager?.handleState(eventName)

    initializeCloud.onCloudStateChanged(eventName)
    fittingRatingFetch.onCloudStateChanged(eventName)
    fittingRatingSend.onCloudStateChanged(eventName)
    rftCoordinator.onEvent(eventName)
    rftStatusSend.onCloudStateChanged(eventName)
    rfuApply.onCloudStateChanged(eventName)
    rfuDownload.onEvent(eventName)

    // Events that can change displayed state trigger a non-forced push. ConfigurationChanged and
    // DiscoverProgress are not in the fixed list of shouldHandleEvent, so they reach here only
    // when a helper predicate accepts them.
    if (eventName in listOf(
        "gn.sdk.Microphone",
        "gn.sdk.Device",
        "gn.sdk.AvailablePrograms",
        "gn.sdk.BatteryLevel",
        "gn.sdk.BatteryChargerState",
        "gn.sdk.SelectedProgramIndex",
        "gn.sdk.FirmwareUpdateManagerState",
        "gn.sdk.RFUStatusUpdateSuccess",
        "gn.sdk.RFUDownloadedSuccess",
        "gn.sdk.FirmwareUpdateSucceeded",
        "gn.sdk.FirmwareUpdateFailed",
        "gn.sdk.ConfigurationChanged",
        "gn.sdk.DiscoverProgress",
        "gn.sdk.DiscoverState",
        "gn.sdk.DiscoverIdleStatus",
        "gn.sdk.State",
        "gn.sdk.GainInfo",
        "gn.sdk.TrustedBondPhase",
        "gn.sdk.IsAvailable",
        HearingEvent.SupportedHIFeatures.key,
        HearingEvent.AnswerCallsTapFeatureEnabled.key,
        HearingEvent.CurrentStreamSourceSlotIndex.key,
        HearingEvent.StreamStatusType.key
      )
    ) {
      SdkBridge.withSdk {
        sendCurrentInfoEvents(false, "SDK event $eventName")
      }
    }

    // RFTPackages and UpdateGainProfileSettingsDone are likewise absent from the fixed list, so
    // these branches run only when a helper predicate claims those keys.
    when (eventName) {
      "gn.sdk.Cloud" -> SdkBridge.withSdk {
        // With paired instruments and an initialized cloud, ratings are fetched now and an ADL
        // request is scheduled for 30 seconds later.
        if (hearing.hasPairedInInstruments && hearing.cloudState == CloudState.Initialized) {
          fetchGNCloudData()

          // Any pending delayed request is removed first, so Cloud events at 0 and 10 seconds lead
          // to a single requestADL at 40 seconds.
          scheduler.removeCallbacksAndMessages(null)
          scheduler.postDelayed({
            requestADL()
          }, 30000)
        }
      }
      "gn.sdk.RFTPackages" -> SdkBridge.withSdk {
        Timber.d("%s [SDK][Event] %s","BRIDGE", "RFTPackages isRetail: $isRetail")
        retailReinitializeCloud()
      }
      "gn.sdk.UpdateGainProfileSettingsDone" -> SdkBridge.withSdk {
        Timber.d("%s [SDK][Event] %s","BRIDGE", "UpdateGainProfileSettingsDone isRetail: $isRetail")
        retailReinitializeCloud()
      }
      "gn.sdk.AdvancedDataLogging" -> SdkBridge.withSdk {
        Timber.d("%s [SDK][Event] %s","BRIDGE", "[ADL] Received `$eventName` Ready to send ADL data over the bridge")
        // sendAllADLData applies its own completeness and five-minute checks.
        sendAllADLData()
      }
      "gn.sdk.WaitingForConsent" -> SdkBridge.withSdk {
        // Consent is accepted automatically, with no promise to settle.
        updateAllConsents(accepted = true, promise = null)
      }
    }
  }

  /**
   * Settles the persist promise only on failure; success and label mismatch are handled inside the
   * coroutine.
   */
  private fun onPersistProfileJobCompleted(
    profileKey: String,
    promise: Promise,
    result: Throwable?,
  ) {
    if (result != null) {
      Timber.d(
        "%s: %s",
        "BRIDGE",
        "[LivelyGNBridge] failed $profileKey save job because ${result.message ?: "unknown"}"
      )

      // A CancellationException, such as one from a newer persist call cancelling this one,
      // becomes SDKActionCancelled; other errors reject with themselves.
      when (result) {
        is CancellationException -> promise.reject(Error("SDKActionCancelled"))
        else -> promise.reject(result)
      }
    } else {
      Timber.d("%s: %s", "BRIDGE", "[LivelyGNBridge] completed $profileKey persist job")
    }
  }

  /**
   * Same failure handling for the set-profile job; on success the promise was already resolved
   * inside the coroutine.
   */
  private fun onSetProfileJobCompleted(
    profileKey: String,
    promise: Promise,
    result: Throwable?,
  ) {
    if (result != null) {
      Timber.d(
        "%s: %s",
        "BRIDGE",
        "[LivelyGNBridge] failed $profileKey save job because ${result.message ?: "unknown"}"
      )

      when (result) {
        is CancellationException -> promise.reject(Error("SDKActionCancelled"))
        else -> promise.reject(result)
      }
    } else {
      Timber.d("%s: %s", "BRIDGE", "[LivelyGNBridge] completed $profileKey set job")
    }
  }
}
