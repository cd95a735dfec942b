package com.salesforce.android.smi.ui.internal.common.domain.extensions

import com.salesforce.android.smi.core.ConversationClient
import com.salesforce.android.smi.ui.ChatFeedEntry
import com.salesforce.android.smi.ui.internal.common.domain.TypingIndicatorManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/** The conversation client whose sends are throttled, one per client. */
internal val ConversationClient.throttled: ThrottledConversationClient
    get() = ThrottledConversationClient.getIdempotentInstance(this)

/** The time the conversation is opened at, read once by the feed. */
internal val ConversationClient.openedTimestamp: Long
    get() = System.currentTimeMillis()

/** Who is typing in the conversation, from its typing events. */
internal fun ConversationClient.typingIndicator(scope: CoroutineScope): Flow<ChatFeedEntry.TypingIndicatorModel> =
    TypingIndicatorManager(scope, this).typingIndicator

