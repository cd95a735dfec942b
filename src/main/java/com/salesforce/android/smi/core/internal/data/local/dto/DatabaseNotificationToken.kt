package com.salesforce.android.smi.core.internal.data.local.dto

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.salesforce.android.smi.core.internal.data.domain.DeviceRegistrationStatus
import com.salesforce.android.smi.core.internal.data.install.InstallBuild

/**
 * The device's push token; there is one row, id 1.
 */
@Entity
internal data class DatabaseNotificationToken(
    val deviceId: String,
    val deviceToken: String,
    val appVersion: String? = null,
    val status: DeviceRegistrationStatus = DeviceRegistrationStatus.Unregistered,
    val capabilitiesVersion: String = InstallBuild.capabilitiesVersion,
    @PrimaryKey val id: Long = 1,
)
