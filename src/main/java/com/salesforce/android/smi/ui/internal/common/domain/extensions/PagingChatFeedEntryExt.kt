package com.salesforce.android.smi.ui.internal.common.domain.extensions

import androidx.compose.runtime.Composable
import androidx.paging.PagingData
import androidx.paging.TerminalSeparatorType
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.insertSeparators
import com.salesforce.android.smi.ui.ChatFeedEntry
import com.salesforce.android.smi.ui.internal.InternalChatFeedEntry.ComposedEntryModel
import com.salesforce.android.smi.ui.internal.common.domain.ChatFeedPagingState
import kotlinx.coroutines.flow.Flow

/**
 * Finds the index of the first [ChatFeedEntry] which matches the predicate or null.
 */
internal fun LazyPagingItems<ChatFeedEntry>.findIndex(predicate: (ChatFeedEntry?) -> Boolean): Int? =
    itemSnapshotList
        .indexOfFirst(predicate)
        .takeIf { it >= 0 }

/**
 * Finds the index of the first [ChatFeedEntry.ConversationEntryModel] chat item by matching on [entryId].
 */
internal fun LazyPagingItems<ChatFeedEntry>.findIndexByEntryId(entryId: String): Int? =
    findIndex {
        (it as? ChatFeedEntry.ConversationEntryModel)?.entryId == entryId
    }

/**
 * Returns the [ChatFeedEntry] at [index], as the currently loaded [ChatFeedEntry] or null.
 * This does not trigger any [Page] [Flow] loads that aren't already loaded.
 *
 * @param index [Int] the index of the item to be returned.
 */
@Suppress("ReturnCount")
internal fun LazyPagingItems<ChatFeedEntry>.peekOrNull(index: Int): ChatFeedEntry? {
    // Without this bounds check, peek would throw for an index past the loaded snapshot. Out of
    // range becomes null instead.
    if (index >= itemSnapshotList.size) {
        return null
    }
    // Unlike get, peek does not report an access to the pager, so no prepend or append load is
    // triggered. A placeholder slot yields null.
    return peek(index)
}

/**
 * Returns the unread [ComposedEntryModel] at [index], or null.
 *
 * @param index [Int] the index of the item to be returned.
 */
internal fun LazyPagingItems<ChatFeedEntry>.peekUnreadOrNull(index: Int): ComposedEntryModel? {
    val placeholderPreview = peekOrNull(index)

    // Entries that are not ComposedEntryModel and composed entries already read both give null.
    return (placeholderPreview as? ComposedEntryModel)?.let {
        if (it.isUnread) {
            it
        } else {
            null
        }
    }
}

/**
 * Collects this flow as [LazyPagingItems] and passes the resulting [ChatFeedPagingState]
 * to [updateBlock] on every composition.
 */
@Composable
internal fun Flow<PagingData<ChatFeedEntry>>.collectAsLazyPagingItems(updateBlock: (ChatFeedPagingState) -> Unit): LazyPagingItems<ChatFeedEntry> {
    // The items stay remembered across recompositions, so the state passed on below reflects the
    // latest load states and snapshot.
    val items = this.collectAsLazyPagingItems()
    // This runs during composition on every recomposition, not inside an effect. updateBlock
    // should be cheap and tolerate repeated calls.
    updateBlock.invoke(items.getAsState())
    return items
}

/**
 * [ChatFeedPagingState] returned as part of [LazyPagingItems] whenever paging state changes on this list.
 */
internal fun LazyPagingItems<ChatFeedEntry>.getAsState(): ChatFeedPagingState =
    ChatFeedPagingState(
        refreshState = loadState.refresh,
        prependState = loadState.prepend,
        itemSnapshotList = itemSnapshotList,
    )

/**
 * Returns [PagingData] transformed by a function inserting separator items
 * between its existing items.
 *
 * The [block] is called with each pair of adjacent existing items, and returns the separator
 * to insert between them, or `null` to not insert a separator between the two items.
 *
 * Note that this reverses the order from the [PagingData.insertSeparators].
 */
internal fun PagingData<ChatFeedEntry>.insertSeparatorsReversed(block: (ChatFeedEntry?, ChatFeedEntry?) -> ChatFeedEntry?) =
    this.insertSeparators(TerminalSeparatorType.SOURCE_COMPLETE) { before, after ->
        // flip the ordering of arguments
        block(after, before)
    }
