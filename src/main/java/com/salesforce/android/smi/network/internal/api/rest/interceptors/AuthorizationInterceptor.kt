package com.salesforce.android.smi.network.internal.api.rest.interceptors

import com.salesforce.android.smi.network.internal.api.rest.RestService
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the access token with every request. When the service answers 401 (the token expired or
 * was revoked), the token is refreshed once and the request repeated with the new one.
 */
internal class AuthorizationInterceptor private constructor(private val restService: RestService) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val token = runBlocking { restService.authorization() }.rawJwt
        val response = chain.proceed(chain.request().withToken(token))
        if (response.code != 401) return response
        response.close()
        val refreshed = runBlocking { restService.refreshAuthorization(token) }.rawJwt
        return chain.proceed(chain.request().withToken(refreshed))
    }

    private fun okhttp3.Request.withToken(token: String) = newBuilder().header("Authorization", "Bearer $token").build()

    companion object {
        fun create(restService: RestService): AuthorizationInterceptor = AuthorizationInterceptor(restService)
    }
}
