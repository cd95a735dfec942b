/*
 * Converts between the stored device registration and the request that registers the device. An
 * empty deviceToken means the registration has no push.
 */
package com.salesforce.android.smi.core.internal.data.mapper

import com.salesforce.android.smi.core.internal.data.local.dto.DatabaseNotificationToken
import com.salesforce.android.smi.network.internal.dto.request.RegisterDeviceRequest

/** The registration the stored token asks for; with a push token it is a push registration. */
internal fun DatabaseNotificationToken.mapToNetworkDevice(): RegisterDeviceRequest =
    if (deviceToken.isEmpty()) {
        RegisterDeviceRequest(deviceId, capabilitiesVersion, appVersion)
    } else {
        RegisterDeviceRequest.RegisterPushNotificationsRequest(deviceId, capabilitiesVersion, appVersion, deviceToken)
    }

/**
 * A request without push is stored with an empty deviceToken, so it maps back to a plain
 * registration. A push request with an empty token maps back the same way.
 */
internal fun RegisterDeviceRequest.mapToDatabaseNotificationToken(): DatabaseNotificationToken = DatabaseNotificationToken(
    deviceId = deviceId,
    deviceToken = (this as? RegisterDeviceRequest.RegisterPushNotificationsRequest)?.deviceToken ?: "",
    appVersion = appVersion,
    capabilitiesVersion = capabilitiesVersion,
)
