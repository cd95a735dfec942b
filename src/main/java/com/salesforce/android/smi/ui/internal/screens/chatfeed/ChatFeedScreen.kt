/*
 * Shows the chat feed screen. ChatFeedRoute collects the shared view model's flows, maps them into
 * one ChatFeedState, and passes that state to the stateless ChatFeedScreen along with callbacks
 * that call view-model methods. ChatFeedScreen lays out the scaffold and switches between the feed
 * content and a loading placeholder based on isLoading. A lifecycle observer calls the view
 * model's start on ON_START and stop on ON_STOP, and removes itself when it leaves composition.
 * Two previews render the screen with test data, one loaded and one loading.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.ui.ChatFeedEntry
import com.salesforce.android.smi.ui.ChatFeedEntry.ConversationEntryModel
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.ViewComponents
import com.salesforce.android.smi.ui.internal.SMIGlobalState
import com.salesforce.android.smi.ui.internal.common.component.ScreenScaffold
import com.salesforce.android.smi.ui.internal.common.domain.NetworkIndicatorManager.NetworkIndicatorState
import com.salesforce.android.smi.ui.internal.common.domain.extensions.ParticipantRoleType
import com.salesforce.android.smi.ui.internal.common.domain.extensions.collectAsLazyPagingItems
import com.salesforce.android.smi.ui.internal.common.domain.extensions.getRoleType
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.common.preview.PreviewTestData
import com.salesforce.android.smi.ui.internal.navigation.ChatFeedDestination
import com.salesforce.android.smi.ui.internal.screens.chatfeed.ChatFeedStateManager.LoadingStateResult
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.loading.LoadingFeedPlaceholder
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.NotificationBadgeState
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import java.util.Date
import java.util.logging.Level
import java.util.logging.Logger

/**
 * Only EventStreamEffect uses this logger, to record every lifecycle event it receives at INFO
 * level.
 */
private val logger = Logger.getLogger("ChatFeedScreen")

/**
 * The defaults pull exit and navigation from the global state. openToEntryId comes from the
 * "entryId" navigation argument, which is null when the entry has no arguments or the key is
 * missing. The lifecycle owner is the one in the current composition.
 */
@Composable
internal fun ChatFeedRoute(
    backStackEntry: NavBackStackEntry,
    globalState: SMIGlobalState,
    sharedViewModel: ChatFeedViewModel,
    viewComponents: ViewComponents,
    onExit: () -> Unit = globalState.onExit,
    onNavigate: (ChatFeedDestination) -> Unit = globalState::navigate,
    openToEntryId: String? = backStackEntry.arguments?.getString("entryId"),
    openUrl: (String) -> Unit,
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
) {
    // A system back press runs onExit instead of popping the back stack, which matches the
    // scaffold's own back action.
    BackHandler(onBack = onExit)

    val context = LocalContext.current
    // A project extension collects the paged entries and is handed updatePagingItems, so the view
    // model can receive the collected items.
    val conversationEntries = sharedViewModel.conversationEntriesPagingData.collectAsLazyPagingItems(sharedViewModel::updatePagingItems)
    // With collectAsStateWithLifecycle, these flows are collected only while the lifecycle is at
    // least STARTED. Each delegated read recomposes the route when its value changes.
    val typingIndicator by sharedViewModel.typingIndicator.collectAsStateWithLifecycle()
    val notificationBadgeState by sharedViewModel.notificationBadgeState.collectAsStateWithLifecycle()
    val networkIndicatorState by sharedViewModel.networkIndicatorState.collectAsStateWithLifecycle()
    val isWithinBusinessHours by sharedViewModel.isWithinBusinessHours.collectAsStateWithLifecycle()
    val lastOutboundEntry by sharedViewModel.lastOutboundEntry.collectAsStateWithLifecycle()
    val loadingStateResult by sharedViewModel.loadingStateResult.collectAsStateWithLifecycle()
    // This is read as a plain property, not observed, so a later change to it does not by itself
    // trigger recomposition.
    val chatFeedStartTimestamp = sharedViewModel.openedTimestamp

    // Ties the view model's event stream to this screen's start and stop lifecycle events.
    EventStreamEffect(
        lifecycleOwner = lifecycleOwner,
        start = sharedViewModel::start,
        stop = sharedViewModel::stop,
    )

    // Both Loading and PreChat count as loading. For example, PreChat gives isLoading = true, so
    // only the placeholder shows. The two mid-session results each set their own flag, and any
    // other result leaves all three flags false.
    ChatFeedScreen(
        state = ChatFeedState(
            isLoading = loadingStateResult == LoadingStateResult.Loading ||
                loadingStateResult == LoadingStateResult.PreChat,
            openedTimestamp = chatFeedStartTimestamp,
            isMidSessionPrechatRequired = loadingStateResult == LoadingStateResult.MidSessionPreChatRequired,
            isMidSessionPreChatSubmitted = loadingStateResult == LoadingStateResult.MidSessionPreChatSubmitted,
            attachmentButtonEnabled = globalState.uiConfiguration.attachmentConfiguration.endUserToAgent,
            typingIndicator = typingIndicator,
            notificationBadgeState = notificationBadgeState,
            networkIndicatorState = networkIndicatorState,
            isWithinBusinessHours = isWithinBusinessHours,
            openToEntryId = openToEntryId,
            lastOutboundEntry = lastOutboundEntry,
        ),
        pagingItems = conversationEntries,
        viewComponents = viewComponents,
        onSend = { message, attachments ->
            sharedViewModel.sendMessage(message)
            sharedViewModel.sendAttachments(context, attachments)
        },
        onRead = sharedViewModel::readEntry,
        onRetry = { sharedViewModel.retryEntry(it, false) },
        onExit = onExit,
        onNavigate = onNavigate,
        onMidSessionStart = {
            sharedViewModel.onMidSessionStart()
        },
        onSelection = sharedViewModel::sendReply,
        sendTypingEvent = sharedViewModel::sendTypingEvent,
        openUrl = openUrl,
    )
}

