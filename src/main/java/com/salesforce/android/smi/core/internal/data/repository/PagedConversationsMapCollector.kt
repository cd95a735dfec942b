/*
 * Adapts a collector of conversation results so it can receive database paging data. Every
 * PagingData received is mapped row by row to Conversation, then sent on as Result.Success.
 */
package com.salesforce.android.smi.core.internal.data.repository

import androidx.paging.PagingData
import androidx.paging.map
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.core.internal.data.local.dto.DatabaseConversationWithRelated
import com.salesforce.android.smi.core.internal.data.mapper.mapToConversation
import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import kotlinx.coroutines.flow.FlowCollector

internal class PagedConversationsMapCollector(
    private val downstream: FlowCollector<Result<PagingData<Conversation>>>,
) : FlowCollector<PagingData<DatabaseConversationWithRelated>> {
    override suspend fun emit(value: PagingData<DatabaseConversationWithRelated>) {
        // The mapping is applied to PagingData itself, so rows are converted as each page loads,
        // and paging state is carried downstream unchanged.
        downstream.emit(Result.Success(value.map { it.mapToConversation() }))
    }
}
