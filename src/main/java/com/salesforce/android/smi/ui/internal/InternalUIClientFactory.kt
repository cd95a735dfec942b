/*
 * Hands out UIClient instances through SingletonHolder, building them with
 * InternalUIClient.create. The comparator is true whenever the new configuration is not equal to
 * the held one.
 */
package com.salesforce.android.smi.ui.internal

import com.salesforce.android.smi.common.internal.util.SingletonHolder
import com.salesforce.android.smi.ui.UIClient
import com.salesforce.android.smi.ui.UIClientFactory
import com.salesforce.android.smi.ui.UIConfiguration

internal object InternalUIClientFactory: UIClientFactory, SingletonHolder<UIClient, UIConfiguration>(
    constructor = InternalUIClient.Companion::create,
    comparator = { configuration, newArg -> configuration != newArg }
) {
    // Synchronized so that concurrent create calls do not interleave their compare-and-build
    // steps.
    @Synchronized
    override fun create(configuration: UIConfiguration): UIClient = getIdempotentInstance(args = configuration)

    override fun destroy() = destroyInstance()
}
