package com.salesforce.android.smi.ui.internal.screens.chatfeed.component

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.salesforce.android.smi.ui.ChatFeedEntry
import com.salesforce.android.smi.ui.internal.navigation.ChatFeedDestination

internal class EntryContainerContent(
    private val thisItems: LazyItemScope,
    private val entry: ChatFeedEntry?,
    private val onNavigate: (ChatFeedDestination) -> Unit,
    private val openUrl: (url: String) -> Unit,
    private val onRetry: (ChatFeedEntry) -> Unit,
    private val onSelection: (ChatFeedEntry) -> Unit,
    private val openToEntryState: MutableState<String>,
) : @Composable () -> Unit {
    /**
     * openToEntryState is read during composition, not at construction, so a new value recomposes
     * this content. A null entry is passed through.
     */
    @Composable
    override fun invoke() {
        EntryContainer(thisItems, entry, onNavigate, openToEntryState.value, openUrl, onRetry, onSelection)
    }
}
