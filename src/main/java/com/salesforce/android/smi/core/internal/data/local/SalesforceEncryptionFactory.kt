package com.salesforce.android.smi.core.internal.data.local

import android.content.Context
import com.salesforce.android.encryption.SalesforceEncryption

/**
 * Factory creating a [SalesforceEncryption] for a [Context].
 */
internal object SalesforceEncryptionFactory : (Context) -> SalesforceEncryption {
    /**
     * Each call builds a new SalesforceEncryption for the given context, and nothing is cached
     * between calls.
     */
    override fun invoke(context: Context) = SalesforceEncryption(context)
}
