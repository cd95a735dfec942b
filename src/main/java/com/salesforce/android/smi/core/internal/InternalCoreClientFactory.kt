/*
 * Keeps one shared core client keyed by a context and configuration pair, with creation and
 * teardown handed to the holder. Its change test wraps both the previous and new configuration in
 * CoreConfiguration and reports true when they differ, including when there is no previous pair,
 * since null never equals the new wrapper.
 */
package com.salesforce.android.smi.core.internal

import android.content.Context
import com.salesforce.android.smi.common.internal.util.SingletonHolder
import com.salesforce.android.smi.core.Configuration
import com.salesforce.android.smi.core.CoreClient
import com.salesforce.android.smi.core.CoreClientFactory
import com.salesforce.android.smi.core.CoreConfiguration

/**
 * This factory manages creating and destroying [InternalCoreClient].
 */
internal object InternalCoreClientFactory :
    SingletonHolder<CoreClient, Pair<Context, Configuration>>(
        instantiate = { pair -> InternalCoreClient.create(pair.first, pair.second) },
        destroyInstance = { client -> client.destroy() },
        requiresDestroy = { oldConfiguration, newConfiguration ->
            oldConfiguration?.second?.let { CoreConfiguration(it) } != CoreConfiguration(newConfiguration.second)
        }
    ),
    CoreClientFactory {

    override val sdkVersion: String = "1.7.0"

    // Serializes create calls on this object, so the holder's compare-and-build step runs one
    // thread at a time.
    @Synchronized
    override fun create(context: Context, configuration: Configuration): CoreClient {
        return getIdempotentInstance(Pair(context, configuration))
    }

    /** See Also [CoreClientFactory.destroy] on [CoreClientFactory] */
    override fun destroy(context: Context) {
        destroyInstance()
    }
}
