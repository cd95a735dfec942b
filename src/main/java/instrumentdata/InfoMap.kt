package instrumentdata

import com.dorrador.hearingAidBridge.batteryTypeLabel
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import welledex.sdk.Info

/** An instrument's model information as the Instrument module hands it to JavaScript, keyed by the SDK's names. */
fun Info.toInfoMap(): WritableMap = Arguments.createMap().apply {
    putString("model", model)
    putString("deviceName", deviceName)
    putString("serialNumber", serialNumber)
    putString("firmwareVersion", firmwareVersion)
    putString("hardwareVersion", hardwareVersion)
    putString("manufacturer", manufacturer)
    putString("batterySize", batterySize.batteryTypeLabel())
    putBoolean("isOTCModel", isOTCModel)
    putBoolean("isRetail", isRetail)
    putBoolean("isSelfFitModel", isSelfFitModel)
    putBoolean("isPrefitModel", isPrefitModel)
    putBoolean("hasPrivateLabel", hasPrivateLabel)
}
