package com.salesforce.android.smi.network.internal.api.rest.interceptors

import com.salesforce.android.smi.network.internal.api.AbstractInterceptor
import com.salesforce.android.smi.network.internal.api.rest.RestService
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Registers the device before each intercepted request, then proceeds with the original request.
 */
internal class DeviceRegistrationInterceptor private constructor(private val restService: RestService) : AbstractInterceptor() {

    override fun interceptAllowedEndpoints(chain: Interceptor.Chain): Response {
        // Registers the device before sending the request
        synchronized(this) {
            // The lock lets one registration run at a time per interceptor. Its result is
            // discarded.
            val response = runBlocking {
                restService.registerDevice()
            }
        }

        // The request proceeds even if registration failed.
        return chain.proceed(chain.request())
    }

    /**
     * Any endpoints which uses auth header but should be ignored for device registration handling
     */
    override fun shouldIntercept(request: Request) = with(request.url.pathSegments.first()) {
        // Paths starting with these segments skip registration. Every other path, with any method,
        // registers first.
        when {
            this == "device" -> false
            this == "revokeToken" -> false
            this == "registerDeviceCapabilities" -> false
            else -> true
        }
    }

    companion object {
        fun create(restService: RestService): DeviceRegistrationInterceptor = DeviceRegistrationInterceptor(restService)
    }
}
