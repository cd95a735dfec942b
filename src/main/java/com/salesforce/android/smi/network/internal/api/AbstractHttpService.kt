/*
 * Gives the HTTP services a shared Moshi instance, a request-logging interceptor, and fresh OkHttp
 * and Retrofit builders to configure.
 */
package com.salesforce.android.smi.network.internal.api

import com.squareup.moshi.Moshi
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import timber.log.Timber

/**
 * The HTTP plumbing the services share: the JSON codec, request logging, and builders.
 */
internal abstract class AbstractHttpService {

    val moshi: Moshi = NetworkJson.moshi

    /**
     * Logs the method, the encoded path and the status code once the response arrives. The query
     * string is never logged, and a call that throws produces no log line.
     */
    val loggingInterceptor: Interceptor = Interceptor { chain ->
        val request = chain.request()
        chain.proceed(request).also { Timber.d("%s %s -> %d", request.method, request.url.encodedPath, it.code) }
    }

    /**
     * Each call returns a new builder with 30-second connect and read timeouts, so changes one
     * service makes to its builder don't reach another's.
     */
    fun getOkHttpClientBuilder(): OkHttpClient.Builder = OkHttpClient.Builder()
        .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)

    fun getRetrofitBuilder(): Retrofit.Builder = Retrofit.Builder()

    private companion object {
        const val TIMEOUT_SECONDS = 30L
    }
}
