package com.salesforce.android.smi.ui.internal.common.domain.extensions

import com.salesforce.android.smi.ui.ChatFeedEntry
import com.salesforce.android.smi.ui.internal.InternalChatFeedEntry

/**
 * Rebuilt from this entry with an empty list on every read, since a getter without a backing field
 * returns a new model each access.
 */
internal val ChatFeedEntry.TypingIndicatorModel.toInactive: ChatFeedEntry.TypingIndicatorModel
    get() =
        ChatFeedEntry.TypingIndicatorModel(this, emptyList())

/**
 * Returns this entry as an [InternalChatFeedEntry], falling back to its converted
 * chat feed entry and finally to an [InternalChatFeedEntry.IgnoredEntryModel].
 */
internal val ChatFeedEntry.ConversationEntryModel.asInternalModel: InternalChatFeedEntry
    get() =
        this as? InternalChatFeedEntry
            ?: asChatFeedEntry as? InternalChatFeedEntry
            ?: InternalChatFeedEntry.IgnoredEntryModel(this)
