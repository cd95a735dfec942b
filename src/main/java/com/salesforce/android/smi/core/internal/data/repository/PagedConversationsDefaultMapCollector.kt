/*
 * Sits between a database paging flow and its consumer. Each PagingData that arrives has its rows
 * mapped to Conversation and is forwarded wrapped in Result.Success, so consumers get domain
 * objects.
 */
package com.salesforce.android.smi.core.internal.data.repository

import androidx.paging.PagingData
import androidx.paging.map
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.core.internal.data.local.dto.DatabaseConversationWithRelated
import com.salesforce.android.smi.core.internal.data.mapper.mapToConversation
import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import kotlinx.coroutines.flow.FlowCollector

internal class PagedConversationsDefaultMapCollector(
    private val downstream: FlowCollector<Result<PagingData<Conversation>>>,
) : FlowCollector<PagingData<DatabaseConversationWithRelated>> {
    override suspend fun emit(value: PagingData<DatabaseConversationWithRelated>) {
        // PagingData.map converts items as pages are loaded, so mapToConversation runs for each
        // row as it is paged in, not for the whole table at once.
        downstream.emit(Result.Success(value.map { it.mapToConversation() }))
    }
}
