/*
 * Wraps a ConversationEntry in one of three internal subtypes of
 * ChatFeedEntry.ConversationEntryModel; since the class is sealed, a when over
 * InternalChatFeedEntry can cover all three without an else branch.
 */
package com.salesforce.android.smi.ui.internal

import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.ui.ChatFeedEntry

internal sealed class InternalChatFeedEntry(entry: ConversationEntry): ChatFeedEntry.ConversationEntryModel(entry) {
    class AutomatedEntryModel(entry: ConversationEntry): InternalChatFeedEntry(entry)
    class ComposedEntryModel(entry: ConversationEntry): InternalChatFeedEntry(entry)
    class IgnoredEntryModel(entry: ConversationEntry): InternalChatFeedEntry(entry)
}
