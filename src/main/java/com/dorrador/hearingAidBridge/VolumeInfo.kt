package com.dorrador.hearingAidBridge

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import welledex.sdk.Volume

/**
 * Bridge-side copy of a welledex Volume, converted to a React Native map for the JavaScript side.
 */
data class VolumeInfo(
  val level: Double, // Maps to Volume.getValue()
  val muted: Boolean, // Maps to Volume.getMuted()
  val defaultLevel: Double, // Maps to Volume.getDefaultValue()
  val visible: Boolean?, // Maps to Volume.getVisible()
  val enabled: Boolean? // Maps to Volume.getEnabled()
) {
  companion object {
    // Creates a VolumeInfo from a welledex.sdk.Volume instance
    fun fromVolume(volume: Volume): VolumeInfo {
      return VolumeInfo(
        level = volume.value.toDouble(),
        muted = volume.muted,
        defaultLevel = volume.defaultValue.toDouble(),
        visible = volume.visible,
        enabled = volume.enabled
      )
    }
  }

  fun toWritableMap(): WritableMap {
    val map = Arguments.createMap()
    map.putDouble("level", level)
    map.putBoolean("muted", muted)
    map.putDouble("defaultLevel", defaultLevel)
    // When visible or enabled is null, its key is left out of the map, so JavaScript sees it as
    // missing rather than null.
    visible?.let { map.putBoolean("visible", it) }
    enabled?.let { map.putBoolean("enabled", it) }

    return map
  }

  override fun toString(): String =
    "Volume(level=$level, muted=$muted, defaultLevel=$defaultLevel, visible=$visible, enabled=$enabled)"
}
