/*
 * Wraps the messaging service's HTTP endpoints in suspend functions that return Result values.
 * Three OkHttp clients share one configuration. tokenClient fetches tokens with only logging and
 * retries. httpClient adds the device, conversation and authorization interceptors, which call
 * back into this instance. streamClient reuses httpClient without a read timeout for the event
 * stream. The endpoint methods other than the token calls and events go through call, which runs
 * on the IO dispatcher, turns a non-2xx answer into RestException and wraps the outcome. Tokens
 * live in authorizationDao, and authMutex orders authorization and refreshAuthorization so that
 * concurrent callers share one token fetch.
 */
package com.salesforce.android.smi.network.internal.api.rest

import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.core.Configuration
import com.salesforce.android.smi.network.api.rest.QueryDirection
import com.salesforce.android.smi.network.data.domain.auth.Auth
import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import com.salesforce.android.smi.network.data.domain.conversation.CoreConversation
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.participant.CoreParticipant
import com.salesforce.android.smi.network.internal.api.AbstractHttpService
import com.salesforce.android.smi.network.internal.api.NetworkJson
import com.salesforce.android.smi.network.internal.api.authorization.AuthorizationDomainDao
import com.salesforce.android.smi.network.internal.api.rest.interceptors.AuthorizationInterceptor
import com.salesforce.android.smi.network.internal.api.rest.interceptors.CreateConversationInterceptor
import com.salesforce.android.smi.network.internal.api.rest.interceptors.DeviceRegistrationInterceptor
import com.salesforce.android.smi.network.internal.api.rest.interceptors.RetryInterceptor
import com.salesforce.android.smi.network.internal.api.sse.ServerSentEvent
import com.salesforce.android.smi.network.internal.api.sse.ServerSentEventSource
import com.salesforce.android.smi.network.internal.dto.request.RegisterDeviceRequest
import com.salesforce.android.smi.network.internal.dto.request.TypingStartedIndicatorRequest
import com.salesforce.android.smi.network.internal.dto.request.acknowledgement.ReadAcknowledgeEntriesRequest
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * The client of the messaging service's REST API. Every call but the token calls carries the
 * access token (refreshed on a 401), registers the device first, and a message or file sent to a
 * conversation that does not exist yet (403) creates it and is sent again.
 */
