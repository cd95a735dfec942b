package com.salesforce.android.smi.ui.internal.screens.chatfeed.component

import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.tooling.preview.Preview
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry.TypingEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.ui.internal.navigation.ChatFeedDestination
import com.salesforce.android.smi.ui.ChatFeedEntry
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.ViewComponents
import com.salesforce.android.smi.ui.internal.InternalChatFeedEntry
import com.salesforce.android.smi.ui.internal.common.domain.NetworkIndicatorManager.NetworkIndicatorState
import com.salesforce.android.smi.ui.internal.common.domain.extensions.asInternalModel
import com.salesforce.android.smi.ui.internal.common.domain.extensions.firstFullyVisibleItemIndex
import com.salesforce.android.smi.ui.internal.common.domain.extensions.isScrolledBack
import com.salesforce.android.smi.ui.internal.common.domain.extensions.peekUnreadOrNull
import com.salesforce.android.smi.ui.internal.common.domain.extensions.scrollToBottom
import com.salesforce.android.smi.ui.internal.common.domain.extensions.scrollToEntryId
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.common.preview.PreviewTestData
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.loading.ComposedEntryPlaceholder
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import java.util.Date
import kotlinx.coroutines.launch

@Composable
internal fun ColumnScope.ChatFeed(
    openedTimestamp: Long,
    pagingItems: LazyPagingItems<ChatFeedEntry>,
    typingIndicator: ChatFeedEntry.TypingIndicatorModel?,
    notificationBadgeState: NotificationBadgeState,
    networkIndicatorState: NetworkIndicatorState,
    businessHours: Boolean,
    openToEntryId: String?,
    lastOutboundEntry: ChatFeedEntry?,
    viewComponents: ViewComponents,
    onRead: (InternalChatFeedEntry.ComposedEntryModel) -> Unit,
    onRetry: (InternalChatFeedEntry.ComposedEntryModel) -> Unit,
    onNavigate: (ChatFeedDestination) -> Unit,
    onSelection: (OptionItem) -> Unit,
    openUrl: (String) -> Unit
) {
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // derivedStateOf recomposes readers only when the derived value changes, not on every scroll
    // frame.
    val isScrolledBackState = remember { derivedStateOf { listState.isScrolledBack() } }
    val isScrollInProgressState = remember { derivedStateOf { listState.isScrollInProgress } }
    val firstFullyVisibleItemIndexState =
        remember { derivedStateOf { listState.firstFullyVisibleItemIndex } }
    // With nothing loaded yet, the date break falls back to the time the feed was opened.
    val dateBreakModel = ChatFeedEntry.DateBreakModel(
        pagingItems.itemSnapshotList.items.lastOrNull()?.timestamp ?: openedTimestamp
    )

    // Holds the key of the last outbound entry the feed scrolled to, so each new outbound entry
    // scrolls once.
    var scrolledToOutbound by remember { mutableStateOf<String?>(null) }
    // Remembered without a key, so later changes to openToEntryId do not reset it. It is cleared
    // after the first successful scroll.
    var openToEntryState by remember { mutableStateOf(openToEntryId) }

    // Marking entries read only while the list is at rest keeps entries scrolled quickly past from
    // being reported.
    if (!isScrollInProgressState.value) {
        pagingItems.peekUnreadOrNull(firstFullyVisibleItemIndexState.value)?.let { onRead(it) }
    }

    // On first launch scrolledToOutbound is null, so the list scrolls to the bottom once even
    // without an outbound entry.
    LaunchedEffect(lastOutboundEntry?.keyId) {
        if (scrolledToOutbound == null || lastOutboundEntry?.keyId != scrolledToOutbound) {
            scrolledToOutbound = lastOutboundEntry?.keyId
            listState.scrollToBottom()
        }
    }

    // Restarts whenever the refresh state, typing activity or scrolled-back flag changes.
    LaunchedEffect(
        pagingItems.loadState.source.refresh,
        typingIndicator?.isActive,
        isScrolledBackState.value
    ) {
        val isLoaded = pagingItems.loadState.source.refresh is LoadState.NotLoading
        // The scroll runs only once the refresh has finished, and then only if the typing
        // indicator is active or the user has not scrolled back to read history.
        listState.scrollToBottom(pagingItems) {
            isLoaded && (typingIndicator?.isActive == true || !isScrolledBackState.value)
        }
    }

    // Waits for the refresh to finish, since the target entry cannot be found before then.
    // Clearing the state stops later refreshes from jumping back to it.
    LaunchedEffect(openToEntryState, pagingItems.loadState.source.refresh) {
        openToEntryState?.apply {
            if (pagingItems.loadState.source.refresh is LoadState.NotLoading) {
                listState.scrollToEntryId(this, pagingItems)
                openToEntryState = null
            }
        }
    }

    val semanticValue = stringResource(id = R.string.smi_chat_feed_accessibility)
    Box(modifier = Modifier
        .fillMaxSize()
        .weight(1.0f),
        contentAlignment = Alignment.BottomCenter,
        content = {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.Start
            ) {
                // Sits above the list because the column packs its children to the bottom.
                ServiceUnavailableBanner(networkIndicatorState, businessHours)
                // With reverseLayout, index 0 is drawn at the bottom. The typing indicator
                // therefore sits lowest and the date break sits at the top.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = SMIDimens.Padding.dp12)
                        .semantics {
                            paneTitle = semanticValue
                            // Groups the feed for accessibility so the traversalIndex values set
                            // per entry order items within this list.
                            isTraversalGroup = true
                        },
                    state = listState,
                    reverseLayout = true,
                    verticalArrangement = Arrangement.spacedBy(SMIDimens.zero)
                ) {
                    // A fixed key keeps this slot stable. A null indicator renders an empty row.
                    item(key = "typingIndicator", content = {
                        OverridableEntryContainer(viewComponents, typingIndicator) { TypingEntry(typingIndicator) }
                    })
                    items(
                        count = pagingItems.itemCount,
                        key = pagingItems.itemKey { it.keyId },
                        contentType = pagingItems.itemContentType { it::class }
                    ) {
                        // Indexing through pagingItems can trigger page loads and returns null for
                        // a placeholder not yet loaded.
                        val entry = pagingItems[it]
                        OverridableEntryContainer(viewComponents, entry) {
                            EntryContainer(
                                entry,
                                onNavigate,
                                openToEntryState,
                                openUrl,
                                onRetry,
                                onSelection
                            )
                        }
                    }
                    item(
                        key = dateBreakModel.keyId,
                        content = { OverridableEntryContainer(viewComponents, dateBreakModel) {} }
                    )
                }
            }
            NotificationBadge(
                isScrolledBackState.value,
                notificationBadgeState,
                { coroutineScope.launch { listState.scrollToBottom() } }
            )
        })
}

