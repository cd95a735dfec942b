package com.salesforce.android.smi.core

import android.content.Context

/**
 * Creates the one [CoreClient] of a configuration, and destroys it.
 */
public interface CoreClientFactory {
    public val sdkVersion: String

    public fun create(context: Context, configuration: Configuration): CoreClient

    public fun destroy(context: Context)
}
