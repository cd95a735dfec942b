package com.salesforce.android.smi.ui.internal.common.domain.extensions

import androidx.paging.PagingData
import androidx.paging.map
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.core.ConversationClient
import com.salesforce.android.smi.core.internal.InternalConversationClient
import com.salesforce.android.smi.core.internal.data.mapper.mapToCoreConversationEntry
import com.salesforce.android.smi.network.api.rest.QueryDirection
import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import com.salesforce.android.smi.ui.ChatFeedEntry
import com.salesforce.android.smi.ui.internal.common.domain.DateUtils
import com.salesforce.android.smi.ui.internal.common.domain.TypingIndicatorManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/** The conversation client whose sends are throttled, one per client. */
internal val ConversationClient.throttled: ThrottledConversationClient
    get() = ThrottledConversationClient.getInstance(this)

/** The time the conversation is opened at, read once by the feed. */
internal val ConversationClient.openedTimestamp: Long
    get() = System.currentTimeMillis()

/** Who is typing in the conversation, from its typing events. */
internal fun ConversationClient.typingIndicator(scope: CoroutineScope): Flow<ChatFeedEntry.TypingIndicatorModel> =
    TypingIndicatorManager(scope, this).typingIndicator

