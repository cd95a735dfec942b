package com.salesforce.android.smi.core.internal

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.common.internal.util.NetworkConnectivityStatus
import com.salesforce.android.smi.core.Configuration
import com.salesforce.android.smi.core.ConversationClient
import com.salesforce.android.smi.core.Core
import com.salesforce.android.smi.core.CoreClient
import com.salesforce.android.smi.core.CoreConfiguration
import com.salesforce.android.smi.core.LogCategory
import com.salesforce.android.smi.core.PreChatValuesProvider
import com.salesforce.android.smi.core.TemplatedUrlValuesProvider
import com.salesforce.android.smi.core.data.domain.conversationEntry.entryPayload.event.typing.TypingIndicatorStatus
import com.salesforce.android.smi.core.events.CoreEvent
import com.salesforce.android.smi.core.internal.data.install.Device
import com.salesforce.android.smi.core.internal.data.install.InstallBuild
import com.salesforce.android.smi.core.internal.data.local.AuthorizationDatabase
import com.salesforce.android.smi.core.internal.data.local.CoreDatabase
import com.salesforce.android.smi.core.internal.data.local.dao.domain.AuthorizationServiceDao
import com.salesforce.android.smi.core.internal.data.local.dao.domain.ConversationEntryRepositoryDao
import com.salesforce.android.smi.core.internal.data.local.dao.domain.ConversationRepositoryDao
import com.salesforce.android.smi.core.internal.data.local.dao.domain.DefaultNotificationTokenDomainDao
import com.salesforce.android.smi.core.internal.data.repository.ConversationEntryRepository
import com.salesforce.android.smi.core.internal.data.repository.ConversationRepository
import com.salesforce.android.smi.network.api.auth.UserVerificationProvider
import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import com.salesforce.android.smi.network.internal.api.config.RemoteConfigService
import com.salesforce.android.smi.network.internal.api.rest.RestService
import com.salesforce.android.smi.network.internal.api.sse.ServerSentEvent
import com.salesforce.android.smi.network.internal.dto.request.RegisterDeviceRequest
import com.salesforce.android.smi.network.internal.dto.response.businesshours.BusinessHoursInfo
import com.salesforce.android.smi.network.internal.dto.response.remoteconfig.RemoteConfiguration
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.logging.Level
import java.util.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The client core: talks to the service through [restService] and the event stream, keeps what it
 * learns in the database, and hands out [ConversationClient]s.
 */
