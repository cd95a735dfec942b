/*
 * Both functions turn the conversation result into a yes/no flag for whether it loaded, and switch
 * to a new source only when that flag changes. flatMapLatest cancels the previous repository flow
 * on each switch, and while there is no conversation it emits a fixed empty value. The first
 * function pages entries from the entry repository and adds date breaks between them. The second
 * reads rows from the DAO and reports whether any mapped entry is unread. Both cast the client to
 * InternalConversationClient, so they only work with that implementation.
 */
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
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * This is the page size of the paged query and also the limit passed to readListFlow, so
 * hasUnreadInboundEntry checks only that many rows, read in descending order.
 */
private const val PAGE_SIZE = 25

/**
 * The conversation's entries as the feed shows them, newest first, with a date break where the day
 * changes; empty until the conversation exists.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal fun ConversationClient.conversationEntriesPagingData(
    conversation: Flow<Result<Conversation>>,
): Flow<PagingData<ChatFeedEntry>> = conversation
    .map { it is Result.Success }
    .distinctUntilChanged()
    .flatMapLatest { exists ->
        if (!exists) return@flatMapLatest flowOf(PagingData.empty())
        (this as InternalConversationClient).core.entryRepository.pagedEntries(conversationId, PAGE_SIZE)
            .map { page ->
                page.map { it.asChatFeedEntry }.insertSeparatorsReversed { before, after ->
                    when {
                        // No break goes where there is no following entry.
                        after == null -> null
                        // A break goes at the start, where there is no preceding entry, and
                        // wherever two neighbours fall on different calendar days. It is dated by
                        // the after entry. For example, entries at 23:50 and at 00:10 the next day
                        // get a break carrying the 00:10 timestamp, while two entries on the same
                        // day get none.
                        before == null || DateUtils.isDifferentCalendarDay(before.timestamp, after.timestamp) ->
                            ChatFeedEntry.DateBreakModel(after.timestamp)
                        else -> null
                    }
                }
            }
    }

/** Whether an entry the end user received is still unread. */
@OptIn(ExperimentalCoroutinesApi::class)
internal fun ConversationClient.hasUnreadInboundEntry(conversation: Flow<Result<Conversation>>): Flow<Boolean> = conversation
    .map { it is Result.Success }
    .distinctUntilChanged()
    .flatMapLatest { exists ->
        if (!exists) return@flatMapLatest flowOf(false)
        (this as InternalConversationClient).core.entryRepositoryDao
            .readListFlow(PAGE_SIZE, conversationId, null, QueryDirection.Descending)
            .map { list ->
                list.any { (it.mapToCoreConversationEntry(null, null).asChatFeedEntry as? ChatFeedEntry.ConversationEntryModel)?.isUnread == true }
            }
    }
