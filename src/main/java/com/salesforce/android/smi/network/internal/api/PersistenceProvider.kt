package com.salesforce.android.smi.network.internal.api

/**
 * Local storage of values of type [V] under keys of type [K].
 */
internal interface PersistenceProvider<K, V> {
    suspend fun save(result: V): K

    suspend fun read(id: K): V?
}
