package com.salesforce.android.smi.network.internal.dto.request

/**
 * Registers this device ([deviceId]) with the service; [RegisterPushNotificationsRequest] also
 * carries the push token.
 */
open class RegisterDeviceRequest(
    val deviceId: String,
    val capabilitiesVersion: String,
    val appVersion: String? = null,
) {
    class RegisterPushNotificationsRequest(
        deviceId: String,
        capabilitiesVersion: String,
        appVersion: String? = null,
        val deviceToken: String,
    ) : RegisterDeviceRequest(deviceId, capabilitiesVersion, appVersion)
}
