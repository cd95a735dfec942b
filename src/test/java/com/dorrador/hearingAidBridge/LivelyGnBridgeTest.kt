/*
 * Calls each LivelyGnBridge method as JavaScript does and checks the results against SdkBridge's
 * shared hearing object and the events sent. The helpers build state in layers: initialize, then
 * connected() to connect both instruments, then withCloud() to start the cloud, then withRfts() to
 * load RFT packages. connected() and withCloud() clear the events, so a test sees only its own.
 * Delayed work is moved on with later(), which advances the main looper's clock.
 * failNextDeviceAction() calls a native function through JNA just before a step that is expected
 * to fail. The second half covers refusals and error paths.
 */
package com.dorrador.hearingAidBridge

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dorrador.app.TestApplication
import com.dorrador.app.sdk.SdkBridge
import com.sun.jna.NativeLibrary
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** LivelyGnBridge's jobs as JavaScript calls them, on the device stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class LivelyGnBridgeTest {
  private val app: TestApplication = ApplicationProvider.getApplicationContext()
  private val hearing get() = SdkBridge.getInstance().hearing

  @Before
  fun setUp() {
    app.extraModules = { listOf(LivelyGnBridge(it)) }
    app.reactHost
  }

  private fun call(method: String, args: String = "[]") = app.call("LivelyGnBridge", method, args)
  /**
   * The bodies of every event sent under that name, in send order.
   */
  private fun sent(name: String) = app.events.filter { it.first == name }.map { it.second }
  @Suppress("UNCHECKED_CAST")
  private fun instrumentInfo(side: String) = sent("InstrumentInformation").map { it as Map<String, Any?> }.last { it["earSide"] == side }
  @Suppress("UNCHECKED_CAST")
  private fun Any?.at(vararg keys: String): Any? = keys.fold(this) { v, k -> (v as Map<String, Any?>)[k] }
  /**
   * idleFor advances the looper clock and runs whatever becomes due, so delayed work finishes
   * without real waiting.
   */
  private fun later(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
  /**
   * Looks up standin_fail_next by name in the "welledex" library and calls it with no arguments.
   */
  private fun failNextDeviceAction() = NativeLibrary.getInstance("welledex").getFunction("standin_fail_next").invokeVoid(arrayOf())

  /**
   * The !! fails if the call returned no promise.
   */
  private fun initialize() = call("initialize", """["prod", {}, "partner"]""")!!
  private fun connected() {
    initialize()
    call("connectTo", """["standin-left", "standin-right"]""")
    // Events from initialising and connecting are dropped so that assertions see only the test's
    // own.
    app.events.clear()
  }
  private fun withCloud() {
    connected()
    call("startCloud", """["device-token", {"isRetail": false}]""")
    app.events.clear()
  }
  private fun withRfts() {
    withCloud()
    // RFT packages are loaded straight on the hearing object, not through a JavaScript call.
    hearing.loadRFTPackages()
  }

  @Test
  fun initializeAttachesTheHearingSystemAndReportsTheSdkVersion() {
    val promise = initialize()
    // The promise resolves with whether instruments are already paired.
    assertEquals(hearing.hasPairedInInstruments, promise.value)
    assertTrue(call("sdkVersion")!!.settled)
  }

  @Test
  fun detectThenConnectPairsBothInstruments() {
    initialize()
    // forget comes first, so detection starts from an unpaired system.
    call("forget")
    call("detect")
    assertEquals("scanning-found-complete-instruments", sent("PairingDetecting").last().at("deviceDetectingStatus"))
    call("connectTo", """["standin-left", "standin-right"]""")
    assertEquals("pairing-complete", sent("PairingState").last())
    assertTrue(hearing.hasPairedInInstruments)
  }

  @Test
  fun pairingStateReportsTheConnectedSystem() {
    connected()
    val state = call("getPairingState")!!.value
    assertEquals("pairing-complete", state.at("pairingState"))
    assertEquals(true, state.at("hasPaired"))
  }

  @Test
  fun refreshSendsSharedAndPerInstrumentInformation() {
    connected()
    call("refresh")
    assertEquals(true, sent("SharedInformation").last().at("hasPairedInInstruments"))
    assertEquals("StandIn Left", instrumentInfo("left")["deviceName"])
    assertEquals("SN-R-0002", instrumentInfo("right")["serialNumber"])
  }

  @Test
  fun setProgramSwitchesEveryConnectedInstrument() {
    connected()
    call("setProgram", """["3"]""")
    // later(200) runs work posted with a delay before the reports for both sides are read.
    later(200)
    assertEquals("3", instrumentInfo("left").at("selectedProgram", "key"))
    assertEquals("3", instrumentInfo("right").at("selectedProgram", "key"))
  }

  @Test
  fun quickActionIsAppliedThenUndone() {
    connected()
    call("applyQuickAction", """["NoiseReduction", false]""")
    assertEquals("NoiseReduction", instrumentInfo("left").at("selectedProgram", "selectedQuickAction", "key"))
    call("unapplyQuickAction", """["NoiseReduction", false]""")
    // After unapplying, the quick action entry is null rather than a different key.
    assertEquals(null, instrumentInfo("left").at("selectedProgram", "selectedQuickAction"))
  }

  @Test
  fun volumeAndMuteReachTheChosenSides() {
    connected()
    call("setMicrophoneVolume", """[0.8, "both"]""")
    call("setAccessoryMute", """[true, "left"]""")
    // The volume is compared within 1e-6, and "both" must also reach the right side.
    assertEquals(0.8, instrumentInfo("right").at("microphoneVolume", "level") as Double, 1e-6)
    assertEquals(true, instrumentInfo("left").at("accessoryVolume", "muted"))
    // Muting "left" leaves the right side unmuted.
    assertEquals(false, instrumentInfo("right").at("accessoryVolume", "muted"))
  }

  @Test
  fun tapControlIsSetOnTheChosenSideAndReported() {
    connected()
    fun tap(side: String) = instrumentInfo(side).at("supportedFeatures", "tapControlAnswerCall")
    call("setAnswerCallTapControl", """[true, "left"]""")
    later(200)
    assertEquals(mapOf("isAvailable" to true, "isEnabled" to true), tap("left"))
    // Only the left side was set, so the right side stays off.
    assertFalse(hearing.right.isAnswerCallsTapFeatureEnabled)
    // An unknown side such as "middle" changes nothing.
    call("setAnswerCallTapControl", """[true, "middle"]""")
    assertFalse(hearing.right.isAnswerCallsTapFeatureEnabled)
    // "both" switches the feature off, including on the left side.
    call("setAnswerCallTapControl", """[false, "both"]""")
    later(200)
    assertEquals(false, tap("left").at("isEnabled"))
  }

  @Test
  fun presetIsAppliedThenPersisted() {
    connected()
    // Each call resolves with the preset name it was given, and getProfile returns the persisted
    // one.
    assertEquals("clearer", call("setProfileOnInstrument", """["clearer"]""")!!.value)
    assertEquals("fuller", call("persistProfileToInstrument", """["fuller"]""")!!.value)
    assertEquals("fuller", call("getProfile")!!.value)
  }

  @Test
  fun snapshotTakenIsAppliedBack() {
    connected()
    // getSnapshot resolves with a map keyed by side, and the left entry is a string that is later
    // passed back to applySnapshot.
    val snapshot = call("getSnapshot", """["left"]""")!!.value.at("left") as String
    call("setProgram", """["2"]""")
    later(200)
    call("applySnapshot", """["$snapshot", "left"]""")
    // The snapshot was taken while on program 1, so applying it undoes the switch to program 2.
    assertEquals("1", instrumentInfo("left").at("selectedProgram", "key"))
  }

  @Test
  fun consentAskedByTheCloudIsAccepted() {
    withCloud()
    // Starting the cloud leaves no consent pending, so updateAllConsents resolves as already
    // accepted.
    assertFalse(hearing.waitingForConsent)
    assertEquals("consent-already-accepted", call("updateAllConsents", """[true]""")!!.value)
  }

  @Test
  fun startCloudResolvesWithTheTokenOnceInitialized() {
    connected()
    assertEquals("device-token", call("startCloud", """["device-token", {"isRetail": false}]""")!!.value)
  }

  @Test
  fun fittingRatingIsFetchedThenDeclined() {
    withRfts()
    // later(6_000) gives the install time to finish before the cloud data is fetched.
    call("applyRft", "[1001, true]")
    later(6_000)
    call("fetchGNCloudData")
    // The fetched rating names rft-1, and declining reminders for 1001 must produce exactly one
    // submission success.
    assertEquals("rft-1", sent("FittingRatingFetchSucceeded").last().at("rating", "rftId"))
    call("autoDeclineRatingReminders", "[1001]")
    assertEquals(1, sent("FittingRatingSubmissionSucceeded").size)
  }

  @Test
  fun rftIsAppliedThenRolledBack() {
    withRfts()
    call("applyRft", "[1002, true]")
    later(6_000)
    // After apply, the current left fitting id is 1002; after rollback, 1002 is the previous left
    // fitting id.
    assertEquals("1002", sent("RFTInstallSucceeded").last().at("currentLeftFittingId"))
    call("rollbackRft", "[1002, true]")
    later(6_000)
    assertEquals("1002", sent("RFTInstallSucceeded").last().at("previousLeftFittingId"))
    assertTrue(sent("RFTInstallProgress").isNotEmpty())
  }

  @Test
  fun firmwareIsDownloadedThenInstalledOnBothSides() {
    withCloud()
    hearing.loadRFU()
    // Each step must succeed exactly once: the download of the update loaded on the hearing
    // object, then its install.
    call("downloadRFUs")
    assertEquals(1, sent("RFUDownloadSucceeded").size)
    call("updateFirmware")
    assertEquals(1, sent("RFUApplySucceeded").size)
    // Neither side can still be updated after the install.
    assertFalse(hearing.left.canBeUpdated || hearing.right.canBeUpdated)
  }

  @Test
  fun usageDataIsRequestedAndSentForAllInstruments() {
    connected()
    call("requestADL")
    // single requires exactly one all-ADL event, and its Details hold one entry per instrument:
    // two here.
    val details = sent("InstrumentAllADL").single().at("Details") as List<*>
    assertEquals(2, details.size)
    // Total use time is only checked to be non-negative.
    assertTrue((details[0].at("Props", "TotalUseTime") as Double) >= 0.0)
  }

  @Test
  fun sessionLogsAreSharedThenDeleted() {
    initialize()
    call("sendSessionLog")
    // Sharing starts a chooser from the application, and every stream in the wrapped intent must
    // use the app's FileProvider authority.
    val chooser = shadowOf(app).nextStartedActivity
    assertEquals(Intent.ACTION_CHOOSER, chooser.action)
    val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
    assertTrue(shared.getParcelableArrayListExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!.all { it.authority == "com.dorrador.app.fileprovider" })
    call("deleteAllSessionLogs")
    // After deletion the logs directory under filesDir must exist and be empty; listFiles returns
    // null if it is missing, which fails here.
    assertEquals(0, File(app.filesDir, "logs").listFiles()!!.size)
  }

  // Rules and error paths the jobs rest on.

  @Test
  fun beforeInitializeRequestsAreRefusedOrDropped() {
    // Before initialize, promise calls reject with sdk-not-ready, and refresh sends nothing at
    // all.
    assertEquals("sdk-not-ready", call("updateAllConsents", "[true]")!!.error!!["message"])
    assertEquals("sdk-not-ready", call("getSnapshot", """["left"]""")!!.error!!["message"])
    call("refresh")
    assertEquals(emptyList<Any>(), app.events)
  }

  @Test
  fun initializeWithoutAConfigurationForTheEnvironmentRejects() {
    // An environment with no configuration rejects with a message naming config_staging, and a
    // later prod initialize still settles.
    assertTrue(call("initialize", """["staging", {}, "partner"]""")!!.error!!["message"].toString().contains("config_staging"))
    assertTrue(initialize().settled)
  }

  @Test
  fun withoutAConnectedSystemCloudStartAndDebugUpdateAreRefused() {
    initialize()
    call("forget")
    // With the pairing forgotten, startCloud rejects, and the debug update reports that no RFU is
    // available in one failure event.
    assertEquals("no hearing aids paired", call("startCloud", """["device-token", {"isRetail": false}]""")!!.error!!["message"])
    call("updateFirmwareDebug")
    assertEquals("No RFU available to update", sent("RFUApplyFailed").single().at("error"))
  }

  @Test
  fun aPresetTheDeviceRefusesRejectsAndKeepsTheProfile() {
    connected()
    call("setProfileOnInstrument", """["normal"]""")
    // The next device action fails, so the fuller preset rejects with SDKActionFailed and the
    // profile stays normal.
    failNextDeviceAction()
    assertEquals("SDKActionFailed", call("setProfileOnInstrument", """["fuller"]""")!!.error!!["message"])
    assertEquals("normal", call("getProfile")!!.value)
  }

  @Test
  fun rftFailuresAreReported() {
    withRfts()
    // An unknown id fails at once with "Unable to find RFT", while a known id failing on the
    // device is reported after the install time with "RFT Install Failed".
    call("applyRft", "[4242, true]")
    assertEquals("Unable to find RFT", sent("RFTInstallFailed").last().at("error"))
    failNextDeviceAction()
    call("applyRft", "[1001, true]")
    later(6_000)
    assertEquals("RFT Install Failed", sent("RFTInstallFailed").last().at("error"))
  }

  @Test
  fun rftTestModeSimulatesTheChosenOutcome() {
    connected()
    // connected() without the cloud is enough here: fakeFailure runs progress up to 1.0 and then
    // reports one failure, and fakeSuccess reports one success.
    call("setRFTCoordinatorType", """["fakeFailure"]""")
    call("applyRft", "[1, true]")
    later(10_000)
    assertEquals(1.0, sent("RFTInstallProgress").last().at("progress"))
    assertEquals("RFT Installation Failed", sent("RFTInstallFailed").single().at("error"))
    call("setRFTCoordinatorType", """["fakeSuccess"]""")
    call("applyRft", "[1, true]")
    later(10_000)
    assertEquals(1, sent("RFTInstallSucceeded").size)
  }

  @Test
  fun rftStatusIsSubmittedForAKnownPackageOnly() {
    withRfts()
    // A known package gets one submission success and its status label becomes rejectedByApp,
    // while an unknown id raises one failure event.
    call("sendRFTStatus", """["rft-2", "rejectedByApp"]""")
    assertEquals(1, sent("RFTStatusSubmissionSucceeded").size)
    assertEquals("rejectedByApp", hearing.rftPackages.first { it.id == "rft-2" }.status.rftStatusLabel())
    call("sendRFTStatus", """["rft-9", "rejectedByApp"]""")
    assertEquals(1, sent("RFTStatusSubmissionFailedEvent").size)
  }

  @Test
  fun aFailedFirmwareUpdateIsRestoredOnThatSide() {
    withCloud()
    hearing.loadRFU()
    failNextDeviceAction()
    // The failed download reports the error "Unknown" and is then repeated; the failed update
    // leaves the manager awaitingRecovery until restoreFirmware succeeds once.
    call("downloadRFUs")
    assertEquals("Unknown", sent("RFUDownloadFailed").single().at("error"))
    call("downloadRFUs")
    failNextDeviceAction()
    call("updateFirmware")
    assertEquals("awaitingRecovery", sent("RFUApplyFailed").last().at("firmwareManagerState"))
    call("restoreFirmware")
    assertEquals(1, sent("RFUApplySucceeded").size)
  }
}
