package com.salesforce.android.encryption

import android.content.Context
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Hashing used to derive the local databases' keys.
 */
class SalesforceEncryption(context: Context) {
    private val applicationContext: Context = context.applicationContext ?: context

    /**
     * HMAC-SHA256 of [data] keyed by [key], as lower-case hex. The same pair always gives the same
     * string.
     */
    fun hashStringWithHmac(data: String, key: String): String {
        val mac = Mac.getInstance(ALGORITHM)
        mac.init(SecretKeySpec(key.toByteArray(Charsets.UTF_8), ALGORITHM))
        return mac.doFinal(data.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
    }

    private companion object {
        const val ALGORITHM = "HmacSHA256"
    }
}
