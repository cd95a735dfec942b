/*
 * Holds one composable lambda that renders a FormResponseEntry with highlighting off.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry

import androidx.compose.runtime.Composable

import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus

@Suppress("ClassName")
internal object ComposableSingletonsFormResponseEntryKt {
    /**
     * Passes ConversationEntryStatus.Error, so this lambda shows the entry with the Error status.
     */
    internal val `lambda-1`: @Composable () -> Unit = {
        FormResponseEntry(
            isHighlighted = false,
            status = ConversationEntryStatus.Error,
        )
    }
}
