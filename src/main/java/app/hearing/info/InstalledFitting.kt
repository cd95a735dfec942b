/*
 * Holds one installed fitting's id, type and self-fit and pre-fit flags. toMap turns it into a
 * React Native WritableMap and writes the SDK fitting type as a text label through
 * hiFittingTypeLabel.
 */
package app.hearing.info

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.dorrador.hearingAidBridge.hiFittingTypeLabel
import welledex.sdk.HIFittingType

data class InstalledFitting(
  val fittingId: Double,
  val fittingType: HIFittingType,
  val isSelfFit: Boolean,
  val isPreFit: Boolean,
) {
  fun toMap(): WritableMap {
    val map = Arguments.createMap()
    map.putDouble("fittingId", fittingId)
    map.putString("fittingType", fittingType.hiFittingTypeLabel())
    map.putBoolean("isSelfFit", isSelfFit)
    map.putBoolean("isPreFit", isPreFit)
    return map
  }
}
