/*
 * A singleton ConversationEntryModel callback whose invoke ignores the entry it receives and
 * returns without any effect.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed

import com.salesforce.android.smi.ui.ChatFeedEntry

internal object ChatFeedLoadingPreviewEntryCallbackA :
    Function1<ChatFeedEntry.ConversationEntryModel, Unit> {
    override fun invoke(entryModel: ChatFeedEntry.ConversationEntryModel) {}
}
