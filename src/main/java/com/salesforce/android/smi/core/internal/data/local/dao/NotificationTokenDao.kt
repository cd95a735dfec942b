/*
 * Treats the notification token as the row with id 1: the read, both updates and the delete target
 * only that id. Updates and delete return the number of rows changed, so 0 means no token is
 * stored. Saving goes through the inherited insert-then-update path.
 */
package com.salesforce.android.smi.core.internal.data.local.dao

import androidx.room.Dao
import androidx.room.Query
import com.salesforce.android.smi.core.internal.data.domain.DeviceRegistrationStatus
import com.salesforce.android.smi.core.internal.data.local.dto.DatabaseNotificationToken

@Dao
internal abstract class NotificationTokenDao : UpsertBaseDao<DatabaseNotificationToken>() {

    @Query("SELECT * FROM DatabaseNotificationToken WHERE id=1 LIMIT 1")
    abstract suspend fun read(): DatabaseNotificationToken?

    @Query("UPDATE DatabaseNotificationToken SET status=:status WHERE id=1")
    abstract suspend fun updateStatus(status: DeviceRegistrationStatus): Int

    @Query("UPDATE DatabaseNotificationToken SET capabilitiesVersion=:capabilitiesVersion WHERE id=1")
    abstract suspend fun updateCapabilityVersion(capabilitiesVersion: String): Int

    /**
     * Returns 1 when a token row was removed, 0 when none existed.
     */
    @Query("DELETE FROM DatabaseNotificationToken WHERE id=1")
    abstract suspend fun delete(): Int
}