/**
 * Holds no state of its own. All data arrives through state and all actions go out through the
 * callbacks, so the previews can drive it with fixed values.
 */
@Composable
internal fun ChatFeedScreen(
    state: ChatFeedState,
    pagingItems: LazyPagingItems<ChatFeedEntry>,
    viewComponents: ViewComponents,
    onSend: (String, List<Uri>) -> Unit,
    onRead: (entry: ConversationEntryModel) -> Unit,
    onRetry: (entry: ConversationEntryModel) -> Unit,
    onExit: () -> Unit,
    onNavigate: (ChatFeedDestination) -> Unit,
    onMidSessionStart: () -> Unit,
    onSelection: (OptionItem) -> Unit,
    sendTypingEvent: () -> Unit,
    openUrl: (String) -> Unit,
) {
    // Destructuring is positional, using componentN in declaration order. Several fields are
    // Booleans, so reordering ChatFeedState's properties would silently swap values here without a
    // compile error.
    val (
        isLoading,
        openedTimestamp,
        isMidSessionPrechatRequired,
        isMidSessionPreChatSubmitted,
        attachmentButtonEnabled,
        typingIndicator,
        notificationBadgeState,
        networkIndicatorState,
        isWithinBusinessHours,
        openToEntryId,
        lastOutboundEntry,
    ) = state

    // The top bar actions fade in once loading ends. They have no exit animation, so they
    // disappear at once if loading starts again.
    ScreenScaffold(
        R.string.smi_chat_feed_title,
        onBack = onExit,
        topAppBarActions = {
            AnimatedVisibility(visible = !isLoading, enter = fadeIn(), exit = ExitTransition.None) {
                ChatFeedTopBarActions(onNavigate)
            }
        },
    ) { innerPadding, showSnackBar ->
        val focusManager = LocalFocusManager.current
        // Both layers sit in the same Box. When loading ends, the content fades in while the
        // placeholder fades out, so they overlap briefly.
        Box(modifier = Modifier.fillMaxSize().padding(innerPadding)) {
            // Fades in on appearing and vanishes with no animation when loading returns, mirroring
            // the placeholder's transitions below.
            AnimatedVisibility(visible = !isLoading, enter = fadeIn(), exit = ExitTransition.None) {
                // chatFeedScreenContent returns a content function. It is invoked immediately with
                // the AnimatedVisibility scope as its receiver.
                chatFeedScreenContent(
                    focusManager = focusManager,
                    openedTimestamp = openedTimestamp,
                    pagingItems = pagingItems,
                    typingIndicator = typingIndicator,
                    notificationBadgeState = notificationBadgeState,
                    networkIndicatorState = networkIndicatorState,
                    businessHours = isWithinBusinessHours,
                    openToEntryId = openToEntryId,
                    lastOutboundEntry = lastOutboundEntry,
                    viewComponents = viewComponents,
                    onRead = onRead,
                    onRetry = onRetry,
                    onNavigate = onNavigate,
                    onSelection = onSelection,
                    openUrl = openUrl,
                    isMidSessionPreChatRequired = isMidSessionPrechatRequired,
                    isMidSessionPreChatSubmitted = isMidSessionPreChatSubmitted,
                    attachmentButtonEnabled = attachmentButtonEnabled,
                    onSend = onSend,
                    onMidSessionStart = onMidSessionStart,
                    sendTypingEvent = sendTypingEvent,
                    showSnackBar = showSnackBar,
                )(this)
            }
            // The placeholder appears instantly and only animates on the way out. This avoids a
            // fade-in flicker when loading starts.
            AnimatedVisibility(visible = isLoading, enter = EnterTransition.None, exit = fadeOut()) {
                // Receives the same attachment flag as the real content, so the placeholder
                // reflects whether the attachment button is enabled.
                LoadingFeedPlaceholder(attachmentButtonEnabled = attachmentButtonEnabled)
            }
        }
    }
}

/**
 * Renders the loaded state, with a typing indicator for every non-end-user participant and a
 * disconnected network indicator.
 */
