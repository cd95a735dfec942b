package com.salesforce.android.smi.core

import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.core.internal.InternalCoreClient
import com.salesforce.android.smi.core.internal.InternalCoreClientFactory
import com.salesforce.android.smi.network.api.auth.UserVerificationProvider
import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.internal.dto.response.businesshours.BusinessHoursInfo
import com.salesforce.android.smi.network.internal.dto.response.remoteconfig.RemoteConfiguration
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Several conversations overloads share leading parameters, and Kotlin picks the candidate that
 * needs no default values. So conversations(10) resolves to the deprecated Flow-returning
 * overload. The same happens when a call adds only sortedByActivityDescending, only
 * olderThanConversation, or a null second argument. The suspend overloads that return Result are
 * reached only by passing something the Flow ones lack: conversationId, forceRefresh, or both
 * sortedByActivityDescending and olderThanConversation. By the same rule, conversationsPaged(n)
 * goes to its single-parameter overload. The default body of conversations(limit) forwards to the
 * Flow overload taking sortedByActivityDescending, passing true. The default conversationId of
 * conversationClient is evaluated on every call, so each call without an argument gets a different
 * new UUID.
 */
public interface CoreClient {

    /**
     * Obtain a client for an individual conversation.
     *
     * @param conversationId Conversation Id.  If omitted, a freshly generated UUID will be used.
     */
    public fun conversationClient(conversationId: UUID = UUID.randomUUID()): ConversationClient

    /**
     * [CoreClient] lifecycle management.
     */
    public fun start(scope: CoroutineScope)

    /**
     * Stops all real time events and remote calls.
     */
    public fun stop()

    /**
     * Will clear out all state and storage and completely tear down the connection.
     */
    public fun destroy()

    /**
     * API to receive real-time events.
     */
    public val events: SharedFlow<*>

    /**
     * Retrieve a list of all conversations.
     *
     * @param limit Max number of conversations to return.  Must be >= 1.
     * @param sortedByActivityDescending Whether the conversations should be sorted by most recent activity
     * @param olderThanConversation Retrieve conversations that are older than the given [Conversation].
     */
    public suspend fun conversations(
        limit: Int,
        sortedByActivityDescending: Boolean = true,
        olderThanConversation: Conversation? = null
    ): Result<List<Conversation>>

    /**
     * Retrieve a list of all conversations.
     *
     * @param limit Max number of conversations to return.  Must be >= 1.
     * @param olderThanConversation Retrieve conversations that are older than the given [Conversation].
     * @param conversationId If the given [conversationId] exists outside of the provided [limit], it will be sent
     * back in the list of conversations as the head of the list.
     * @param forceRefresh If true, force a network call to retrieve conversations regardless of whether
     * there is already a call is in-flight.  Defaults to false.
     */
    public suspend fun conversations(
        limit: Int,
        olderThanConversation: Conversation? = null,
        conversationId: UUID? = null,
        forceRefresh: Boolean = false
    ): Result<List<Conversation>>

    /**
     * Request and/or observe the list of conversations. Requesting conversations returns the results via the
     * Flow stream.
     *
     * @param limit Max number of conversations to return.  Must be >= 1.
     * @param sortedByActivityDescending Whether the conversations should be sorted by most recent activity
     * @param olderThanConversation Retrieve conversations that are older than the given [Conversation].
     */
    public fun conversationsFlow(
        limit: Int,
        sortedByActivityDescending: Boolean = true,
        olderThanConversation: Conversation? = null
    ): Flow<*>

    /**
     * Request and/or observe the list of conversations. Requesting conversations returns the results via the
     * Flow stream.
     *
     * @param limit Max number of conversations to return.  Must be >= 1.
     * @param olderThanConversation Retrieve conversations that are older than the given [Conversation].
     * @param conversationId If the given [conversationId] exists outside of the provided [limit], it will be sent
     * back in the list of conversations as the head of the list.
     * @param forceRefresh If true, force a network call to retrieve conversations regardless of whether
     * there is already a call is in-flight.  Defaults to false.
     */
    public fun conversationsFlow(
        limit: Int,
        olderThanConversation: Conversation? = null,
        conversationId: UUID? = null,
        forceRefresh: Boolean = false
    ): Flow<*>

