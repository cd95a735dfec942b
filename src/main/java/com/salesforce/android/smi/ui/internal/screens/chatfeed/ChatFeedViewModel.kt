/*
 * Backs the chat feed screen by turning client flows into StateFlows that start eagerly in
 * viewModelScope, so their current values can be read synchronously. The UI pushes each paging
 * snapshot through updatePagingItems, and that snapshot drives typingIndicator, attachments and
 * the loading state. chatFeedStateManager combines remote configuration, conversation, pre-chat
 * submission status and paging into a LoadingStateResult and calls back into executeLoadingAction
 * for the side effects: navigating to pre-chat, submitting configuration, retrying a mid-session
 * entry or refreshing configuration. The send and retry methods launch coroutines through the
 * throttled client and record the newest outbound entry in lastOutboundEntry.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed

import android.content.Context
import android.net.Uri
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.common.api.getData
import com.salesforce.android.smi.core.ConversationClient
import com.salesforce.android.smi.core.CoreClient
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload.MessagePayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat
import com.salesforce.android.smi.network.internal.dto.response.remoteconfig.RemoteConfiguration
import com.salesforce.android.smi.ui.ChatFeedEntry
import com.salesforce.android.smi.ui.ChatFeedEntry.ConversationEntryModel
import com.salesforce.android.smi.ui.ChatFeedEntry.TypingIndicatorModel
import com.salesforce.android.smi.ui.internal.InternalChatFeedEntry.AutomatedEntryModel
import com.salesforce.android.smi.ui.internal.InternalChatFeedEntry.ComposedEntryModel
import com.salesforce.android.smi.ui.internal.SMIGlobalState
import com.salesforce.android.smi.ui.internal.common.domain.ChatFeedPagingState
import com.salesforce.android.smi.ui.internal.common.domain.NetworkIndicatorManager
import com.salesforce.android.smi.ui.internal.common.domain.extensions.conversationEntriesPagingData
import com.salesforce.android.smi.ui.internal.common.domain.extensions.asChatFeedEntry
import com.salesforce.android.smi.ui.internal.common.domain.extensions.message
import com.salesforce.android.smi.ui.internal.common.domain.extensions.throttled
import com.salesforce.android.smi.ui.internal.common.domain.extensions.hasUnreadInboundEntry
import com.salesforce.android.smi.ui.internal.common.domain.extensions.isOnlyHiddenPreChatEnabled
import com.salesforce.android.smi.ui.internal.common.domain.extensions.isWithinBusinessHours
import com.salesforce.android.smi.ui.internal.common.domain.extensions.messageContent
import com.salesforce.android.smi.ui.internal.common.domain.extensions.mutableStateIn
import com.salesforce.android.smi.ui.internal.common.domain.extensions.networkIndicatorState
import com.salesforce.android.smi.ui.internal.common.domain.extensions.openedTimestamp
import com.salesforce.android.smi.ui.internal.common.domain.extensions.remoteConfiguration
import com.salesforce.android.smi.ui.internal.common.domain.extensions.toInactive
import com.salesforce.android.smi.ui.internal.common.domain.extensions.typingIndicator
import com.salesforce.android.smi.ui.internal.navigation.ChatFeedDestination
import com.salesforce.android.smi.ui.internal.navigation.ChatFeedDestination.PreChat
import com.salesforce.android.smi.ui.internal.navigation.ChatFeedDestination.PreChat.PreChatMode
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.NotificationBadgeState
import com.salesforce.android.smi.ui.internal.screens.prechat.PreChatRouteShared
import com.salesforce.android.smi.ui.internal.screens.chatfeed.ChatFeedStateManager.LoadingStateResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.util.logging.Level
import java.util.logging.Logger

/**
 * The default arguments pull every collaborator from globalState, and each one can be replaced
 * independently.
 */
