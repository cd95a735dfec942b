/*
 * Wraps EntryContainer as a parameterless composable so it can be passed as a default body. The
 * item scope, the entry and the callbacks are captured when it is built, and a null entry is
 * forwarded unchanged.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.ui.internal.InternalChatFeedEntry
import com.salesforce.android.smi.ui.ChatFeedEntry
import com.salesforce.android.smi.ui.internal.navigation.ChatFeedDestination

internal class EntryContainerContent(
    private val thisItems: LazyItemScope,
    private val entry: ChatFeedEntry?,
    private val onNavigate: (ChatFeedDestination) -> Unit,
    private val openUrl: (url: String) -> Unit,
    private val onRetry: (InternalChatFeedEntry.ComposedEntryModel) -> Unit,
    private val onSelection: (OptionItem) -> Unit,
    private val openToEntryState: MutableState<String>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // openToEntryState is read here during composition rather than when the object is built,
        // so a later change to its value recomposes this content with the new value.
        with(thisItems) { EntryContainer(entry, onNavigate, openToEntryState.value, openUrl, onRetry, onSelection) }
    }
}
