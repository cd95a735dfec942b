/*
 * A retry callback for conversation entries that ignores its argument and returns Unit.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component

import com.salesforce.android.smi.ui.ChatFeedEntry

internal object PreviewConversationRetry : (ChatFeedEntry.ConversationEntryModel) -> Unit {
    override fun invoke(it: ChatFeedEntry.ConversationEntryModel) = Unit
}
