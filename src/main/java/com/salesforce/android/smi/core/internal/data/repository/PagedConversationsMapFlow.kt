/*
 * Wraps a database paging flow so collectors receive Result.Success values carrying conversation
 * paging data. Each collection starts its own upstream subscription.
 */
package com.salesforce.android.smi.core.internal.data.repository

import androidx.paging.PagingData
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.core.internal.data.local.dto.DatabaseConversationWithRelated
import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@PublishedApi
internal class PagedConversationsMapFlow(
    private val upstream: Flow<PagingData<DatabaseConversationWithRelated>>,
) : Flow<Result<PagingData<Conversation>>> {
    override suspend fun collect(collector: FlowCollector<Result<PagingData<Conversation>>>) {
        // The caller's collector is wrapped, not replaced, so every mapped value goes straight to
        // it in upstream order.
        upstream.collect(PagedConversationsMapCollector(collector))
    }
}
