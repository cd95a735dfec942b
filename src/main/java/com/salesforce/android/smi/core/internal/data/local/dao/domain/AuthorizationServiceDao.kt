/*
 * Adapts the authorization database to the network layer's AuthorizationDomainDao, converting
 * between domain Auth and its stored form with mapToAuth and mapToDatabaseAuth. Every operation
 * first gets the token DAO through authDao, which holds a shared mutex, switches to the IO
 * dispatcher, reads all deployments from the core database and then returns the authorization DAO.
 * Instances come only from create, which keeps Dispatchers.IO.
 */
package com.salesforce.android.smi.core.internal.data.local.dao.domain

import com.salesforce.android.smi.core.internal.data.local.AuthorizationDatabase
import com.salesforce.android.smi.core.internal.data.local.CoreDatabase
import com.salesforce.android.smi.core.internal.data.local.dao.AuthorizationTokenDao
import com.salesforce.android.smi.core.internal.data.local.dto.partialEntities.AuthorizationLastEventIdUpdate
import com.salesforce.android.smi.core.internal.data.mapper.mapToAuth
import com.salesforce.android.smi.core.internal.data.mapper.mapToDatabaseAuth
import com.salesforce.android.smi.network.data.domain.auth.Auth
import com.salesforce.android.smi.network.internal.api.authorization.AuthorizationDomainDao
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Class for reading or writing the [Auth] object.
 */
internal class AuthorizationServiceDao private constructor(
    internal val coreDbInstance: CoreDatabase,
    internal val authDbInstance: AuthorizationDatabase,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : AuthorizationDomainDao {

    /**
     * Lets only one coroutine at a time run the core read and DAO lookup; the DAO call that
     * follows runs after the lock is released.
     */
    private val mutex = Mutex()

    /**
     * Returns null when no row exists for the id; otherwise the row is mapped back to a domain
     * Auth.
     */
    override suspend fun read(id: Boolean): Auth? = authDao()
        .read(id)
        ?.let { mapToAuth(it) }

    override suspend fun save(auth: Auth): Boolean {
        authDao()
            .save(mapToDatabaseAuth(auth))

        // The result is the argument's authentication flag, not anything reported by the database
        // write.
        return auth.isAuthenticated
    }

    private suspend fun authDao(): AuthorizationTokenDao = mutex.withLock {
        withContext(ioDispatcher) {
            // Touch the core database first, under the lock, before handing out the authorization DAO
            coreDbInstance.deploymentDao().readAll()
            authDbInstance.authDao()
        }
    }

    override suspend fun deleteUserVerificationToken() {
        authDao().deleteUserVerificationToken()
    }

    /**
     * Returns the DAO's Int result for a partial update built from the id and the new event id.
     */
    override suspend fun updateLastEventId(
        id: Boolean,
        lastEventId: String
    ): Int = authDao().updateLastEventId(AuthorizationLastEventIdUpdate(id, lastEventId))

    companion object {
        fun create(
            coreDbInstance: CoreDatabase,
            authDbInstance: AuthorizationDatabase
        ): AuthorizationServiceDao = AuthorizationServiceDao(coreDbInstance, authDbInstance)
    }
}
