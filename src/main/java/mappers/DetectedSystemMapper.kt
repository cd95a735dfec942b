/*
 * Turns detected hearing systems into React Native bridge maps and arrays for JavaScript.
 * toWritableArray maps each system through toWritableMap, which nests one map per present
 * instrument, built by instrumentMap. The DetectedSystem extension delegates here, so both paths
 * emit the same keys.
 */
package mappers

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap
import welledex.sdk.DetectedInstrument
import welledex.sdk.DetectedSystem

/** The hearing systems found by detection, as the pairing events hand them to JavaScript. */
object DetectedSystemMapper {
    /**
     * Keeps the list's order; an empty list gives an empty array.
     */
    fun toWritableArray(systems: List<DetectedSystem>): WritableArray =
        Arguments.createArray().apply { systems.forEach { pushMap(toWritableMap(it)) } }

    fun toWritableMap(system: DetectedSystem): WritableMap = Arguments.createMap().apply {
        putString("configuration", system.configuration)
        putBoolean("isComplete", system.isComplete)
        // A missing instrument is passed to putMap as null rather than skipped, so the left and
        // right keys are written for every system.
        putMap("left", system.leftInstrument?.let(::instrumentMap))
        putMap("right", system.rightInstrument?.let(::instrumentMap))
    }

    private fun instrumentMap(instrument: DetectedInstrument): WritableMap = Arguments.createMap().apply {
        putString("deviceUUID", instrument.deviceUUID)
        putString("deviceName", instrument.deviceName)
        putString("model", instrument.model)
        putString("serialNumber", instrument.serialNumber)
    }
}
