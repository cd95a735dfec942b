/*
 * Acts as a zero-argument factory for paging sources, so each invocation asks the repository's DAO
 * for a list without passing any sort flag.
 */
package com.salesforce.android.smi.core.internal.data.repository

import androidx.paging.PagingSource
import com.salesforce.android.smi.core.internal.data.local.dto.DatabaseConversationWithRelated

@Suppress("ktlint:standard:filename")
@PublishedApi
internal class ConversationDefaultPagingSourceProvider(
    private val repository: ConversationRepository,
) : () -> PagingSource<Int, DatabaseConversationWithRelated> {
    // Uses the DAO's default sort order
    override fun invoke() =
        repository.conversationRepositoryDao.readPagedList()
}
