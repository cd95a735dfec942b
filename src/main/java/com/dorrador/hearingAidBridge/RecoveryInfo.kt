/*
 * Copies an SDK firmware-update recovery record into a plain value, with the side as a text label,
 * and turns it into a React map under three keys named like its fields.
 */
package com.dorrador.hearingAidBridge

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import welledex.sdk.FirmwareUpdateRecoveryInfo

public data class RecoveryInfo(
  public val isInDFUMode: Boolean,
  public val criticalChangesMade: Boolean,
  public val side: String,
) {
  public fun toWritableMap(): WritableMap {
    val map = Arguments.createMap()
    map.putBoolean("isInDFUMode", isInDFUMode)
    map.putBoolean("criticalChangesMade", criticalChangesMade)
    map.putString("side", side)
    return map
  }

  public companion object Factory {
    public fun from(recoveryInfo: FirmwareUpdateRecoveryInfo): RecoveryInfo {
      val isInDFUMode = recoveryInfo.isInDFUMode
      val criticalChangesMade = recoveryInfo.criticalChangesMade
      // The side is stored as its label string, not the SDK value, so it can go straight into the
      // map.
      val side = recoveryInfo.side.configurationLabel()
      return RecoveryInfo(
        isInDFUMode,
        criticalChangesMade,
        side,
      )
    }
  }
}
