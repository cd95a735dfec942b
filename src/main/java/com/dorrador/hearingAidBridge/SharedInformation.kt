/*
 * Takes a snapshot of a Hearing object's pairing, connection, discovery, configuration and
 * firmware-update state as labels and flags, then writes it to a React map for JavaScript. from
 * reads the SDK once per field and converts each value to a label; toWritableMap copies every
 * field under a key of the same name, nesting the recovery info as its own map.
 */
package com.dorrador.hearingAidBridge

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import welledex.sdk.Hearing

public data class SharedInformation(
  public val hasPairedInInstruments: Boolean,
  public val connectionState: String,
  public val discoverIdleStatus: String,
  public val discoverState: String,
  public val ongoingAcclimatization: Boolean,
  public val bestAvailableSide: String?,
  public val expectedConfiguration: String,
  public val pairedConfiguration: String,
  public val firmwareManagerState: String,
  public val firmwareUpdateManagerDeviceInDFUMode: Boolean,
  public val firmwareUpdateRecoveryInfo: RecoveryInfo?,
) {
  public fun toWritableMap(): WritableMap {
    val map = Arguments.createMap()
    map.putBoolean("hasPairedInInstruments", hasPairedInInstruments)
    map.putString("connectionState", connectionState)
    map.putString("discoverIdleStatus", discoverIdleStatus)
    map.putString("discoverState", discoverState)
    map.putBoolean("ongoingAcclimatization", ongoingAcclimatization)
    map.putString("bestAvailableSide", bestAvailableSide)
    map.putString("expectedConfiguration", expectedConfiguration)
    map.putString("pairedConfiguration", pairedConfiguration)
    map.putString("firmwareManagerState", firmwareManagerState)
    map.putBoolean("firmwareUpdateManagerDeviceInDFUMode", firmwareUpdateManagerDeviceInDFUMode)
    // The recovery info is nested only when present; when it is null the key is left out entirely,
    // so JavaScript sees it as missing rather than null.
    firmwareUpdateRecoveryInfo?.let {
      map.putMap("firmwareUpdateRecoveryInfo", it.toWritableMap())
    }
    return map
  }

  public companion object Factory {
    public fun from(hearing: Hearing): SharedInformation {
      // Recovery info is converted only when the SDK reports one; otherwise it stays null and is
      // later omitted from the map.
      var firmwareUpdateRecoveryInfo = if (hearing.firmwareRecoveryInfo != null) RecoveryInfo.from(hearing.firmwareRecoveryInfo) else null
      val hasPairedInInstruments = hearing.hasPairedInInstruments
      val connectionState = hearing.trustedBondPhase.trustedBondStateLabel()
      val discoverIdleStatus = hearing.discoverIdleStatus.discoverIdleStatusLabel()
      val discoverState = hearing.discoverState.discoverStateLabel()
      // If reading bestAvailable throws any Exception, the flag falls back to false so the
      // snapshot still builds.
      val bestAvailableOngoingSatisfy = try {
        hearing.bestAvailable.ongoingSatisfy
      } catch (e: Exception) {
        false
      }
      // Same fallback for the side: any Exception while reading bestAvailable yields "unknown".
      val bestAvailableSide = try {
        hearing.bestAvailable.earSide.configurationLabel()
      } catch (e: Exception) {
        "unknown"
      }
      val expectedConfiguration = hearing.getExpectedConfiguration().systemConfigurationLabel()
      val pairedConfiguration = hearing.getPairedConfiguration().systemConfigurationLabel()
      val firmwareManagerState = hearing.firmwareUpdateManagerState.firmwareUpdateStateLabel()
      val firmwareUpdateManagerDeviceInDFUMode = hearing.firmwareUpdateManagerDeviceInDFUMode
      // Arguments are positional and must follow the constructor order; the bestAvailable
      // ongoingSatisfy value fills the ongoingAcclimatization slot.
      return SharedInformation(
        hasPairedInInstruments,
        connectionState,
        discoverIdleStatus,
        discoverState,
        bestAvailableOngoingSatisfy,
        bestAvailableSide,
        expectedConfiguration,
        pairedConfiguration,
        firmwareManagerState,
        firmwareUpdateManagerDeviceInDFUMode,
        firmwareUpdateRecoveryInfo,
      )
    }
  }
}
