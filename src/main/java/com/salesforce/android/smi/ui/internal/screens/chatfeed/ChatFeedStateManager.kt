/*
 * Turns four input flows (remote configuration, conversation, pre-chat submission status and
 * paging state) into one stream of screen states for the chat feed. Each combined emission first
 * picks a base state from the configuration, the conversation and the pre-chat status. Paging
 * state can then replace a ChatFeed result with Loading or with a mid-session pre-chat state.
 * Equal states in a row are dropped. Each new state starts the caller's side-effect callback on
 * its own coroutine and is also emitted downstream.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed

import androidx.paging.LoadState
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import com.salesforce.android.smi.network.internal.dto.response.remoteconfig.RemoteConfiguration
import com.salesforce.android.smi.ui.internal.common.domain.ChatFeedPagingState
import com.salesforce.android.smi.ui.internal.common.domain.extensions.isOnlyHiddenPreChatEnabled
import com.salesforce.android.smi.ui.internal.common.domain.extensions.isTermsAndConditionsEnabled
import com.salesforce.android.smi.ui.internal.common.domain.extensions.isVisiblePreChatFormEnabled
import com.salesforce.android.smi.ui.internal.navigation.ChatFeedDestination
import com.salesforce.android.smi.ui.internal.screens.prechat.PreChatRouteShared.PreChatSubmissionStatus
import com.salesforce.android.smi.ui.internal.screens.prechat.PreChatRouteShared.PreChatSubmissionStatus.Submitted
import com.salesforce.android.smi.ui.internal.screens.prechat.PreChatRouteShared.PreChatSubmissionStatus.Unsubmitted
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import java.util.logging.Level
import java.util.logging.Logger

/**
 * Manages [LoadingStateResult] as a [Flow] to act on the states of the [ChatFeedScreen]
 */
