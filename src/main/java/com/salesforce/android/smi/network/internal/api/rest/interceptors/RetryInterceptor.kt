package com.salesforce.android.smi.network.internal.api.rest.interceptors

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

/**
 * Repeats a request that failed on the way (an IOException) or that the service could not serve
 * at the moment (429, 502, 503, 504), waiting a little longer each time. Other answers pass as they are.
 */
internal class RetryInterceptor private constructor(
    private val maxRetries: Int,
    private val backoffMillis: Long,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var attempt = 0
        while (true) {
            val response = try {
                chain.proceed(chain.request())
            } catch (e: IOException) {
                if (attempt >= maxRetries || chain.call().isCanceled()) throw e
                null
            }
            if (response != null && (response.code !in RETRY_CODES || attempt >= maxRetries)) return response
            response?.close()
            attempt++
            Timber.d("Retry %d of %s", attempt, chain.request().url.encodedPath)
            Thread.sleep(backoffMillis * attempt)
        }
    }

    companion object {
        private val RETRY_CODES = setOf(429, 502, 503, 504)

        fun create(maxRetries: Int = 3, backoffMillis: Long = 250): Interceptor = RetryInterceptor(maxRetries, backoffMillis)
    }
}
