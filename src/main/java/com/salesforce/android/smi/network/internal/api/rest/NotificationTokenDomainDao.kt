/*
 * Describes storage for device registration requests keyed by a String. Besides save and read, it
 * has a delete, status and capability updates, and a read of the unregistered request, none of
 * which take an id.
 */
package com.salesforce.android.smi.network.internal.api.rest

import com.salesforce.android.smi.network.internal.api.PersistenceProvider
import com.salesforce.android.smi.network.internal.dto.request.RegisterDeviceRequest

internal interface NotificationTokenDomainDao :
    PersistenceProvider<String, RegisterDeviceRequest> {
    override suspend fun save(result: RegisterDeviceRequest): String

    override suspend fun read(id: String): RegisterDeviceRequest?

    suspend fun delete(): Int

    /**
     * Each update returns a nullable RegisterDeviceRequest, so callers must handle a null result.
     */
    suspend fun updateStatusRegistered(): RegisterDeviceRequest?

    suspend fun updateStatusUnregistered(): RegisterDeviceRequest?

    suspend fun updateCapabilityVersion(): RegisterDeviceRequest?

    suspend fun readUnregistered(): RegisterDeviceRequest?
}
