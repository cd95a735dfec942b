package com.salesforce.android.smi.network.internal.api

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * An interceptor that acts only on the requests [shouldIntercept] accepts; the others proceed unchanged.
 */
internal abstract class AbstractInterceptor : Interceptor {

    abstract fun interceptAllowedEndpoints(chain: Interceptor.Chain): Response

    abstract fun shouldIntercept(request: Request): Boolean

    override fun intercept(chain: Interceptor.Chain): Response =
        if (shouldIntercept(chain.request())) interceptAllowedEndpoints(chain) else chain.proceed(chain.request())

    /** The answer given instead of retrying when a step the request needs failed. */
    protected fun createSynthetic400Response(result: Any?, request: Request): Response = Response.Builder()
        .request(request)
        .protocol(okhttp3.Protocol.HTTP_1_1)
        .code(400)
        .message("$result")
        .body(okhttp3.ResponseBody.Companion.create(null, "$result"))
        .build()
}
