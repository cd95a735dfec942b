/*
 * Renders the entry at one index of a paged list. It reads the entry from LazyPagingItems and
 * passes it to OverridableEntryContainer. The default body is an EntryContainerContent built from
 * the same scope, entry and callbacks, so both the override and the fallback see the same data.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.paging.compose.LazyPagingItems
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.ui.internal.InternalChatFeedEntry
import com.salesforce.android.smi.ui.ChatFeedEntry
import com.salesforce.android.smi.ui.ViewComponents
import com.salesforce.android.smi.ui.internal.navigation.ChatFeedDestination

internal class PagedEntryItem(
    private val pagingItems: LazyPagingItems<ChatFeedEntry>,
    private val viewComponents: ViewComponents,
    private val onNavigate: (ChatFeedDestination) -> Unit,
    private val openUrl: (url: String) -> Unit,
    private val onRetry: (InternalChatFeedEntry.ComposedEntryModel) -> Unit,
    private val onSelection: (OptionItem) -> Unit,
    private val openToEntryState: MutableState<String>,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(items: LazyItemScope, idx: Int) {
        // Indexing LazyPagingItems returns null for a placeholder that is not loaded yet. The read
        // also tells the pager which position is shown, which can start a page load.
        val entry: ChatFeedEntry? = pagingItems[idx]
        with(items) {
            // A null entry goes unchanged to both the container and the default content.
            OverridableEntryContainer(
                viewComponents,
                entry,
                EntryContainerContent(items, entry, onNavigate, openUrl, onRetry, onSelection, openToEntryState)
            )
        }
    }
}