@ExcludeFromJacocoGeneratedReport
@Preview
@Composable
private fun ChatFeedScreenPreview() {
    // run makes PreviewTestData's members (entriesPagingDataFlow, participants, typingEntry,
    // entry) available without qualification.
    PreviewTestData.run {
        val entries = entriesPagingDataFlow.collectAsLazyPagingItems()
        // This local val shadows PreviewTestData.participants. The mapping below therefore sees
        // only the filtered list, so the end user never appears as typing.
        val participants = participants.filter { participant ->
            participant.getRoleType() != ParticipantRoleType.EndUser
        }
        val typingEntries = participants.map { participant -> typingEntry(participant) }
        SMITheme {
            ChatFeedScreen(
                pagingItems = entries,
                state = ChatFeedState(
                    isLoading = false,
                    openedTimestamp = Date().time,
                    isMidSessionPrechatRequired = false,
                    isMidSessionPreChatSubmitted = false,
                    attachmentButtonEnabled = true,
                    typingIndicator = ChatFeedEntry.TypingIndicatorModel(entry, typingEntries),
                    notificationBadgeState = NotificationBadgeState.None,
                    networkIndicatorState = NetworkIndicatorState.Disconnected,
                    isWithinBusinessHours = true,
                    openToEntryId = null,
                    lastOutboundEntry = null,
                ),
                onSend = { _, _ -> },
                onRead = {},
                onRetry = {},
                onExit = {},
                onNavigate = {},
                onMidSessionStart = {},
                onSelection = {},
                sendTypingEvent = {},
                openUrl = {},
                viewComponents = ViewComponents.default,
            )
        }
    }
}

/**
 * Same inputs as the loaded preview except isLoading = true. Only the placeholder shows, and the
 * top bar actions stay hidden.
 */
@ExcludeFromJacocoGeneratedReport
@Preview
@Composable
private fun ChatFeedLoadingScreenPreview() {
    PreviewTestData.run {
        val entries = entriesPagingDataFlow.collectAsLazyPagingItems()
        val participants = participants.filter { participant ->
            participant.getRoleType() != ParticipantRoleType.EndUser
        }
        val typingEntries = participants.map { participant -> typingEntry(participant) }
        SMITheme {
            ChatFeedScreen(
                pagingItems = entries,
                state = ChatFeedState(
                    isLoading = true,
                    openedTimestamp = Date().time,
                    isMidSessionPrechatRequired = false,
                    isMidSessionPreChatSubmitted = false,
                    attachmentButtonEnabled = true,
                    typingIndicator = ChatFeedEntry.TypingIndicatorModel(entry, typingEntries),
                    notificationBadgeState = NotificationBadgeState.None,
                    networkIndicatorState = NetworkIndicatorState.Disconnected,
                    isWithinBusinessHours = true,
                    openToEntryId = null,
                    lastOutboundEntry = null,
                ),
                onSend = { _, _ -> },
                onRead = {},
                onRetry = {},
                onExit = {},
                onNavigate = {},
                onMidSessionStart = {},
                onSelection = {},
                sendTypingEvent = {},
                openUrl = {},
                viewComponents = ViewComponents.default,
            )
        }
    }
}

/**
 * Its single button always navigates to OptionsDestination. ChatFeedScreen shows it only after
 * loading ends.
 */
@Composable
internal fun ChatFeedTopBarActions(onNavigate: (ChatFeedDestination) -> Unit) {
    IconButton(onClick = { onNavigate(ChatFeedDestination.OptionsDestination) }) {
        ComposableSingletonsChatFeedScreen.optionsMenuIcon()
    }
}

/**
 * Forwards ON_START to start and ON_STOP to stop. Every event, including ignored ones, is also
 * passed to emit when one is given. The route passes no emit.
 */
@Composable
private fun EventStreamEffect(
    lifecycleOwner: LifecycleOwner,
    start: () -> Unit,
    stop: () -> Unit,
    emit: ((Lifecycle.Event) -> Unit)? = null,
) {
    // Keyed on the lifecycle owner. If the owner changes, the old observer is removed and a new
    // one is registered against the new lifecycle.
    DisposableEffect(lifecycleOwner) {
        // For each event, the handler logs it, then runs start or stop, then calls emit, in that
        // order.
        val observer = LifecycleEventObserver { _, event ->
            logger.log(Level.INFO, "Lifecycle: $event")
            when (event) {
                // Per the standard Lifecycle API, a newly added observer is brought up to the
                // current state. If the owner is already started when this effect runs, ON_START
                // arrives immediately and start is called on first composition.
                Lifecycle.Event.ON_START -> start()
                // Pairs with start, so the stream is stopped whenever the screen is backgrounded
                // and restarted when it returns.
                Lifecycle.Event.ON_STOP -> stop()
                else -> Unit // ignored
            }
            // Runs after start or stop, so a listener sees the event only after the view model has
            // reacted to it.
            emit?.invoke(event)
        }
        // Registration happens inside the effect, so exactly one observer exists per owner while
        // this composable is in composition.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            // Removing an observer delivers no events. If the screen leaves composition while
            // still started, stop is not called from here.
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}