internal class RestService private constructor(
    private val configuration: Configuration,
    private val authorizationDao: AuthorizationDomainDao,
    private val notificationTokenDao: NotificationTokenDomainDao,
    private val conversationDao: ConversationDomainDao,
    private val routingAttributes: suspend (UUID) -> Map<String, String>,
) : AbstractHttpService() {

    /**
     * Parsed once: toHttpUrl throws IllegalArgumentException at construction when serviceAPI is
     * not an http or https URL, so every later url() call builds on a valid base.
     */
    private val baseUrl: HttpUrl = configuration.serviceAPI.toString().toHttpUrl()
    /**
     * Held while a token is read or fetched, so two requests that fail at once do not each fetch a
     * new token; requestToken takes no lock itself because both of its callers already hold this
     * non-reentrant Mutex.
     */
    private val authMutex = Mutex()

    /** For the token calls, which carry no token. */
    private val tokenClient: OkHttpClient = getOkHttpClientBuilder()
        .addInterceptor(loggingInterceptor)
        .addInterceptor(RetryInterceptor.create())
        .build()

    /**
     * OkHttp runs application interceptors in the order they are added, so retries wrap device
     * registration, conversation creation and authorization: a retried request passes through all
     * three again, and a 401 refresh happens inside a single retry attempt.
     */
    private val httpClient: OkHttpClient = getOkHttpClientBuilder()
        .addInterceptor(loggingInterceptor)
        .addInterceptor(RetryInterceptor.create())
        .addInterceptor(DeviceRegistrationInterceptor.create(this))
        .addInterceptor(CreateConversationInterceptor.create(this))
        .addInterceptor(AuthorizationInterceptor.create(this))
        .build()

    /** The stream stays open: no read timeout (the service sends a comment now and then). */
    private val streamClient: OkHttpClient = httpClient.newBuilder().readTimeout(0, java.util.concurrent.TimeUnit.SECONDS).build()

    // ---- authorization ----

    /** The stored access token, or a new one when none is stored. */
    suspend fun authorization(): Auth = authMutex.withLock {
        // Returns the saved token without a network call; a new one is requested, and saved by
        // requestToken, only when none is stored.
        authorizationDao.read(false) ?: requestToken("token", tokenRequestBody())
    }

    /**
     * A fresh token after [rejectedJwt] was refused: from the refresh token, or a new one when that
     * fails too. A caller that comes after another one refreshed gets the token already renewed.
     */
    suspend fun refreshAuthorization(rejectedJwt: String): Auth = authMutex.withLock {
        // Read under the lock, so a caller that waited here sees whatever token the previous
        // holder saved.
        val stored = authorizationDao.read(false)
        when {
            stored == null -> requestToken("token", tokenRequestBody())
            // Example: two requests both get 401 with token A; the first refreshes to B, the
            // second then finds B stored, B differs from A, and it returns B with no request.
            stored.rawJwt != rejectedJwt -> stored
            else -> try {
                // Only a RestException, meaning the service refused the refresh, falls back to a
                // new token; any other IOException propagates to the caller.
                requestToken("refresh", mapOf("refreshToken" to stored.refreshToken))
            } catch (e: RestException) {
                requestToken("token", tokenRequestBody())
            }
        }
    }

    /**
     * Stored so that a token fetched later keeps this id rather than the service's (see
     * requestToken).
     */
    suspend fun updateLastEventId(lastEventId: String) {
        authorizationDao.updateLastEventId(false, lastEventId)
    }

    /**
     * Identifies the deployment when asking for a new token; a refresh sends the refresh token
     * instead.
     */
    private fun tokenRequestBody() = mapOf(
        "orgId" to configuration.organizationId,
        "developerName" to configuration.developerName,
    )

    /**
     * kind is the last path segment, so the call goes to authorization/token or
     * authorization/refresh.
     */
    private suspend fun requestToken(kind: String, body: Map<String, String>): Auth {
        // Uses tokenClient so the authorization interceptor is not entered: it would call
        // authorization(), which waits on authMutex, already held by this caller. jsonBody throws
        // RestException on a non-2xx answer.
        val json = withContext(Dispatchers.IO) {
            tokenClient.newCall(Request.Builder().url(url("authorization", kind)).post(body.toJsonBody()).build())
                .execute().use { it.jsonBody() }
        }
        // A stored lastEventId wins over the service's, which wins over "0": with "42" stored and
        // "7" returned, the new token keeps "42".
        val auth = Auth.parseJwt(
            jwt = json["jwt"] as String,
            refreshToken = json["refreshToken"] as String,
            isAuthenticated = false,
            lastEventId = authorizationDao.read(false)?.lastEventId ?: json["lastEventId"] as? String ?: "0",
        )
        // Saved before returning, so the next authorization() call finds it without a request.
        authorizationDao.save(auth)
        return auth
    }

    /**
     * Goes through httpClient, so the authorization interceptor attaches the token being revoked;
     * EMPTY supplies the body that a POST requires.
     */
    suspend fun revokeToken(): Result<Unit> = call(Request.Builder().url(url("revokeToken")).post(EMPTY)) { }

    // ---- device ----

    /** Registers this device unless it is registered already. */
    suspend fun registerDevice(): Result<Unit> {
        // No unregistered token stored means there is nothing to send, which counts as success.
        val request = notificationTokenDao.readUnregistered() ?: return Result.Success(Unit)
        return call(Request.Builder().url(url("device")).post(request.toJson().toJsonBody())) {
            // Marked registered only after a 2xx answer; on an error the token stays unregistered
            // and is sent again on the next call.
            notificationTokenDao.updateStatusRegistered()
        }
    }

    /**
     * The local status changes only after the service confirms the DELETE.
     */
    suspend fun deregisterDevice(): Result<Unit> = call(Request.Builder().url(url("device")).delete()) {
        notificationTokenDao.updateStatusUnregistered()
    }

    /**
     * deviceToken is null for a plain RegisterDeviceRequest and holds the push token for
     * RegisterPushNotificationsRequest.
     */
    private fun RegisterDeviceRequest.toJson(): Map<String, Any?> = mapOf(
        "deviceId" to deviceId,
        "capabilitiesVersion" to capabilitiesVersion,
        "appVersion" to appVersion,
        "deviceToken" to (this as? RegisterDeviceRequest.RegisterPushNotificationsRequest)?.deviceToken,
    )

    // ---- conversations ----

    /** Creates the conversation (with the pre-chat values of its routing attributes) and stores it. */
    suspend fun createConversation(conversationId: UUID): Result<Conversation> {
        // Routing attributes come from the function given to create and are evaluated for this
        // conversation; the default yields an empty map.
        val body = mapOf(
            "conversationId" to conversationId.toString(),
            "developerName" to configuration.developerName,
            "routingAttributes" to routingAttributes(conversationId),
        )
        return call(Request.Builder().url(url("conversation", "v1")).post(body.toJsonBody())) { response ->
            val conversation = response.jsonBody().toConversation()
            // Saved before the conversation is returned, so readers of conversationDao afterwards
            // see its participants.
            conversationDao.save(conversation.identifier, conversation.participants.filterIsInstance<CoreParticipant>())
            conversation
        }
    }

    /** The end user's conversations created before [timestamp] (all when null), newest first; Empty when there are none. */
    suspend fun getConversations(timestamp: Long?, limit: Int): Result<List<Conversation>> {
        // Example: limit 20 and timestamp null give conversation/v1?limit=20; timestamp 1000 adds
        // &timestamp=1000.
        val url = url("conversation", "v1").newBuilder().addQueryParameter("limit", "$limit")
            .apply { timestamp?.let { addQueryParameter("timestamp", "$it") } }.build()
        // A success with an empty list becomes Result.Empty through emptyWhenNone.
        return call(Request.Builder().url(url).get()) { response ->
            (response.jsonBody()["conversations"] as List<*>).map { (it as Map<*, *>).toConversation() }
        }.emptyWhenNone()
    }

    /**
     * Builds one conversation from an untyped JSON map; a missing participants list gives no
     * participants, and the timestamps arrive as Number (Moshi decodes untyped numbers as Double)
     * and are converted with toLong.
     */
    private fun Map<*, *>.toConversation(): Conversation = CoreConversation(
        id = UUID.fromString(this["conversationId"] as String),
        developerName = this["developerName"] as String,
        participants = (this["participants"] as? List<*>).orEmpty().map {
            val participant = it as Map<*, *>
            // isLocal is true only when role equals NetworkJson.END_USER_ROLE; role and
            // displayName stay null when absent or not strings.
            CoreParticipant(
                subject = participant["subject"] as String,
                isLocal = participant["role"] == NetworkJson.END_USER_ROLE,
                role = participant["role"] as? String,
                displayName = participant["displayName"] as? String,
            )
        },
        lastModified = (this["lastActivityTimestamp"] as? Number)?.toLong(),
        createdAt = (this["createdAt"] as? Number)?.toLong(),
    )

    // ---- entries ----

    /** A page of entries from [anchor] in [anchorDirection] (from the newest when null); Empty when there are none. */
    suspend fun getConversationEntries(
        conversationId: UUID,
        limit: Int,
        anchor: Long?,
        anchorDirection: QueryDirection,
    ): Result<List<ConversationEntry>> {
        // Example: limit 50 with no anchor gives
        // entries/v1/conversation/<id>?limit=50&direction=<name>, where the direction is sent by
        // its Kotlin enum name.
        val url = url("entries", "v1", "conversation", "$conversationId").newBuilder()
            .addQueryParameter("limit", "$limit")
            .addQueryParameter("direction", anchorDirection.name)
            .apply { anchor?.let { addQueryParameter("anchor", "$it") } }
            .build()
        // Each element is already a decoded map, so fromJsonValue converts it to a
        // ConversationEntry without reparsing text.
        return call(Request.Builder().url(url).get()) { response ->
            (response.jsonBody()["entries"] as List<*>).map { entryAdapter.fromJsonValue(it)!! }
        }.emptyWhenNone()
    }

    /** Sends [message]; the answer is the entry as the service stored it. */
    suspend fun sendMessage(conversationId: UUID, message: Message): Result<ConversationEntry> {
        // The adapter is looked up by the runtime class, so the fields of the concrete message
        // subtype are written rather than only those declared on Message; the cast lets it accept
        // the Message-typed value.
        @Suppress("UNCHECKED_CAST")
        val adapter = moshi.adapter(message.javaClass) as com.squareup.moshi.JsonAdapter<Message>
        val body = adapter.toJson(message).toRequestBody(JSON)
        return call(Request.Builder().url(url("message", "v1", "conversation", "$conversationId")).post(body)) { response ->
            entryAdapter.fromJson(response.body!!.string())!!
        }
    }

    /** Sends [file] with [message] (its text, if any) as a multipart upload. */
    suspend fun sendFile(conversationId: UUID, message: Message.StaticContentMessage, file: File, mimeType: String): Result<ConversationEntry> {
        // Two form parts: the message as JSON, and the file streamed from disk with the given mime
        // type and its own name as the part's filename.
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("message", null, moshi.adapter(Message.StaticContentMessage::class.java).toJson(message).toRequestBody(JSON))
            .addFormDataPart("file", file.name, file.asRequestBody(mimeType.toMediaType()))
            .build()
        return call(Request.Builder().url(url("file", "v1", "conversation", "$conversationId")).post(body)) { response ->
            entryAdapter.fromJson(response.body!!.string())!!
        }
    }

    /** Acknowledges that the end user read the entry [conversationEntryId]; the answer is the acknowledgement entries. */
    suspend fun acknowledgeRead(conversationId: UUID, conversationEntryId: String): Result<List<ConversationEntry>> {
        val body = moshi.adapter(ReadAcknowledgeEntriesRequest::class.java)
            .toJson(ReadAcknowledgeEntriesRequest(conversationEntryId, conversationId)).toRequestBody(JSON)
        // The acknowledgements array of the answer is decoded entry by entry.
        return call(Request.Builder().url(url("acknowledge", "v1", "conversation", "$conversationId", "read")).post(body)) { response ->
            (response.jsonBody()["acknowledgements"] as List<*>).map { entryAdapter.fromJsonValue(it)!! }
        }
    }

    suspend fun sendTypingIndicator(request: TypingStartedIndicatorRequest): Result<Unit> {
        // conversationId is @Transient, so Moshi leaves it out of the body and it reaches the
        // service only through the path.
        val body = moshi.adapter(TypingStartedIndicatorRequest::class.java).toJson(request).toRequestBody(JSON)
        return call(Request.Builder().url(url("typing", "v1", "conversation", "${request.conversationId}")).post(body)) { }
    }

    /** The conversation's transcript (a PDF), read into memory. */
    suspend fun retrieveTranscript(conversationId: UUID): Result<InputStream> =
        call(Request.Builder().url(url("transcript", "v1", "conversation", "$conversationId")).get()) { response ->
            response.body!!.bytes().inputStream()
        }

    /** The event stream, resumed after [lastEventId]. */
    fun events(lastEventId: String?): Flow<ServerSentEvent> = ServerSentEventSource(
        streamClient,
        Request.Builder().url(url("events", "v1", "stream")).apply { lastEventId?.let { header("Last-Event-ID", it) } }.build(),
    ).events()

    // ---- plumbing ----

    val entryAdapter: com.squareup.moshi.JsonAdapter<ConversationEntry> = moshi.adapter(ConversationEntry::class.java)

    /**
     * Each segment is appended to baseUrl's path and percent-encoded by addPathSegment, so
     * url("message", "v1", "conversation", id) yields <base>/message/v1/conversation/<id>.
     */
    private fun url(vararg segments: String): HttpUrl =
        baseUrl.newBuilder().apply { segments.forEach { addPathSegment(it) } }.build()

    /** Runs the request off the main thread; a 2xx answer is read by [read], any other becomes a [RestException]. */
    private suspend fun <T> call(request: Request.Builder, read: suspend (Response) -> T): Result<T> = try {
        // execute() blocks, so the request runs on the IO dispatcher.
        withContext(Dispatchers.IO) {
            // use closes the response once read returns, so read must consume the body inside the
            // lambda.
            httpClient.newCall(request.build()).execute().use {
                // The body text is read for the exception's message before the response is closed.
                if (!it.isSuccessful) throw RestException(it.code, it.body?.string().orEmpty())
                Result.Success(read(it))
            }
        }
    } catch (e: IOException) {
        // RestException extends IOException, so this catch turns both transport failures and
        // non-2xx answers into Result.Error; other exceptions thrown by read reach the caller.
        Result.Error(e)
    } catch (e: RestException) {
        Result.Error(e)
    }

    /**
     * Only a Success holding an empty list changes; errors and non-empty lists pass through
     * unchanged.
     */
    private fun <T> Result<List<T>>.emptyWhenNone(): Result<List<T>> =
        if (this is Result.Success && data.isEmpty()) Result.Empty else this

    private fun Map<String, Any?>.toJsonBody(): RequestBody = mapAdapter.toJson(this).toRequestBody(JSON)

    /**
     * A body can be read only once, so it is read into text first, for both the error and the
     * parsing.
     */
    private fun Response.jsonBody(): Map<*, *> {
        val text = body?.string().orEmpty()
        // Needed for the token calls, which bypass call and its status check.
        if (!isSuccessful) throw RestException(code, text)
        // A body of the JSON literal null yields an empty map instead of null.
        return mapAdapter.fromJson(text) ?: emptyMap<String, Any?>()
    }

    /**
     * Decodes JSON objects into untyped maps: nested objects become maps, arrays become lists and
     * numbers become Double.
     */
    private val mapAdapter = moshi.adapter<Map<String, Any?>>(
        com.squareup.moshi.Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
    )

    /** The service answered [code]; [message] is its answer's body. */
    class RestException(val code: Int, message: String) : IOException("HTTP $code: $message")

    companion object {
        private val JSON = "application/json; charset=utf-8".toMediaType()
        // A zero-length body with no media type.
        private val EMPTY = ByteArray(0).toRequestBody(null)

        // The only way to construct the service; routingAttributes defaults to no attributes for
        // any conversation.
        fun create(
            configuration: Configuration,
            authorizationDao: AuthorizationDomainDao,
            notificationTokenDao: NotificationTokenDomainDao,
            conversationDao: ConversationDomainDao,
            routingAttributes: suspend (UUID) -> Map<String, String> = { emptyMap() },
        ): RestService = RestService(configuration, authorizationDao, notificationTokenDao, conversationDao, routingAttributes)
    }
}
