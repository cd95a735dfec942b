package com.salesforce.android.smi.ui.internal.common.domain.extensions

import androidx.compose.foundation.lazy.LazyListState
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.salesforce.android.smi.ui.ChatFeedEntry

/**
 * Minimum first fully visible index at which the list counts as scrolled back.
 */
private const val SCROLLED_BACK_THRESHOLD = 5

/**
 * Scrolls the state to the bottom of the list (index 0) if it can scroll backward.
 */
internal suspend inline fun LazyListState.scrollToBottom() {
    // Index 0 is the bottom, so a list that cannot scroll backward is already there.
    if (canScrollBackward) {
        scrollToItem(0)
    }
}
/**
 * Scrolls the state to the bottom of the list when [predicate] holds and the paging source
 * is not loading.
 */
internal suspend inline fun LazyListState.scrollToBottom(pagingItems: LazyPagingItems<ChatFeedEntry>, predicate: () -> Boolean) {
    // predicate() runs on every call, even while the source refresh is loading.
    val isNotLoading = pagingItems.loadState.source.refresh is LoadState.NotLoading
    if (predicate() && isNotLoading) {
        scrollToBottom()
    }
}

/**
 * Provides the first full visible item index while accounting for when the first item index is
 * only partially visible.
 *
 * Without this method, LazyListState would always return the partially visible item as the first
 * item, even if it's not fully shown and the next item is actually fully visible.
 *
 * The resulting value will not exceed the total item count - 1.
 */
internal val LazyListState.firstFullyVisibleItemIndex: Int
    get() = if (firstVisibleItemScrollOffset == 0) {
        // A zero offset means the first visible item is fully shown. Otherwise the next index is
        // used, clamped to 0..count-1: index 3 with offset 40 in 10 items gives 4; an empty list
        // gives 0.
        firstVisibleItemIndex
    } else {
        (firstVisibleItemIndex + 1).coerceAtMost(layoutInfo.totalItemsCount - 1).coerceAtLeast(0)
    }

/**
 * Checks if the [LazyListState] is scrolled back to an index of at least [SCROLLED_BACK_THRESHOLD].
 */
internal fun LazyListState.isScrolledBack(): Boolean = firstFullyVisibleItemIndex >= SCROLLED_BACK_THRESHOLD

/**
 * Scrolls the [LazyListState] to the specified item from its [entryId] or to the bottom of the
 * list if the item cannot be found.
 */
internal suspend inline fun LazyListState.scrollToEntryId(entryId: String?, pagingItems: LazyPagingItems<ChatFeedEntry>) {
    // scrollToItem returns Unit, never null, so the elvis runs only for a null entryId or an
    // unfound index.
    entryId?.let { pagingItems.findIndexByEntryId(it) }
        ?.let { scrollToItem(it) }
        ?: scrollToBottom()
}
