package com.salesforce.android.smi.core.internal.data.local

import timber.log.Timber

/**
 * Loads native libraries the storage needs, once per process.
 */
internal object LoadSystemLibrary {
    @Volatile
    private var sqlCipherLoaded = false

    /**
     * Loads SQLCipher's native library before an encrypted database is opened. Where the library is
     * not there (the JVM), the failure is logged and the open helper factory in use decides.
     */
    @Synchronized
    fun sqlCipher() {
        if (sqlCipherLoaded) return
        try {
            System.loadLibrary("sqlcipher")
            sqlCipherLoaded = true
        } catch (e: UnsatisfiedLinkError) {
            Timber.w(e, "SQLCipher native library not loaded")
        }
    }
}
