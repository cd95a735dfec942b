package com.salesforce.android.smi.core.internal.data.local

import android.content.Context
import com.salesforce.android.encryption.SalesforceEncryption
import com.salesforce.android.smi.common.internal.util.SingletonHolder

/**
 * The one [SalesforceEncryption] of the application, built on first use.
 */
internal object EncryptionProvider : SingletonHolder<SalesforceEncryption, Context>(SalesforceEncryptionFactory)
