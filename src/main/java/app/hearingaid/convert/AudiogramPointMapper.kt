/*
 * Wraps audiogramPointToMap as a function object so that audiogramToMap can pass it to
 * toWritableArray.
 */
package app.hearingaid.convert

import com.facebook.react.bridge.WritableMap
import welledex.sdk.AudiogramPoint

internal object AudiogramPointMapper : (AudiogramPoint) -> WritableMap {
  override fun invoke(point: AudiogramPoint): WritableMap = audiogramPointToMap(point)
}
