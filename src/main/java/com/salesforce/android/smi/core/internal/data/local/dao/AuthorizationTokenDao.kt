package com.salesforce.android.smi.core.internal.data.local.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Update
import com.salesforce.android.smi.core.internal.data.local.dto.DatabaseAuthorizationToken
import com.salesforce.android.smi.core.internal.data.local.dto.partialEntities.AuthorizationLastEventIdUpdate

/**
 * Database access class for tokens
 */
@Dao
internal abstract class AuthorizationTokenDao : UpsertBaseDao<DatabaseAuthorizationToken>() {

    /**
     * Reads a stored [DatabaseAuthorizationToken] token object.
     */
    @Query("SELECT * FROM DatabaseAuthorizationToken WHERE isAuthenticated=:isAuthenticated LIMIT 1")
    abstract suspend fun read(isAuthenticated: Boolean): DatabaseAuthorizationToken?

    /**
     * Updates the lastEventId for the existing [DatabaseAuthorizationToken].
     */
    @Update(entity = DatabaseAuthorizationToken::class)
    abstract suspend fun updateLastEventId(update: AuthorizationLastEventIdUpdate): Int

    /**
     * Deletes the user verification token (isAuthenticated=true record).
     */
    @Query("DELETE FROM DatabaseAuthorizationToken WHERE isAuthenticated=1")
    abstract suspend fun deleteUserVerificationToken()
}
