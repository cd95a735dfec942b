/*
 * Function object that delegates to gainToMap; gainsToMap uses it for the leftTarget array.
 */
package app.hearingaid.convert

import com.facebook.react.bridge.WritableMap
import welledex.sdk.Gain

internal object GainTargetMapper : (Gain) -> WritableMap {
  override fun invoke(gain: Gain): WritableMap = gainToMap(gain)
}
