/*
 * Acts as a zero-argument paging source factory whose sort choice is fixed when the provider is
 * constructed.
 */
package com.salesforce.android.smi.core.internal.data.repository

import androidx.paging.PagingSource
import com.salesforce.android.smi.core.internal.data.local.dto.DatabaseConversationWithRelated

@Suppress("ktlint:standard:filename")
@PublishedApi
internal class ConversationPagingSourceProvider(
    private val repository: ConversationRepository,
    private val sortedByActivityDescending: Boolean,
) : () -> PagingSource<Int, DatabaseConversationWithRelated> {
    /**
     * Each call asks the DAO again and forwards the stored flag, so every source from one provider
     * uses the same order.
     */
    override fun invoke(): PagingSource<Int, DatabaseConversationWithRelated> =
        repository.conversationRepositoryDao.readPagedList(sortedByActivityDescending)
}
