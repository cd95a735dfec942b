package com.salesforce.android.smi.core.internal.data.install

import android.content.Context
import com.salesforce.android.smi.common.internal.util.SingletonHolder
import java.util.UUID

/**
 * This installation as the messaging service sees it. [deviceUUID] is made on first use and kept
 * in the app's preferences, so it (and the database keys derived from it) stays for the install.
 */
internal class Device private constructor(context: Context) {
    val deviceApplicationId: String = context.packageName

    val deviceUUID: String = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).let { prefs ->
        prefs.getString(KEY_UUID, null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString(KEY_UUID, it).apply()
        }
    }

    val deviceId: String get() = deviceUUID

    companion object : SingletonHolder<Device, Context>({ Device(it.applicationContext ?: it) }) {
        private const val PREFERENCES = "smi_device"
        private const val KEY_UUID = "deviceUUID"
    }
}

/**
 * What this build of the client offers. The service is told again when [capabilitiesVersion] changes.
 */
internal object InstallBuild {
    const val capabilitiesVersion: String = "1"
}
