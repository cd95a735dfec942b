package com.salesforce.android.smi.network.internal.api.config

import com.salesforce.android.smi.network.internal.api.AbstractHttpService
import com.salesforce.android.smi.network.internal.api.rest.interceptors.RetryInterceptor
import java.net.URL
import pj.a_2
import si.a0_2

internal class RemoteConfigService private constructor(
    baseUrl: URL
) : AbstractHttpService() {

    private val retryInterceptor = RetryInterceptor.create()

    private val httpClient: a0_2 = getOkHttpClientBuilder()
        .a(loggingInterceptor)
        .a(retryInterceptor)
        .c()

    /**
     * Initializers run in declaration order, so httpClient must stay declared above this.
     */
    val api: RemoteConfigApi = getRetrofitBuilder()
        .b(baseUrl)
        .a(a_2.f(moshi))
        .f(httpClient)
        .d()
        .b(RemoteConfigApi::class.java)

    /**
     * The only way to build a service, since the constructor is private.
     */
    companion object {
        fun create(
            baseUrl: URL
        ) = RemoteConfigService(baseUrl)
    }

}
