/*
 * Applies ready firmware to paired hearing instruments one ear side at a time, and reports
 * progress, success and failure to React Native as events. Each public entry point builds the
 * ordered list of sides, resets the index and starts the first side. Each SDK success state then
 * advances the index and starts the next side, with the same restore flag and apply method, until
 * the list runs out. While a run is active, isFetching blocks overlapping runs and is the only
 * time SDK states are handled. The screen is kept awake from the first apply until the final
 * success or a failure.
 */
package app.firmware

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.dorrador.hearingAidBridge.sendEvent
import com.dorrador.hearingAidBridge.CloudFetchBridge
import com.dorrador.hearingAidBridge.configurationLabel
import com.dorrador.hearingAidBridge.firmwareUpdateStateLabel
import com.dorrador.hearingAidBridge.pairedInstruments
import com.dorrador.hearingAidBridge.setScreenAwake
import welledex.sdk.Configuration
import welledex.sdk.FirmwareUpdateManagerState
import welledex.sdk.Hearing
import timber.log.Timber

class RfuApplyBridge(
  reactContext: ReactApplicationContext,
  hearing: Hearing
) : CloudFetchBridge(reactContext, hearing) {
  /**
   * Last side handed to the SDK. It is cleared only after every side succeeds, so after a failure
   * it still names the failed side, which restoreFirmware falls back to.
   */
  private var currentSide: Configuration? = null

  /**
   * Ordered sides of the current run, indexed by currentIndex and used as the divisor when
   * averaging progress.
   */
  private var pendingSides: List<Configuration> = emptyList()

  /**
   * Set by every apply call so that the success handler continues a restore run as a restore.
   */
  private var restoring = false

  private var currentIndex = 0

  /**
   * Picks which apply method the success handler uses for the next side. It is reset on
   * completion, on failure and on an empty list.
   */
  private var debugMode = false

  override val logTag = "RFUApply"

  override fun isCloudStateEvent(state: String?): Boolean {
    // Outside a run, every state is reported as not handled.
    if (!isFetching) return false
    return when (state) {
      "gn.sdk.FirmwareProgress",
      "gn.sdk.FirmwareUpdateFailed",
      "gn.sdk.FirmwareUpdateSucceeded" -> true

      else -> false
    }
  }

  override fun onCloudStateChanged(state: String?) {
    if (!isFetching || state == null) return

    when (state) {
      "gn.sdk.FirmwareProgress" ->
        sendProgress()

      "gn.sdk.FirmwareUpdateSucceeded" -> {
        // The index is advanced before the size check. With two sides, the first success gives 1
        // and 2 > 1 starts the second side; the second success gives 2, and 2 > 2 is false, so the
        // run finishes.
        currentIndex++
        if (pendingSides.size > currentIndex) {
          Timber.d("%s: %s", "BRIDGE", "[RFUApply] an instrument firmware was applied, about to apply another one")
          if (debugMode) {
            applyFirmwareForSide(pendingSides[currentIndex], restoring)
          } else {
            applyFirmwareUpdateForSide(pendingSides[currentIndex], restoring)
          }
        } else {
          Timber.d("%s: %s", "BRIDGE", "[RFUApply] All pending instruments firmwares to be applied finished")
          setScreenAwake(false, reactContext)
          sendApplySucceeded()
          currentSide = null
          // Clearing this ends the run, so later SDK states are ignored and a new run may start.
          isFetching = false
          debugMode = false
        }
      }

      "gn.sdk.FirmwareUpdateFailed" -> {
        // One failure stops the whole run, and the remaining sides are not tried.
        setScreenAwake(false, reactContext)
        onFetchError("Unknown")
        isFetching = false
        debugMode = false
      }
    }
  }

  fun updateFirmware() {
    Timber.i("%s: %s", "BRIDGE", "[RFUApply] updateFirmware requested")
    if (isFetching) {
      Timber.d("%s: %s", "BRIDGE", "[RFUApply] already running")
      return
    }
    isFetching = true
    // Only instruments that can be updated and already have firmware ready for install are queued.
    pendingSides = pairedInstruments(hearing)
      .filter { it.canBeUpdated && (it.firmwareReadyForInstall) }
      .map { it.earSide }
    
    if (pendingSides.isEmpty()) {
      Timber.w("%s: %s", "BRIDGE", "[RFUApply] no instrument found to be updated and ready for install")
      onFetchError("No RFU available to update")
      isFetching = false
      return
    }

    // This only logs; the run still goes ahead.
    if (hearing.firmwareUpdateManagerState == FirmwareUpdateManagerState.ApplyingFirmwareUpdate) {
      Timber.w("%s: %s", "BRIDGE", "[RFUApply] updateFirmware was requested in state: ApplyingFirmwareUpdate")
    }

    currentIndex = 0
    applyFirmwareUpdateForSide(pendingSides[0], false)
  }

  fun updateFirmwareDebug() {
    Timber.i("%s: %s", "BRIDGE", "[RFUApply] __updateFirmware__DEBUG requested")
    if (isFetching) {
      Timber.d("%s: %s", "BRIDGE", "[RFUApply] already running")
      return
    }
    isFetching = true
    debugMode = true
    // The debug run queues every paired side, with no readiness filter.
    pendingSides = pairedInstruments(hearing).map { it.earSide }
    if (pendingSides.isEmpty()) {
      Timber.w("%s: %s", "BRIDGE", "[RFUApply] no instrument found to be updated")
      onFetchError("No RFU available to update")
      isFetching = false
      debugMode = false
      return
    }
    if (hearing.firmwareUpdateManagerState == FirmwareUpdateManagerState.ApplyingFirmwareUpdate) {
      Timber.w("%s: %s", "BRIDGE", "[RFUApply] updateFirmware was requested in state: ApplyingFirmwareUpdate")
    }
    currentIndex = 0
    applyFirmwareForSide(pendingSides[0], false)
  }

  fun restoreFirmware() {
    Timber.i("%s: %s", "BRIDGE", "[RFUApply] restoreFirmware requested")
    if (isFetching) {
      Timber.d("%s: %s", "BRIDGE", "[RFUApply] already running")
      return
    }
    isFetching = true
    if (hearing.firmwareUpdateManagerState == FirmwareUpdateManagerState.AwaitingRecovery) {
      Timber.i("%s: %s", "BRIDGE", "[RFUApply] firmwareUpdateManagerState is AwaitingRecovery")
      // In recovery, only the side named by the recovery info is a candidate.
      pendingSides = pairedInstruments(hearing)
        .filter { it.earSide == hearing.firmwareRecoveryInfo.side }
        .map { it.earSide }
    } else {
      Timber.w(
        "%s: %s",
        "BRIDGE",
        "[RFUApply] firmwareUpdateManagerState is ${
          hearing.firmwareUpdateManagerState.firmwareUpdateStateLabel()
        }"
      )
      // Otherwise, the last side handled is the only candidate, or none if no side was started or
      // the last run succeeded.
      pendingSides = currentSide?.let { listOf(it) } ?: emptyList()
    }

    // The candidates are filtered again, keeping only sides that are paired, updatable and ready.
    // For example, if the recovery side is not ready, the list becomes empty and the restore fails
    // below.
    pendingSides = pairedInstruments(hearing)
      .filter { pendingSides.contains(it.earSide) && it.canBeUpdated && (it.firmwareReadyForInstall) }
      .map { it.earSide }

    if (pendingSides.isEmpty()) {
      Timber.w("%s: %s", "BRIDGE", "[RFUApply] no instrument found to be restored and ready for install")
      onFetchError("No RFU available to restore")
      isFetching = false
      return
    }
        
    currentIndex = 0
    applyFirmwareUpdateForSide(pendingSides[0], true)
  }

  /**
   * After the base handling, emits RFUApplyFailed with the error, the DFU flag and a label of the
   * manager state.
   */
  override fun onFetchError(error: String) {
    super.onFetchError(error)
    Arguments.createMap().apply {
      putString("error", error)
      putBoolean("inDFUMode", hearing.firmwareUpdateManagerDeviceInDFUMode)
      putString(
        "firmwareManagerState",
        hearing.firmwareUpdateManagerState.firmwareUpdateStateLabel()
      )
      sendEvent("RFUApplyFailed", this, reactContext)
    }
  }

  private fun applyFirmwareUpdateForSide(side: Configuration, restore: Boolean) {
    // The side must still be paired: if no instrument matches, the !! throws a
    // NullPointerException.
    val instrument = pairedInstruments(hearing)
      .firstOrNull { it.earSide == side }!!
    currentSide = instrument.earSide
    setScreenAwake(true, reactContext)
    if (restore) {
      restoring = true
      Timber.i(
        "%s: %s",
        "BRIDGE",
        "[RFUApply] applying firmware restore to instrument: ${
          instrument.earSide.configurationLabel()
        }"
      )
      Timber.d(
        "%s [SDK][Method] %s",
        "BRIDGE",
        "applyFirmwareRestore version = ${instrument.firmwareVersionForUpdate}, side = ${
          instrument.earSide.configurationLabel()
        }"
      )
      // Which SDK call runs depends only on the restore flag; the version is logged but not
      // passed.
      instrument.applyFirmwareRestore()
    } else {
      restoring = false
      Timber.i(
        "%s: %s",
        "BRIDGE",
        "[RFUApply] applying firmware update to instrument: ${
          instrument.earSide.configurationLabel()
        }"
      )
      Timber.d(
        "%s [SDK][Method] %s",
        "BRIDGE",
        "applyFirmwareUpdate version = ${instrument.firmwareVersionForUpdate}, side = ${
          instrument.earSide.configurationLabel()
        }"
      )
      instrument.applyFirmwareUpdate()
    }
  }

  // Debug variant: applies a fixed firmware package instead of the pending update or restore
  private fun applyFirmwareForSide(side: Configuration, restore: Boolean) {
    val instrument = pairedInstruments(hearing)
      .firstOrNull { it.earSide == side }!!
    currentSide = instrument.earSide
    setScreenAwake(true, reactContext)
    if (restore) {
      restoring = true
      Timber.i(
        "%s: %s",
        "BRIDGE",
        "[RFUApply] applying firmware restore to instrument: ${
          instrument.earSide.configurationLabel()
        }"
      )
      Timber.d(
        "%s [SDK][Method] %s",
        "BRIDGE",
        "applyFirmwareRestore version = ${instrument.firmwareVersionForUpdate}, side = ${
          instrument.earSide.configurationLabel()
        }"
      )
      // Restore and update send the same package and differ only in the logs and the restoring
      // flag.
      instrument.applyFirmware("ReSound.Dooku3.Wireless.MRIE.DundeeRHI.9.68.1.0")
    } else {
      restoring = false
      Timber.i(
        "%s: %s",
        "BRIDGE",
        "[RFUApply] applying firmware update to instrument: ${
          instrument.earSide.configurationLabel()
        }"
      )
      Timber.d(
        "%s [SDK][Method] %s",
        "BRIDGE",
        "applyFirmwareUpdate version = ${instrument.firmwareVersionForUpdate}, side = ${
          instrument.earSide.configurationLabel()
        }"
      )
      instrument.applyFirmware("ReSound.Dooku3.Wireless.MRIE.DundeeRHI.9.68.1.0")
    }
  }

  private fun sendApplySucceeded() {
    sendEvent("RFUApplySucceeded", Arguments.createMap(), reactContext)
  }

  /**
   * Averages firmwareProgress over all queued sides, and a side with no matching instrument counts
   * as 0. For example, with two sides at 100 and 40, the value sent is 70.
   */
  private fun sendProgress() {
    val progress = Arguments.createMap()
    var totalProgress: Double = 0.0
    pendingSides.forEach { side ->
      val instrument = pairedInstruments(hearing).firstOrNull { it.earSide == side }
      totalProgress += instrument?.firmwareProgress?.toDouble() ?: 0.0
    }

    // Runs with an empty list end before any SDK call, so the size here is at least 1 whenever a
    // run is active.
    progress.putDouble("progress", (totalProgress / pendingSides.size))
    progress.putBoolean("inDFUMode", hearing.firmwareUpdateManagerDeviceInDFUMode)
    sendEvent("RFUApplyProgress", progress, reactContext)
  }
}