@Composable
@Preview
@ExcludeFromJacocoGeneratedReport
private fun ChatFeedPreview() {
    val pagedList = PreviewTestData.entriesPagingDataFlow.collectAsLazyPagingItems()
    SMITheme {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            ChatFeed(
                openedTimestamp = Date().time,
                pagingItems = pagedList,
                typingIndicator = null,
                NotificationBadgeState.None,
                NetworkIndicatorState.Disconnected,
                true,
                openToEntryId = null,
                lastOutboundEntry = null,
                ViewComponents.default,
                onRead = {},
                onRetry = {},
                onNavigate = {},
                onSelection = {},
                openUrl = {}
            )
        }
    }
}

@Composable
internal fun LazyItemScope.EntryContainer(
    entry: ChatFeedEntry?,
    onNavigate: (ChatFeedDestination) -> Unit,
    openToEntryState: String?,
    openUrl: (String) -> Unit,
    onRetry: (InternalChatFeedEntry.ComposedEntryModel) -> Unit,
    onSelection: (OptionItem) -> Unit
) {
    if (entry != null) {
        Box(contentAlignment = Alignment.TopStart) {
            when (entry) {
                is ChatFeedEntry.ConversationEntryModel -> {
                    // Only automated and composed conversation entries render here. Other internal
                    // models draw nothing.
                    when (val model = entry.asInternalModel) {
                        is InternalChatFeedEntry.AutomatedEntryModel -> AutomatedEntryContainer(
                            model,
                            openToEntryState,
                            openUrl
                        )

                        is InternalChatFeedEntry.ComposedEntryModel -> ConversationEntryContainer(
                            model,
                            openToEntryState,
                            onRetry,
                            onNavigate,
                            onSelection,
                            openUrl
                        )

                        else -> {
                            // no-op
                        }
                    }
                }

                is ChatFeedEntry.PreChatReceiptModel -> {
                    SyntheticEntryContainer(entry, onNavigate)
                }

                else -> {
                    // no-op
                }
            }
        }
    } else {
        // Null means the paging slot is still loading.
        ComposedEntryPlaceholder()
    }
}

@Composable
internal fun LazyItemScope.OverridableEntryContainer(
    components: ViewComponents,
    entry: ChatFeedEntry?,
    content: @Composable () -> Unit
) {
    val timeStamp = entry?.timestamp?.toFloat()
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .fillMaxWidth()
            .animateItem(placementSpec = spring(stiffness = 1500f))
            .semantics(mergeDescendants = true) { timeStamp?.let { traversalIndex = it } }
    ) {
        // A null entry skips the ViewComponents wrapper and draws only the default content.
        if (entry != null) {
            with(components) {
                ChatFeedEntry(entry) {
                    content()
                }
            }
        } else {
            content()
        }
    }
}
