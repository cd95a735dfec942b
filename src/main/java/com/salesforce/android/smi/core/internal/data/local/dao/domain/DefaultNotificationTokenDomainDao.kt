/*
 * Stores this device's single notification-token record in CoreDatabase, keeps one in-memory copy,
 * and converts it to and from the network RegisterDeviceRequest. Reads go through readWithCache,
 * which loads the row on first use. forceRead re-reads the table and, if it is empty, inserts an
 * unregistered row for this device with an empty token, then refreshes the cache. Writes are
 * skipped when the token and device id already match the stored row. Every write and status or
 * capability update re-syncs the cache, and delete clears it.
 */
package com.salesforce.android.smi.core.internal.data.local.dao.domain

import android.content.Context
import com.salesforce.android.smi.core.internal.data.domain.DeviceRegistrationStatus
import com.salesforce.android.smi.core.internal.data.install.Device
import com.salesforce.android.smi.core.internal.data.install.InstallBuild
import com.salesforce.android.smi.core.internal.data.local.CoreDatabase
import com.salesforce.android.smi.core.internal.data.local.dto.DatabaseNotificationToken
import com.salesforce.android.smi.core.internal.data.mapper.mapToDatabaseNotificationToken
import com.salesforce.android.smi.core.internal.data.mapper.mapToNetworkDevice
import com.salesforce.android.smi.network.internal.api.rest.NotificationTokenDomainDao
import com.salesforce.android.smi.network.internal.dto.request.RegisterDeviceRequest

/**
 * Utility class for internal SDK use only.
 */
internal class DefaultNotificationTokenDomainDao private constructor(
    context: Context,
    private val dbInstance: CoreDatabase = CoreDatabase.getInstance(
        context.applicationContext
    ),
    private val device: Device = Device.getInstance(context)
) : NotificationTokenDomainDao {

    internal companion object {

        fun create(context: Context) = DefaultNotificationTokenDomainDao(context)
    }

    /**
     * Null means not yet loaded. forceRead and saveForce set it, and delete resets it to null.
     */
    private var databaseNotificationTokenCache: DatabaseNotificationToken? = null

    /**
     * The id argument is ignored; the one cached record is returned whatever its status.
     */
    override suspend fun read(id: String): RegisterDeviceRequest? = readWithCache()?.mapToNetworkDevice()

    override suspend fun save(request: RegisterDeviceRequest): String {
        val databaseNotificationToken = request.mapToDatabaseNotificationToken()
        // The result of save is discarded. A push request returns its deviceToken, and any other
        // request type returns an empty string.
        return save(databaseNotificationToken).run {
            (request as? RegisterDeviceRequest.RegisterPushNotificationsRequest)?.deviceToken ?: ""
        }
    }

    override suspend fun delete(): Int {
        // After the cache is cleared, the next read goes to the database, which recreates an
        // unregistered row if the table is now empty.
        return notificationTokenDao().delete().apply {
            // Clear cache
            databaseNotificationTokenCache = null
        }
    }

    /**
     * This yields null only when the cached row has the current capabilities version and a status
     * other than Unregistered. A row with an outdated capabilities version is returned whatever
     * its status.
     */
    override suspend fun readUnregistered() =
        readWithCache(DeviceRegistrationStatus.Unregistered)?.mapToNetworkDevice()

    override suspend fun updateCapabilityVersion() =
        notificationTokenDao().updateCapabilityVersion(InstallBuild.capabilitiesVersion).let {
            // forceRead reloads the updated row so the cache and the returned request reflect the
            // new version.
            forceRead().mapToNetworkDevice()
        }

    override suspend fun updateStatusRegistered() =
        notificationTokenDao().updateStatus(DeviceRegistrationStatus.Registered).let {
            forceRead().mapToNetworkDevice()
        }

    override suspend fun updateStatusUnregistered() =
        notificationTokenDao().updateStatus(DeviceRegistrationStatus.Unregistered).let {
            forceRead().mapToNetworkDevice()
        }

    /**
     * The call returns the built DatabaseNotificationToken rather than the saved token string.
     * With force set, the comparison against the stored row is skipped.
     */
    suspend fun saveUnregistered(
        fcmToken: String = "",
        force: Boolean = false
    ) = DatabaseNotificationToken(
        device.deviceId,
        fcmToken,
    ).also {
        // Only force if it needs to
        if(force) {
            saveForce(it)
        } else {
            save(it)
        }
    }

    private suspend fun save(databaseNotificationToken: DatabaseNotificationToken): String {
        // forceRead may insert an unregistered row first, so there is always a stored row to
        // compare against. For example, a stored token "a" and a new token "a" with the same
        // deviceId returns "a" with no write.
        forceRead().apply {
            // Return, no change
            if (deviceToken == databaseNotificationToken.deviceToken &&
                deviceId == databaseNotificationToken.deviceId
            ) {
                return databaseNotificationToken.deviceToken
            }
        }

        // Force save, changes detected
        return saveForce(databaseNotificationToken)
    }

    /**
     * Updates table then caches the current data state, ensuring we have
     * a unregistered cache that is accurate.
     */
    private suspend fun forceRead(): DatabaseNotificationToken {
        // Read from DB first
        return (notificationTokenDao().read() ?: saveUnregistered(
            force = true
        )).also {
            // Reset cache
            databaseNotificationTokenCache = it
        }
    }

    private fun notificationTokenDao() = dbInstance.notificationTokenDao()

    /**
     * If there's no cache, we'll set it to current data state.
     * If it's present, we'll prevent access if it's not correct.
     */
    private suspend fun readWithCache(statusVerify: DeviceRegistrationStatus? = null): DatabaseNotificationToken? {
        if (databaseNotificationTokenCache == null) {
            // forceRead always assigns the cache, so the non-null assertion below holds.
            forceRead()
        }
        return databaseNotificationTokenCache!!.let { dbToken ->
            // Verify Status
            return@let if (statusVerify != null &&
                // We only care to verify the status if capabilities is also correct
                dbToken.capabilitiesVersion == InstallBuild.capabilitiesVersion &&
                // Check constraints
                dbToken.status != statusVerify
            ) {
                null
            } else {
                dbToken
            }
        }
    }

    private suspend fun saveForce(databaseNotificationToken: DatabaseNotificationToken): String {
        notificationTokenDao().save(databaseNotificationToken).let { rowId ->
            if (rowId == -1L) {
                // A row id of -1 from the dao save is treated as failure, and the cache is left
                // unchanged.
                throw Exception("Unknown error occurred saving FCM token")
            }
        }
        // Set cache to new value
        return databaseNotificationToken.deviceToken.also {
            // The cache is updated only after a successful write.
            databaseNotificationTokenCache = databaseNotificationToken
        }
    }
}
