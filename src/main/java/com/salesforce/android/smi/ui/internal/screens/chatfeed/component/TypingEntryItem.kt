/*
 * Builds a lazy-list item for the typing indicator by passing it to OverridableEntryContainer,
 * with TypingEntryContent over the same indicator as the default body.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.salesforce.android.smi.ui.ChatFeedEntry
import com.salesforce.android.smi.ui.ViewComponents

internal class TypingEntryItem(
    private val viewComponents: ViewComponents,
    private val typingIndicator: ChatFeedEntry.TypingIndicatorModel?,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        // A null indicator is still forwarded to both arguments.
        with(item) { OverridableEntryContainer(viewComponents, typingIndicator, TypingEntryContent(typingIndicator)) }
    }
}
