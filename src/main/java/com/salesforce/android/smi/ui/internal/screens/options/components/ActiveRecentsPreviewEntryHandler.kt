/*
 * Private function object taking a conversation entry and doing nothing with it; calls have no
 * effect.
 */
package com.salesforce.android.smi.ui.internal.screens.options.components

import com.salesforce.android.smi.ui.ChatFeedEntry

private object ActiveRecentsPreviewEntryHandler : (ChatFeedEntry.ConversationEntryModel) -> Unit {
    override fun invoke(entry: ChatFeedEntry.ConversationEntryModel) {
        // no-op
    }
}