internal class ChatFeedStateManager(
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    companion object {
        private val TAG: String = ChatFeedStateManager::class.java.name
    }

    private val logger = Logger.getLogger(TAG)

    /**
     * Because this uses combine, nothing is emitted until all four inputs have emitted at least
     * once. The conversation input only counts as changed when its Result subtype changes, so a
     * new Success with different data does not recompute the state.
     */
    fun chatFeedStateFlow(
        remoteConfigFlow: Flow<Result<RemoteConfiguration>>,
        conversationFlow: Flow<Result<Conversation>>,
        preChatSubmissionStatusFlow: Flow<PreChatSubmissionStatus>,
        pagingStateFlow: Flow<ChatFeedPagingState>,
        stateAction: suspend (LoadingStateResult) -> Unit
    ): Flow<LoadingStateResult> =
        combine(
            remoteConfigFlow,
            conversationFlow.distinctUntilChangedBy { it.javaClass },
            preChatSubmissionStatusFlow,
            pagingStateFlow
        ) { remoteConfig, conversation, preChatStatus, pagingState ->
            logger.log(Level.INFO, "${remoteConfig::class.java.simpleName}<${RemoteConfiguration::class.java.simpleName}>${(remoteConfig as? Result.Error)?.run { ": ${exception.message}" } ?: ""}")
            logger.log(Level.INFO, "${conversation::class.java.simpleName}<${Conversation::class.java.simpleName}>${(conversation as? Result.Error)?.run { ": ${exception.message}" } ?: ""}")
            // Branch order decides the result. Loading on either input wins first. A missing or
            // failed configuration then goes straight to ChatFeed. For example, config Success
            // with terms enabled, conversation Error and status Unsubmitted gives PreChat. The
            // same inputs with conversation Success give ChatFeed.
            val loadingState = when {
                // Launch ChatFeedScreen if config is missing or errored
                remoteConfig is Result.Loading -> {
                    logger.log(Level.INFO, "Remote Configuration loading")
                    LoadingStateResult.Loading
                }
                conversation is Result.Loading -> {
                    logger.log(Level.INFO, "Display loading screen while we attempt to fetch the conversation")
                    LoadingStateResult.Loading
                }
                remoteConfig is Result.Empty || remoteConfig is Result.Error -> {
                    logger.log(Level.INFO, "Remote Configuration missing or failed")
                    LoadingStateResult.ChatFeed
                }
                conversation is Result.Success -> {
                    logger.log(Level.INFO, "Conversation exists. Proceed to the chat feed")
                    LoadingStateResult.ChatFeed
                }
                preChatStatus == Unsubmitted && remoteConfig is Result.Success && (remoteConfig.data.isTermsAndConditionsEnabled() || remoteConfig.data.isVisiblePreChatFormEnabled()) -> {
                    logger.log(Level.INFO, "Conversation missing and remote configuration should load pre-chat.")
                    LoadingStateResult.PreChat
                }
                // This branch is reached only when neither terms nor the visible form is enabled.
                // It reports PreChatSubmitted even though the status is still Unsubmitted, so no
                // form is shown.
                preChatStatus == Unsubmitted && remoteConfig is Result.Success && remoteConfig.data.isOnlyHiddenPreChatEnabled() -> {
                    logger.log(Level.INFO, "Only Hidden pre-chat is enabled.")
                    LoadingStateResult.PreChatSubmitted
                }
                preChatStatus == Submitted && remoteConfig is Result.Success -> {
                    logger.log(Level.INFO, "Pre-Chat was submitted and no existing conversation found.")
                    LoadingStateResult.PreChatSubmitted
                }
                else -> {
                    // This is reached, for example, when config is Success with no pre-chat
                    // feature enabled, the status is Unsubmitted and the conversation is not
                    // Success.
                    logger.log(Level.INFO, "Otherwise, open chat feed")
                    LoadingStateResult.ChatFeed
                }
            }
            logger.log(Level.INFO, "Post computeState $loadingState")

            // The overrides below only change a ChatFeed result. This refresh check comes first,
            // so a paging refresh in progress shows Loading even when mid-session pre-chat is
            // required.
            if (loadingState == LoadingStateResult.ChatFeed && pagingState.refreshState == LoadState.Loading) {
                logger.log(Level.INFO, "Launching ChatFeed. Paging refresh state loading")
                return@combine LoadingStateResult.Loading
            }

            // If mid-session pre-chat is required but the status is neither Submitted nor
            // Unsubmitted, ChatFeed is returned unchanged.
            if (loadingState == LoadingStateResult.ChatFeed &&
                pagingState.isMidSessionPreChatRequired && preChatStatus == Submitted
            ) {
                logger.log(Level.INFO, "Mid-session pre-chat submitted")
                return@combine LoadingStateResult.MidSessionPreChatSubmitted
            }

            if (loadingState == LoadingStateResult.ChatFeed &&
                pagingState.isMidSessionPreChatRequired && preChatStatus == Unsubmitted
            ) {
                logger.log(Level.INFO, "Mid-session pre-chat required")
                return@combine LoadingStateResult.MidSessionPreChatRequired
            }
            loadingState
        }.distinctUntilChanged().transform {
            // Launch side effects with coroutine scope outside of the combine which will be called when state changes
            CoroutineScope(ioDispatcher).launch {
                logger.log(Level.INFO, "Launch state action: $it")
                stateAction.invoke(it)
            }
            // The emit runs right after the launch and does not wait for stateAction. The action
            // runs in a separate scope on ioDispatcher that is not tied to the collector, so
            // downstream may see the state before the side effect finishes.
            emit(it)
        }

    /**
     * Only PreChat carries its own destination. Every other state uses the default ChatFeed
     * destination with a null argument.
     */
    enum class LoadingStateResult(val destination: ChatFeedDestination = ChatFeedDestination.ChatFeed(null)) {
        Loading,
        PreChat(ChatFeedDestination.PreChat()),
        PreChatSubmitted,
        MidSessionPreChatRequired,
        MidSessionPreChatSubmitted,
        ChatFeed
    }
}
