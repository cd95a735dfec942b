/*
 * Builds a Retrofit client for RemoteConfigApi against a given base URL, using the HTTP and JSON
 * setup inherited from AbstractHttpService plus logging and retry interceptors; callers get it
 * through create and call its api.
 */
package com.salesforce.android.smi.network.internal.api.config

import com.salesforce.android.smi.network.internal.api.AbstractHttpService
import com.salesforce.android.smi.network.internal.api.rest.interceptors.RetryInterceptor
import java.net.URL
import okhttp3.OkHttpClient
import retrofit2.converter.moshi.MoshiConverterFactory

internal class RemoteConfigService private constructor(
    baseUrl: URL
) : AbstractHttpService() {

    private val retryInterceptor = RetryInterceptor.create()

    /**
     * Property order matters: this is initialized after retryInterceptor and before api. Logging
     * is added first, so in OkHttp's chain it wraps the retry interceptor.
     */
    private val httpClient: OkHttpClient = getOkHttpClientBuilder()
        .addInterceptor(loggingInterceptor)
        .addInterceptor(retryInterceptor)
        .build()

    /**
     * The Moshi converter maps JSON bodies to the response types declared in RemoteConfigApi.
     */
    val api: RemoteConfigApi = getRetrofitBuilder()
        .baseUrl(baseUrl)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .client(httpClient)
        .build()
        .create(RemoteConfigApi::class.java)

    companion object {
        fun create(
            baseUrl: URL
        ) = RemoteConfigService(baseUrl)
    }

}
