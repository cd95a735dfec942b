/*
 * Presents a flow of database paging data as a flow of Result-wrapped conversation paging data. No
 * work happens until collect is called.
 */
package com.salesforce.android.smi.core.internal.data.repository

import androidx.paging.PagingData
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.core.internal.data.local.dto.DatabaseConversationWithRelated
import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@PublishedApi
internal class PagedConversationsDefaultMapFlow(
    private val upstream: Flow<PagingData<DatabaseConversationWithRelated>>,
) : Flow<Result<PagingData<Conversation>>> {
    override suspend fun collect(collector: FlowCollector<Result<PagingData<Conversation>>>) {
        // Every collect subscribes to the upstream separately and routes each emission through a
        // new mapping collector bound to this caller.
        upstream.collect(PagedConversationsDefaultMapCollector(collector))
    }
}
