/*
 * Declares suspending storage of an Auth record keyed by a Boolean, extending the generic provider
 * with an update of the stored last event id and removal of the user verification token.
 */
package com.salesforce.android.smi.network.internal.api.authorization

import com.salesforce.android.smi.network.data.domain.auth.Auth
import com.salesforce.android.smi.network.internal.api.PersistenceProvider

internal interface AuthorizationDomainDao: PersistenceProvider<Boolean, Auth> {

    override suspend fun save(result: Auth): Boolean

    override suspend fun read(id: Boolean): Auth?

    suspend fun updateLastEventId(id: Boolean, lastEventId: String): Int?

    suspend fun deleteUserVerificationToken()
}