    /**
     * Provides a paged of the list of conversations. Requesting conversations returns the results via the
     * Flow stream.
     *
     * @param pageSize Max number of conversations to return for each page.  Must be >= 1.
     * @param sortedByActivityDescending Whether the conversations should be sorted by most recent activity
     */
    public fun conversationsPaged(
        pageSize: Int,
        sortedByActivityDescending: Boolean = true
    ): Flow<*>

    /**
     * Retrieve a list of all conversations
     *
     * @param limit Max number of conversations to return.  Must be >= 1.
     */
    @Deprecated("This API is deprecated.")
    public fun conversations(limit: Int): Flow<*> =
        conversations(limit, true)

    /**
     * Provides a paged of the list of conversations. Requesting conversations returns the results via the
     * Flow stream.
     *
     * @param pageSize Max number of conversations to return for each page.  Must be >= 1.
     */
    public fun conversationsPaged(pageSize: Int): Flow<*>

    /**
     * Retrieve a list of all conversations
     *
     * @param limit Max number of conversations to return.  Must be >= 1.
     * @param olderThanConversation Retrieve conversations that are older than the given [Conversation].
     */
    @Deprecated("This API is deprecated.")
    public fun conversations(limit: Int, olderThanConversation: Conversation? = null): Flow<*>

    /**
     * Retrieve a list of all conversations
     *
     * @param limit Max number of conversations to return.  Must be >= 1.
     * @param sortedByActivityDescending Whether the conversations should be sorted by most recent activity
     */
    @Deprecated("This API is deprecated.")
    public fun conversations(
        limit: Int,
        sortedByActivityDescending: Boolean = true
    ): Flow<*>

    /**
     * This flow can be used to receive events when the network connectivity changes.
     */
    public val networkConnectivityStatusFlow: Flow<*>

    /**
     * Get the current network connectivity status
     */
    @Deprecated("This API is deprecated.")
    public val networkConnectivityState: StateFlow<*>

    /**
     * Observe connection changes for the realtime connection
     */
    public val realtimeConnectionState: Flow<*>

    /**
     * Revokes the existing tokens, invalidating them.
     *
     * @param deregisterDevice Whether the device should also be deregistered.
     */
    public suspend fun revokeToken(deregisterDevice: Boolean): Result<Unit>

    /**
     * Deregisters the current device token and registered user.
     */
    public suspend fun deregisterDevice(): Result<Unit>

    /**
     * Registers the provider of templated URL values.
     */
    public fun registerTemplatedUrlValuesProvider(provider: TemplatedUrlValuesProvider)

    /**
     * Marks the given conversation entry as read.
     */
    public suspend fun markAsRead(conversationEntry: ConversationEntry): Result<ConversationEntry>

    /**
     * Registers the provider of the verification document used for end user verification.
     */
    public fun registerUserVerificationProvider(provider: UserVerificationProvider)

    @Deprecated("This API is deprecated.")
    public suspend fun retryEntry(conversationEntry: ConversationEntry): Result<ConversationEntry>

    /**
     * This will provide business hours.
     */
    public suspend fun retrieveBusinessHours(): Result<BusinessHoursInfo>

    /**
     * This will provide remote configuration.
     */
    public suspend fun retrieveRemoteConfiguration(): Result<RemoteConfiguration>

    /**
     * Registers the provider of the hidden pre chat values that need to be sent over the wire.
     */
    public fun registerHiddenPreChatValuesProvider(provider: PreChatValuesProvider)

    /**
     * This will provide the configuration available
     */
    public val configuration: Configuration

    /**
     * The companion implements Core by forwarding every member to InternalCoreClient.Companion.
     * That lets calls such as CoreClient.clearStorage(context) run without a CoreClient instance,
     * with the same results as calling that object directly. Default arguments still come from the
     * Core declarations, for example clearAuthorization = true and logCategory = LogCategory.SMI.
     * Factory is typed as CoreClientFactory, so callers see only that interface and not the rest
     * of InternalCoreClientFactory.
     */
    public companion object : Core by InternalCoreClient.Companion {
        /**
         * Obtain a Factory that can provide CoreClient instances.
         * See [CoreClientFactory]
         */
        public val Factory: CoreClientFactory = InternalCoreClientFactory
    }
}
