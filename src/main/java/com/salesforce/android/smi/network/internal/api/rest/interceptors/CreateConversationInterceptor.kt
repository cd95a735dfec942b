/*
 * Sends message and file POST requests, and when one gets a 403 it closes that response, creates
 * the conversation whose UUID is in the request URL through a blocking RestService call, then
 * sends the same request again. If creation fails, a synthetic 400 response built from the failed
 * result is returned in place of the retry. shouldIntercept picks the requests, and
 * interceptAllowedEndpoints does the create-and-retry work.
 */
package com.salesforce.android.smi.network.internal.api.rest.interceptors

import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.common.internal.util.UUIDUtils
import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import com.salesforce.android.smi.network.internal.api.AbstractInterceptor
import com.salesforce.android.smi.network.internal.api.rest.RestService
import java.util.UUID
import java.util.logging.Level
import java.util.logging.Logger
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Intercepts message and file POST requests. If the request is answered with a 403,
 * it creates the conversation and retries the original request.
 */
internal class CreateConversationInterceptor(private val restService: RestService) : AbstractInterceptor() {

    private val logger = Logger.getLogger(TAG)

    override fun interceptAllowedEndpoints(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)

        if (response.code == 403) {
            // OkHttp needs the earlier response closed before chain.proceed is called again, and
            // the status code can still be read after closing.
            response.close()

            logger.log(Level.INFO, "Auto-creating conversation due to send message statusCode: ${response.code}")

            // The conversation id is the fourth path segment of the request url
            val conversationId: UUID? = UUIDUtils.fromStringOrNull(response.request.url.pathSegments.getOrNull(3))

            // If that segment is absent or is not a UUID, nothing is created and the request is
            // just sent again.
            conversationId?.let {
                // runBlocking holds the OkHttp thread until creation finishes, because the
                // interceptor must return a Response synchronously.
                val result: Result<Conversation> = runBlocking {
                    restService.createConversation(it)
                }

                if (result !is Result.Success) {
                    return createSynthetic400Response(result, request)
                }
            }

            // The retry reuses the unchanged request, and its response is returned as is, even if
            // it is another 403.
            return chain.proceed(request)
        } else {
            return response
        }
    }

    /**
     * For example, POST /message/... matches, but GET /message/... and POST /conversation/... do
     * not.
     */
    override fun shouldIntercept(request: Request): Boolean =
        request.url.pathSegments.first().let {
            it == "message" || it == "file"
        } && request.method == "POST"

    companion object {
        private val TAG = CreateConversationInterceptor::class.java.name
        fun create(restService: RestService): CreateConversationInterceptor = CreateConversationInterceptor(restService)
    }
}
