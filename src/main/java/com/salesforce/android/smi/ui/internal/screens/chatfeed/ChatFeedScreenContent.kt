/*
 * Builds the chat feed screen body as a composable lambda with an AnimatedVisibilityScope
 * receiver, so the caller decides when and where it is composed. Nothing renders when
 * chatFeedScreenContent is called; the lambda captures all parameters and uses them each time it
 * composes. It holds no state of its own: feed state and callbacks go straight to ChatFeed, and
 * input settings and send callbacks go to ChatFeedInputBar. The two are stacked in a Column with
 * the feed on top and the input bar below.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed

import android.net.Uri
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.pointerInput
import androidx.paging.compose.LazyPagingItems
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.ui.ChatFeedEntry
import com.salesforce.android.smi.ui.ViewComponents
import com.salesforce.android.smi.ui.internal.common.domain.NetworkIndicatorManager
import com.salesforce.android.smi.ui.internal.navigation.ChatFeedDestination
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.ChatFeed
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.NotificationBadgeState
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.input.ChatFeedInputBar

internal fun chatFeedScreenContent(
    focusManager: FocusManager,
    openedTimestamp: Long,
    pagingItems: LazyPagingItems<ChatFeedEntry>,
    typingIndicator: ChatFeedEntry.TypingIndicatorModel?,
    notificationBadgeState: NotificationBadgeState,
    networkIndicatorState: NetworkIndicatorManager.NetworkIndicatorState,
    businessHours: Boolean,
    openToEntryId: String?,
    lastOutboundEntry: ChatFeedEntry?,
    viewComponents: ViewComponents,
    onRead: (ChatFeedEntry.ConversationEntryModel) -> Unit,
    onRetry: (ChatFeedEntry.ConversationEntryModel) -> Unit,
    onNavigate: (ChatFeedDestination) -> Unit,
    onSelection: (OptionItem) -> Unit,
    openUrl: (String) -> Unit,
    isMidSessionPreChatRequired: Boolean,
    isMidSessionPreChatSubmitted: Boolean,
    attachmentButtonEnabled: Boolean,
    onSend: (String, List<Uri>) -> Unit,
    onMidSessionStart: () -> Unit,
    sendTypingEvent: () -> Unit,
    showSnackBar: (String) -> Unit,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    // Tapping anywhere in the feed clears the input focus
    Column(modifier = Modifier.pointerInput(Unit) {
        // pointerInput is keyed on Unit, so this gesture block keeps running across recompositions
        // instead of restarting, and it keeps the focusManager captured when the lambda was built.
        detectTapGestures(
            onTap = { focusManager.clearFocus() }
        )
    }, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Arguments are positional, so their order must match ChatFeed's parameter list; onRead
        // and onRetry share a type, so swapping them would still compile.
        ChatFeed(
            openedTimestamp,
            pagingItems,
            typingIndicator,
            notificationBadgeState,
            networkIndicatorState,
            businessHours,
            openToEntryId,
            lastOutboundEntry,
            viewComponents,
            onRead,
            onRetry,
            onNavigate,
            onSelection,
            openUrl,
        )
        // The first two Booleans are positional and share a type, so their order matters;
        // sendTypingEvent and showSnackBar are named and can move freely.
        ChatFeedInputBar(
            isMidSessionPreChatRequired,
            isMidSessionPreChatSubmitted,
            attachmentButtonEnabled,
            onSend,
            onMidSessionStart,
            sendTypingEvent = sendTypingEvent,
            showSnackBar = showSnackBar
        )
    }
}
