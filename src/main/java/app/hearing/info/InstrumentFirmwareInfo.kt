/*
 * Carries an instrument's current firmware version and its update state, and converts them into a
 * WritableMap for the React Native side.
 */
package app.hearing.info

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap

data class InstrumentFirmwareInfo(
    val currentVersion: String,
    val canBeUpdated: Boolean,
    val readyForInstall: Boolean,
    val updateVersion: String?,
) {
    fun toMap(): WritableMap {
        val map = Arguments.createMap()
        map.putString("currentVersion", currentVersion)
        map.putBoolean("canBeUpdated", canBeUpdated)
        map.putBoolean("readyForInstall", readyForInstall)
        // updateVersion is written only when canBeUpdated is true and the value is non-null;
        // otherwise the key is left out of the map rather than set to null.
        if (canBeUpdated) {
            updateVersion?.let { map.putString("updateVersion", updateVersion) }
        }
        return map
    }
}
