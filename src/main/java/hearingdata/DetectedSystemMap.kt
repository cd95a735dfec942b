package hearingdata

import com.facebook.react.bridge.WritableMap
import mappers.DetectedSystemMapper
import welledex.sdk.DetectedSystem

/** A detected hearing system as the Hearing module hands it to JavaScript: the same map as the pairing events. */
fun DetectedSystem.toWritableMap(): WritableMap = DetectedSystemMapper.toWritableMap(this)