internal class InternalCoreClient private constructor(
    private val context: Context,
    override val configuration: Configuration,
) : CoreClient {

    /**
     * Both databases are opened through the application context, so the client never keeps an
     * Activity or other short-lived Context alive.
     */
    private val coreDatabase = CoreDatabase.getInstance(context.applicationContext)
    private val authorizationDao = AuthorizationServiceDao.create(coreDatabase, AuthorizationDatabase.getInstance(context.applicationContext))
    /**
     * Property initializers run top to bottom, so this must stay above entryRepositoryDao, which
     * is built from it.
     */
    internal val conversationRepositoryDao = ConversationRepositoryDao.create(CoreConfiguration(configuration), coreDatabase)
    internal val entryRepositoryDao = ConversationEntryRepositoryDao.create(coreDatabase, conversationRepositoryDao)

    /** Pre-chat values submitted for a conversation that is not created yet, as routing attributes. */
    private val pendingRoutingAttributes = ConcurrentHashMap<UUID, Map<String, String>>()

    /**
     * The trailing lambda supplies routing attributes for a conversation. remove() hands out the
     * values parked by submitRoutingAttributes exactly once, so a second call for the same id, or
     * an id with nothing parked, gets hiddenPreChatValues(), which costs a remote-configuration
     * request. Example: after values {Region=EU} are parked for id, the first call for id yields
     * {Region=EU} and the next one falls back.
     */
    internal val restService = RestService.create(
        configuration,
        authorizationDao,
        DefaultNotificationTokenDomainDao.create(context),
        conversationRepositoryDao,
    ) { conversationId -> pendingRoutingAttributes.remove(conversationId) ?: hiddenPreChatValues() }

    /**
     * Business hours and remote configuration come from this separate service, keyed only by the
     * deployment's serviceAPI, and are reached through remote().
     */
    private val remoteConfigService = RemoteConfigService.create(configuration.serviceAPI)
    /**
     * Both repositories pair a DAO with the same restService, so entries saved from the stream and
     * from fetches land in the same tables.
     */
    internal val conversationRepository = ConversationRepository(conversationRepositoryDao, restService)
    internal val entryRepository = ConversationEntryRepository(entryRepositoryDao, restService)

    /**
     * Set by the register methods and read later without locking. applyHiddenPreChatValues reads
     * the pre-chat provider, and null there means hidden fields keep the values they arrived with.
     */
    private var preChatValuesProvider: PreChatValuesProvider? = null
    private var userVerificationProvider: UserVerificationProvider? = null
    /**
     * The running reconnect loop, or null before start and after stop. Both methods are
     * synchronized on this instance, so the check and the assignment happen together.
     */
    private var streamJob: Job? = null

    /**
     * With no replay, an event emitted while nobody collects is lost. With collectors, up to 64
     * events queue for a slow one before emit suspends the stream loop.
     */
    private val _events = MutableSharedFlow<CoreEvent>(extraBufferCapacity = EVENT_BUFFER)
    override val events: SharedFlow<CoreEvent> = _events.asSharedFlow()

    /**
     * Starts Closed; handle() changes it for each connection event and stop() resets it.
     */
    private val _realtimeConnectionState = MutableStateFlow<ServerSentEvent.Connection>(ServerSentEvent.Connection.Closed)
    override val realtimeConnectionState: StateFlow<ServerSentEvent.Connection> = _realtimeConnectionState.asStateFlow()

    /**
     * Builds a new client on every call over this core's services; nothing caches clients per
     * conversation id.
     */
    override fun conversationClient(conversationId: UUID): ConversationClient = InternalConversationClient(this, conversationId)

    // ---- lifecycle and the event stream ----

    /** Opens the event stream in [scope] and keeps it open (reconnecting from the last event) until [stop]. */
    @Synchronized
    override fun start(scope: CoroutineScope) {
        // A second start while the loop runs is ignored. After stop, or once the job has ended, a
        // new loop is launched.
        if (streamJob?.isActive == true) return
        streamJob = scope.launch(Dispatchers.IO) {
            while (isActive) {
                // Each pass reads the stored lastEventId afresh, so a reconnect resumes after the
                // last event whose id handle() saved; with no stored row the argument is null.
                restService.events(authorizationDao.read(false)?.lastEventId).collect { handle(it) }
                // When a stream completes, the loop waits RECONNECT_DELAY_MS (1000 ms) and opens a
                // new one, until the job is cancelled.
                delay(RECONNECT_DELAY_MS)
            }
        }
    }

    @Synchronized
    override fun stop() {
        // Cancelling the job ends collection, so no closing connection event will reach handle();
        // the state is set to Closed here instead.
        streamJob?.cancel()
        streamJob = null
        _realtimeConnectionState.value = ServerSentEvent.Connection.Closed
    }

    /**
     * Only stops the stream; databases and services stay open.
     */
    override fun destroy() {
        stop()
    }

    private suspend fun handle(event: ServerSentEvent) {
        when (event) {
            is ServerSentEvent.Connection -> {
                // The state is updated before the event goes out, so a collector of events that
                // reads realtimeConnectionState sees the new value.
                _realtimeConnectionState.value = event
                _events.emit(CoreEvent.Connection(event))
                (event as? ServerSentEvent.Connection.Failure)?.let { _events.emit(CoreEvent.Error("Event stream failed", it.exception)) }
            }
            is ServerSentEvent.Event -> try {
                // A payload that the adapter parses to null fails the !! check. Like any parse or
                // storage error, it is then reported by the catch below instead of ending the
                // stream.
                received(restService.entryAdapter.fromJson(event.data)!!)
                // The id is saved only after the entry was handled, so an event that threw is not
                // marked as seen and can arrive again after a reconnect. Events without an id
                // leave the stored id as it was.
                event.id?.let { restService.updateLastEventId(it) }
            } catch (e: Exception) {
                Timber.w(e, "Event not handled: %s", event.event)
                _events.emit(CoreEvent.Error("Event not handled: ${event.event}", e))
            }
        }
    }

    /** An entry from the stream: typing is passed on only; acknowledgements move the entry they name on; the rest is stored. */
    private suspend fun received(entry: ConversationEntry) {
        // Typing payloads are forwarded but never written to the database. Read and delivery
        // acknowledgements change the status of the entry they name and are then forwarded without
        // being stored themselves. Every other payload is saved first and forwarded after, so
        // collectors see it only once it is in the database.
        when (val payload = entry.payload) {
            is EntryPayload.TypingStartedIndicatorPayload, is EntryPayload.TypingIndicatorPayload ->
                _events.emit(CoreEvent.ConversationEvent.TypingIndicator(entry, TypingIndicatorStatus.Started))
            is EntryPayload.TypingStoppedIndicatorPayload ->
                _events.emit(CoreEvent.ConversationEvent.TypingIndicator(entry, TypingIndicatorStatus.Stopped))
            is EntryPayload.AcknowledgeReadPayload -> {
                entryRepositoryDao.updateStatus(payload.acknowledgedConversationEntryIdentifier, ConversationEntryStatus.Read)
                _events.emit(CoreEvent.ConversationEvent.Entry(entry))
            }
            is EntryPayload.AcknowledgeDeliveryPayload -> {
                entryRepositoryDao.updateStatus(payload.acknowledgedConversationEntryIdentifier, ConversationEntryStatus.Delivered)
                _events.emit(CoreEvent.ConversationEvent.Entry(entry))
            }
            else -> {
                entryRepository.save(listOf(entry), isAtTail = true)
                _events.emit(CoreEvent.ConversationEvent.Entry(entry))
            }
        }
    }

    // ---- conversations ----

    override suspend fun conversations(
        limit: Int,
        sortedByActivityDescending: Boolean,
        olderThanConversation: Conversation?,
    ): Result<List<Conversation>> = fetchConversations(limit, olderThanConversation, null, sortedByActivityDescending)

    /**
     * This overload always reads sorted by activity, newest first; a non-null conversationId
     * narrows the stored read.
     */
    override suspend fun conversations(
        limit: Int,
        olderThanConversation: Conversation?,
        conversationId: UUID?,
        forceRefresh: Boolean,
    ): Result<List<Conversation>> = fetchConversations(limit, olderThanConversation, conversationId, true)

    /** Refreshes the stored list from the service, then reads it (the stored list when the service cannot be reached). */
    private suspend fun fetchConversations(
        limit: Int,
        olderThan: Conversation?,
        conversationId: UUID?,
        sortedByActivityDescending: Boolean,
    ): Result<List<Conversation>> {
        // A limit below 1 throws IllegalArgumentException before any request. A successful fetch
        // is saved before the read, so the stored list already includes it.
        require(limit >= 1) { "limit must be >= 1" }
        val fetched = restService.getConversations(olderThan?.createdAt, limit)
        if (fetched is Result.Success) conversationRepository.save(fetched.data)
        val stored = conversationRepositoryDao.readList(limit, conversationId, olderThan?.createdAt, sortedByActivityDescending)
        // Stored rows win over the fetch result. A failed fetch with 3 rows stored gives Success
        // with those 3. A failed fetch with nothing stored returns that Error. A successful fetch
        // with nothing stored for the filter gives Empty.
        return when {
            stored.isNotEmpty() -> Result.Success(stored)
            fetched is Result.Error -> fetched
            else -> Result.Empty
        }
    }

    /**
     * Both flow overloads fetch once when collection starts and then only replay database changes.
     * A failed fetch is dropped and the flow still emits the stored rows.
     */
    override fun conversationsFlow(limit: Int, sortedByActivityDescending: Boolean, olderThanConversation: Conversation?): Flow<List<Conversation>> =
        storedConversationsFlow(limit, null, olderThanConversation, sortedByActivityDescending)

    override fun conversationsFlow(limit: Int, olderThanConversation: Conversation?, conversationId: UUID?, forceRefresh: Boolean): Flow<List<Conversation>> =
        storedConversationsFlow(limit, conversationId, olderThanConversation, true)

    /** The stored conversations as they change, after one fetch from the service that stores what it gets. */
    private fun storedConversationsFlow(limit: Int, conversationId: UUID?, olderThan: Conversation?, sortedByActivityDescending: Boolean): Flow<List<Conversation>> =
        conversationRepositoryDao.readListAsFlow(limit, conversationId, olderThan?.createdAt, sortedByActivityDescending)
            .onStart { restService.getConversations(olderThan?.createdAt, limit).let { if (it is Result.Success) conversationRepository.save(it.data) } }

    /**
     * Paging is left to the repository; no fetch happens here.
     */
    override fun conversationsPaged(pageSize: Int, sortedByActivityDescending: Boolean): Flow<Result<androidx.paging.PagingData<Conversation>>> =
        conversationRepository.pagedConversations(pageSize, sortedByActivityDescending)

    override fun conversationsPaged(pageSize: Int): Flow<Result<androidx.paging.PagingData<Conversation>>> = conversationsPaged(pageSize, true)

    /**
     * Deprecated alias that reads sorted by activity, newest first.
     */
    @Deprecated("This API is deprecated.")
    override fun conversations(limit: Int, olderThanConversation: Conversation?): Flow<List<Conversation>> =
        conversationsFlow(limit, true, olderThanConversation)

    @Deprecated("This API is deprecated.")
    override fun conversations(limit: Int, sortedByActivityDescending: Boolean): Flow<List<Conversation>> =
        conversationsFlow(limit, sortedByActivityDescending, null)

    // ---- network state ----

    override val networkConnectivityStatusFlow: Flow<NetworkConnectivityStatus> = callbackFlow {
        // The first value depends only on whether a default network exists right now: one gives
        // Connected, and none, or no ConnectivityManager, gives Unknown, never Offline. Later
        // values follow the default-network callback: onAvailable gives Connected and onLost gives
        // Offline.
        val manager = context.getSystemService(ConnectivityManager::class.java)
        trySend(if (manager?.activeNetwork != null) NetworkConnectivityStatus.Connected else NetworkConnectivityStatus.Unknown)
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) { trySend(NetworkConnectivityStatus.Connected) }
            override fun onLost(network: Network) { trySend(NetworkConnectivityStatus.Offline) }
        }
        manager?.registerDefaultNetworkCallback(callback)
        // Each collector registers its own callback and removes it when it stops collecting;
        // callbackFlow needs this suspension to stay open.
        awaitClose { manager?.unregisterNetworkCallback(callback) }
    }

    /**
     * Returns the event-stream connection state, not the network state.
     */
    @Deprecated("This API is deprecated.")
    override val networkConnectivityState: StateFlow<ServerSentEvent.Connection> get() = realtimeConnectionState

    // ---- authorization and device ----

    override suspend fun revokeToken(deregisterDevice: Boolean): Result<Unit> {
        // When asked for, deregistration runs first; if it fails, its Error is returned and the
        // token is not revoked.
        if (deregisterDevice) deregisterDevice().let { if (it is Result.Error) return it }
        return restService.revokeToken()
    }

    override suspend fun deregisterDevice(): Result<Unit> = restService.deregisterDevice()

    override fun registerTemplatedUrlValuesProvider(provider: TemplatedUrlValuesProvider) {
        // Stored on the entry DAO rather than on this client.
        entryRepositoryDao.urlValuesProvider = provider
    }

    override fun registerUserVerificationProvider(provider: UserVerificationProvider) {
        userVerificationProvider = provider
    }

    override fun registerHiddenPreChatValuesProvider(provider: PreChatValuesProvider) {
        preChatValuesProvider = provider
    }

    // ---- entries ----

    override suspend fun markAsRead(conversationEntry: ConversationEntry): Result<ConversationEntry> =
        conversationClient(conversationEntry.conversationId).markAsRead(conversationEntry)

    /**
     * Delegates to a per-conversation client built just for this call.
     */
    @Deprecated("This API is deprecated.")
    override suspend fun retryEntry(conversationEntry: ConversationEntry): Result<ConversationEntry> =
        conversationClient(conversationEntry.conversationId).retryEntry(conversationEntry)

    // ---- configuration ----

    override suspend fun retrieveBusinessHours(): Result<BusinessHoursInfo> = remote {
        // Sends the organization id and developer name from configuration; any exception becomes
        // Result.Error through remote().
        getBusinessHours(configuration.organizationId, configuration.developerName).businessHoursInfo
    }

    override suspend fun retrieveRemoteConfiguration(): Result<RemoteConfiguration> = remote {
        // Also sends the language tag of the device's default locale, for example en-US.
        getRemoteConfiguration(configuration.developerName, configuration.organizationId, Locale.getDefault().toLanguageTag())
            .embeddedServiceConfig
    }

    /**
     * Runs call with the API as receiver and turns a thrown exception into a logged Result.Error,
     * so callers such as hiddenPreChatValues only branch on the result type.
     */
    private suspend fun <T> remote(call: suspend com.salesforce.android.smi.network.internal.api.config.RemoteConfigApi.() -> T): Result<T> = try {
        Result.Success(remoteConfigService.api.call())
    } catch (e: Exception) {
        Timber.w(e, "Remote configuration call failed")
        Result.Error(e)
    }

    /** The pre-chat fields with the hidden ones filled in by the registered [PreChatValuesProvider]. */
    internal suspend fun applyHiddenPreChatValues(fields: List<PreChatField>): List<PreChatField> {
        // A field counts as hidden when either flag is set. With no hidden fields the provider is
        // not called, and with no provider the hidden fields come back unchanged. Hidden fields
        // move to the end: [A, H, B] with H hidden becomes [A, B, H'], where H' is what the
        // provider returned.
        val hidden = fields.filter { it.hidden || it.isHidden }
        val filled = hidden.takeIf { it.isNotEmpty() }?.let { preChatValuesProvider?.setValues(it) } ?: hidden
        return fields.filterNot { it in hidden } + filled
    }

    internal fun submitRoutingAttributes(conversationId: UUID, fields: List<PreChatField>) {
        // A later call for the same conversation replaces the earlier values; the restService
        // lambda consumes the map entry.
        pendingRoutingAttributes[conversationId] = fields.routingAttributes()
    }

    /** The hidden pre-chat values of the deployment's configuration, for a conversation created without pre-chat. */
    private suspend fun hiddenPreChatValues(): Map<String, String> {
        // Only the first form of the remote configuration is used. A failed request, or a
        // configuration with no forms, gives an empty map.
        val form = (retrieveRemoteConfiguration() as? Result.Success)?.data?.forms?.firstOrNull() ?: return emptyMap()
        return applyHiddenPreChatValues(form.hiddenFormFields.orEmpty()).routingAttributes()
    }

    /**
     * Fields whose userInput is empty are left out, and of two fields with the same name the later
     * one wins: [Region=EU, Region=US, Tier=] gives {Region=US}.
     */
    private fun List<PreChatField>.routingAttributes(): Map<String, String> =
        filter { it.userInput.isNotEmpty() }.associate { it.name to it.userInput }

    /**
     * The companion doubles as the static Core API, so these methods need only a Context, not a
     * client.
     */
    companion object : Core {
        /**
         * Extra buffer slots of the events flow, beyond its zero replay.
         */
        private const val EVENT_BUFFER = 64
        /**
         * Pause between a stream ending and the next connection attempt.
         */
        private const val RECONNECT_DELAY_MS = 1000L

        /**
         * Every call builds a new client with its own services and its own stream loop.
         */
        fun create(context: Context, configuration: Configuration): CoreClient = InternalCoreClient(context, configuration)

        /**
         * Ignores developerName and delegates to the two-argument form.
         */
        @Deprecated("This API is deprecated.")
        override suspend fun provideDeviceToken(context: Context, token: String, developerName: String): Result<String> =
            provideDeviceToken(context, token)

        /**
         * Builds a push registration from the install's persisted device id, the build's
         * capabilities version and the token, and saves it through the notification-token DAO.
         * Success carries whatever save returns, and any exception becomes Error.
         */
        override suspend fun provideDeviceToken(context: Context, token: String): Result<String> = try {
            val request = RegisterDeviceRequest.RegisterPushNotificationsRequest(
                Device.getInstance(context).deviceId, InstallBuild.capabilitiesVersion, deviceToken = token,
            )
            Result.Success(DefaultNotificationTokenDomainDao.create(context).save(request))
        } catch (e: Exception) {
            Result.Error(e)
        }

        override suspend fun clearStorage(context: Context, clearAuthorization: Boolean): Result<Unit> = try {
            // clearAllTables refuses to run on the main thread, so the work moves to the IO
            // dispatcher. The authorization database, which holds the token rows and the last
            // event id, is cleared only when clearAuthorization is true.
            withContext(Dispatchers.IO) {
                CoreDatabase.getInstance(context.applicationContext).clearAllTables()
                if (clearAuthorization) AuthorizationDatabase.getInstance(context.applicationContext).clearAllTables()
            }
            Result.Success(Unit)
        } catch (e: Exception) {
            Result.Error(e)
        }

        /**
         * Returns the count reported by the conversation DAO.
         */
        override suspend fun delete(context: Context, conversationId: UUID): Int =
            CoreDatabase.getInstance(context.applicationContext).conversationDao().delete(conversationId)

        /**
         * Always clears authorization too, and reports Success(true) instead of Success(Unit); an
         * Error passes through.
         */
        @Deprecated("This API is deprecated.")
        override suspend fun destroyStorage(context: Context): Result<Boolean> =
            clearStorage(context, true).let { if (it is Result.Error) it else Result.Success(true) }

        override fun setLogLevel(level: Level, logCategory: LogCategory) {
            // Changes the level of the java.util.logging logger named by the category; Timber
            // output is not affected.
            Logger.getLogger(logCategory.loggerName).level = level
        }
    }
}
