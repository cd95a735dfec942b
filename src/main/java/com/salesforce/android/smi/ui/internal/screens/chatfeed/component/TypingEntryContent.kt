/*
 * Wraps TypingEntry as a parameterless composable, capturing a typing indicator that may be null,
 * so it can serve as a default body.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component

import androidx.compose.runtime.Composable
import com.salesforce.android.smi.ui.ChatFeedEntry
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry.TypingEntry

internal class TypingEntryContent(
    private val typingIndicator: ChatFeedEntry.TypingIndicatorModel?,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TypingEntry(typingIndicator)
    }
}
