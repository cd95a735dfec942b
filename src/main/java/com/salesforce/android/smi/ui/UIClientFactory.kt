package com.salesforce.android.smi.ui

/**
 * Provides the [UIClient] for a [UIConfiguration].
 */
public interface UIClientFactory {
    public fun create(configuration: UIConfiguration): UIClient

    public fun destroy()
}