internal class ChatFeedViewModel(
    globalState: SMIGlobalState,
    private val coreClient: CoreClient = globalState.coreClient,
    internal val conversationClient: ConversationClient = globalState.conversationClient,
    private val onNavigate: (ChatFeedDestination) -> Unit = globalState::navigate,
    chatFeedStateManager: ChatFeedStateManager = ChatFeedStateManager(),
) : ViewModel(), ChatFeedSharedViewModel {

    companion object {
        private val TAG = ChatFeedViewModel::class.java.name
    }

    internal val logger = Logger.getLogger(TAG)
    /**
     * Read once at construction; the PreChatSubmitted branch of executeLoadingAction uses it to
     * decide whether submitting the configuration also creates an entry.
     */
    private val createConversationOnSubmit =
        globalState.uiConfiguration.createConversationOnSubmit

    val openedTimestamp = conversationClient.openedTimestamp

    /**
     * This is kept mutable so updateRemoteConfiguration can overwrite it with a freshly retrieved
     * result; it starts as Loading until the first emission.
     */
    private val _remoteConfiguration = coreClient.remoteConfiguration.mutableStateIn(
        scope = viewModelScope,
        initialValue = Result.Loading,
    )
    /**
     * Started eagerly so that .value already holds the latest configuration when
     * executeLoadingAction, onMidSessionStart and retryEntry read it without collecting.
     */
    override val remoteConfiguration = _remoteConfiguration.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = Result.Loading,
    )

    /**
     * Starts Unsubmitted. onMidSessionStart sets it to Submitted when only hidden pre-chat is
     * enabled, and the ChatFeed loading state resets it to Unsubmitted.
     */
    private val _preChatSubmissionStatus = MutableStateFlow(
        value = PreChatRouteShared.PreChatSubmissionStatus.Unsubmitted,
    )
    override val preChatSubmissionStatus = _preChatSubmissionStatus.asStateFlow()

    override val conversation = conversationClient.conversation.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = Result.Loading,
    )

    /**
     * Holds the latest snapshot handed over by updatePagingItems; before that, an empty
     * ChatFeedPagingState is held.
     */
    private val _pagedItems = MutableStateFlow(value = ChatFeedPagingState())
    override val pagedItems = _pagedItems.asStateFlow()

    val networkIndicatorState =
        coreClient.networkIndicatorState(viewModelScope).stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = NetworkIndicatorManager.NetworkIndicatorState.None,
        )

    /**
     * Assumes business hours (true) until the client flow emits its first value.
     */
    val isWithinBusinessHours = coreClient.isWithinBusinessHours(
        openedTimestamp,
    ).stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = true,
    )

    /**
     * The indicator is downgraded when the first item of the snapshot is an inbound composed entry
     * newer than the indicator. Example: indicator at 100 with an inbound entry at 150 gives the
     * inactive form. An outbound entry, or one at 90, leaves the model unchanged.
     */
    val typingIndicator: StateFlow<TypingIndicatorModel?> =
        conversationClient.typingIndicator(viewModelScope).combine(
            pagedItems,
        ) { model, state ->
            if ((state.itemSnapshotList?.firstOrNull() as? ComposedEntryModel)
                    ?.takeUnless { it.isOutboundEntry }
                    ?.let { it.timestamp > model.timestamp } == true
            ) {
                // Falls back to the original model when toInactive yields null.
                model.toInactive ?: model
            } else {
                model
            }
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = null,
        )

    val conversationEntriesPagingData = conversationClient.conversationEntriesPagingData(
        conversation,
    )

    /**
     * Typing takes precedence over unread messages, so an active indicator shows Typing even when
     * an unread inbound entry exists.
     */
    val notificationBadgeState = combine(
        typingIndicator.map {
            it?.isActive == true
        },
        conversationClient.hasUnreadInboundEntry(conversation),
    ) { isTyping, hasUnreadInboundEntry ->
        when {
            isTyping -> NotificationBadgeState.Typing
            hasUnreadInboundEntry -> NotificationBadgeState.Message
            else -> NotificationBadgeState.None
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = NotificationBadgeState.None,
    )

    /**
     * Gathers attachments from every composed entry in the snapshot, ordered by entry timestamp
     * with the newest first. Non-attachment formats contribute nothing, and a null snapshot gives
     * an empty list.
     */
    override val attachments: Flow<List<FileAsset>> = pagedItems.map {
        it.itemSnapshotList?.items
            ?.filterIsInstance<ComposedEntryModel>()
            ?.sortedByDescending { model -> model.timestamp }
            ?.mapNotNull { model ->
                (model.messageContent as? StaticContentFormat.AttachmentsFormat)?.attachments
            }
            ?.flatten()
            .orEmpty()
    }

    /**
     * The state manager is handed this class's flows plus executeLoadingAction as its callback, so
     * each state it emits can trigger one of the actions below.
     */
    val loadingStateResult: StateFlow<LoadingStateResult> = chatFeedStateManager.chatFeedStateFlow(
        remoteConfigFlow = remoteConfiguration,
        conversationFlow = conversation,
        preChatSubmissionStatusFlow = preChatSubmissionStatus,
        pagingStateFlow = pagedItems,
        stateAction = ::executeLoadingAction,
    ).stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = LoadingStateResult.Loading,
    )

    /**
     * Starts null. It is written only by updateLastOutboundEntry, after send, retry or reply calls
     * return.
     */
    private val _lastOutboundEntry = MutableStateFlow<ChatFeedEntry?>(value = null)
    val lastOutboundEntry = _lastOutboundEntry.asStateFlow()

    /**
     * Replaces the stored entry only when none is stored or the new timestamp is strictly greater;
     * an equal timestamp keeps the existing entry. A result without data changes nothing.
     */
    private fun updateLastOutboundEntry(result: Result<ConversationEntry>) =
        result.getData()?.let { entry ->
            val lastTimestamp = _lastOutboundEntry.value?.timestamp
            if (lastTimestamp == null) {
                _lastOutboundEntry.value = entry.asChatFeedEntry
            } else if (entry.timestamp > lastTimestamp) {
                _lastOutboundEntry.value = entry.asChatFeedEntry
            }
        }

    /**
     * Drops every non-success result and forwards only the success with the largest timestamp.
     * Example: successes at 10 and 30 plus an error forward the one at 30. A null list, or a list
     * with no successes, changes nothing.
     */
    private fun updateLastOutboundEntry(entryList: List<Result<ConversationEntry>>?) = entryList
        ?.filterIsInstance<Result.Success<ConversationEntry>>()
        ?.maxByOrNull { it.data.timestamp }
        ?.let { updateLastOutboundEntry(it) }

    override fun getEntryById(entryId: String): ConversationEntryModel? =
        pagedItems.value.getEntryById(entryId)

    /**
     * Runs asynchronously. The new result replaces _remoteConfiguration, which flows back into
     * remoteConfiguration and the state manager.
     */
    private fun updateRemoteConfiguration() = viewModelScope.launch {
        _remoteConfiguration.value = coreClient.retrieveRemoteConfiguration()
    }

    // Visible for testing
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    suspend fun executeLoadingAction(state: LoadingStateResult) {
        // Each branch yields either a Result or null. Only a non-null result is logged afterwards,
        // and branches that only navigate or update state return null.
        logger.log(Level.INFO, "ExecuteLoadingAction for state: ${state.name}")
        when (state) {
            LoadingStateResult.PreChat -> {
                onNavigate(
                    PreChat(
                        mode = PreChatMode.ConversationStart,
                    ),
                )
                null
            }

            // Does nothing while the configuration is not a Success. createEntry is true only when
            // the UI configuration asks for it and the snapshot does not require mid-session
            // pre-chat; for example, true and not required gives true.
            LoadingStateResult.PreChatSubmitted ->
                (remoteConfiguration.value as? Result.Success<RemoteConfiguration>)?.let {
                    conversationClient.submitRemoteConfiguration(
                        remoteConfig = it.data,
                        createEntry = createConversationOnSubmit && !pagedItems.value.isMidSessionPreChatRequired,
                    )
                }

            // Retries the entry whose failure required mid-session pre-chat, now with the loaded
            // configuration attached.
            LoadingStateResult.MidSessionPreChatSubmitted -> {
                val remoteConfig = (remoteConfiguration.value as? Result.Success<RemoteConfiguration>)?.data
                val entryFailedThatRequiredMidSessionPreChat =
                    pagedItems.value.getMidSessionErrorEntry()
                // Skipped, yielding null, when either the configuration is not loaded or no such
                // failed entry exists in the snapshot.
                if (remoteConfig != null && entryFailedThatRequiredMidSessionPreChat != null) {
                    conversationClient.retryEntry(
                        conversationEntry = entryFailedThatRequiredMidSessionPreChat,
                        remoteConfig = remoteConfig,
                    )
                } else {
                    null
                }
            }

            // The refresh is launched rather than awaited, so this branch returns null before the
            // new configuration arrives.
            LoadingStateResult.MidSessionPreChatRequired -> {
                updateRemoteConfiguration()
                null
            }

            // Once the feed itself is shown, the submission status goes back to Unsubmitted so a
            // later pre-chat round starts fresh.
            LoadingStateResult.ChatFeed -> {
                updatePreChatSubmissionStatus(PreChatRouteShared.PreChatSubmissionStatus.Unsubmitted)
                null
            }

            else -> null
        }?.let { result ->
            val errorMessage =
                when (result) {
                    is Result.Error -> ": ${result.exception.message}"
                    else -> ""
                }
            // The logged line joins the result's class name, the entry type and any error.
            // Example: an Error whose exception message is "timeout" logs
            // "Error<ConversationEntry>: timeout".
            val responseClass = result::class.java.simpleName
            val entryClass =
                ConversationEntry::class.java.simpleName
            logger.log(Level.INFO, "$responseClass<$entryClass>$errorMessage")
        }
        logger.log(Level.INFO, "ExecuteLoadingAction complete for state: ${state.name}")
    }

    /**
     * Navigates to session-start pre-chat only when the configuration is loaded and the flag is
     * false. If the configuration is not loaded (null) or the flag is true, the status is marked
     * Submitted directly.
     */
    fun onMidSessionStart() {
        val isOnlyHiddenPreChatEnabled =
            remoteConfiguration.value.getData()?.isOnlyHiddenPreChatEnabled()
        logger.log(
            Level.INFO,
            "onMidSessionStart - isOnlyHiddenPreChatEnabled: $isOnlyHiddenPreChatEnabled",
        )
        if (isOnlyHiddenPreChatEnabled == false) {
            onNavigate(
                PreChat(
                    mode = PreChatMode.SessionStart,
                ),
            )
        } else {
            updatePreChatSubmissionStatus(PreChatRouteShared.PreChatSubmissionStatus.Submitted)
        }
    }

    /**
     * Marks an entry read only when it is composed or automated, not already Read, not from the
     * local sender and carries a message payload. Any other entry is ignored without logging.
     */
    fun readEntry(entry: ConversationEntryModel) {
        if (
            (entry is ComposedEntryModel || entry is AutomatedEntryModel) &&
            entry.status != ConversationEntryStatus.Read &&
            !entry.sender.isLocal &&
            entry.payload is MessagePayload
        ) {
            // markAsRead runs in a coroutine, so the log line below is written before the call
            // completes.
            viewModelScope.launch {
                conversationClient.markAsRead(entry)
            }
            logger.log(Level.INFO, "Read Entry: ${entry.entryId} - ${entry.entryType}")
        }
    }

    /**
     * Entries that are not ComposedEntryModel are skipped. With includeRemoteConfiguration set but
     * no loaded configuration, nothing is retried and lastOutboundEntry is untouched, yet the
     * retry is still logged.
     */
    fun retryEntry(entry: ChatFeedEntry, includeRemoteConfiguration: Boolean = false) =
        viewModelScope.launch {
            (entry as? ComposedEntryModel)?.let {
                if (includeRemoteConfiguration) {
                    val success =
                        remoteConfiguration.value as? Result.Success<RemoteConfiguration>
                    success
                        ?.data
                        ?.let { remoteConfig ->
                            conversationClient.throttled.retryEntry(
                                conversationEntry = it,
                                remoteConfiguration = remoteConfig,
                            )
                        }
                } else {
                    conversationClient.throttled.retryEntry(
                        conversationEntry = it,
                    )
                }
            }?.run {
                updateLastOutboundEntry(this)
            }
            logger.log(Level.INFO, "Retry Entry: $entry")
        }

    /**
     * The client returns a collection of results, one per attachment. The list overload of
     * updateLastOutboundEntry keeps only the newest successful one.
     */
    fun sendAttachments(context: Context, attachmentList: List<Uri>) = viewModelScope.launch {
        conversationClient.throttled.sendAttachments(context, attachmentList).run {
            updateLastOutboundEntry(getData())
        }
    }.also {
        // Logged as soon as the coroutine is launched, not when the send finishes.
        logger.log(Level.INFO, "Send Attachments: $attachmentList")
    }

    /**
     * Blank or whitespace-only text is never sent, but it is still logged.
     */
    fun sendMessage(message: String) = viewModelScope.launch {
        if (message.isNotBlank()) {
            conversationClient.throttled.sendMessage(message).run {
                updateLastOutboundEntry(this)
            }
        }
    }.also {
        logger.log(Level.INFO, "Send Message: $message")
    }

    override fun sendReply(optionItem: OptionItem) {
        viewModelScope.launch {
            conversationClient.throttled.sendReply(optionItem).run {
                updateLastOutboundEntry(this)
            }
        }
    }

    /**
     * Each call launches its own coroutine and goes straight to the client, not through the
     * throttled wrapper.
     */
    fun sendTypingEvent() = viewModelScope.launch {
        conversationClient.sendTypingEvent()
    }

    fun start() {
        // The stream is bound to viewModelScope, so it cannot outlive this ViewModel even if stop
        // is never called.
        coreClient.start(scope = viewModelScope)
        logger.log(Level.INFO, "Start Stream")
    }

    fun stop() {
        coreClient.stop()
        logger.log(Level.INFO, "Stop Stream")
    }

    /**
     * Returns the launched Job for form messages and null for anything else, including entries
     * that are not ConversationEntryModel or that carry no message.
     */
    override fun submitForm(entry: ChatFeedEntry) =
        (entry as? ConversationEntryModel)?.message?.let { message ->
            if (message is Message.FormMessage) {
                viewModelScope.launch {
                    conversationClient.throttled.sendForm(message)
                }
            } else {
                null
            }
        }

    fun updatePagingItems(pagingItems: ChatFeedPagingState) {
        // Replacing the snapshot re-evaluates typingIndicator, attachments, loadingStateResult and
        // getEntryById lookups.
        _pagedItems.value = pagingItems
    }

    override fun updatePreChatSubmissionStatus(status: PreChatRouteShared.PreChatSubmissionStatus) {
        _preChatSubmissionStatus.value = status
    }
}
