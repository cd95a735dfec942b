package com.salesforce.android.smi.core.internal.data.repository

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import com.salesforce.android.smi.core.internal.data.local.dao.domain.ConversationEntryRepositoryDao
import com.salesforce.android.smi.core.internal.data.mapper.mapToCoreConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.internal.api.rest.RestService
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The entries of conversations: stored through [conversationEntryRepositoryDao], fetched through [restService].
 */
internal class ConversationEntryRepository(
    val conversationEntryRepositoryDao: ConversationEntryRepositoryDao,
    private val restService: RestService,
) {
    /**
     * Stores entries the service sent. Entries read from the service are clean; [isAtTail] tells
     * whether they are the newest ones (from the event stream) rather than an older page.
     */
    suspend fun save(entries: List<ConversationEntry>, isAtTail: Boolean) {
        entries.forEach { conversationEntryRepositoryDao.save(it, isDirty = false) }
    }

    /** Pages of the conversation's stored entries, newest first, filled from the service as they are read. */
    @OptIn(ExperimentalPagingApi::class)
    fun pagedEntries(conversationId: UUID, pageSize: Int): Flow<PagingData<ConversationEntry>> = Pager(
        config = PagingConfig(pageSize = pageSize),
        remoteMediator = ConversationEntryRemoteMediator(conversationId, this, restService),
        pagingSourceFactory = { conversationEntryRepositoryDao.readPagedList(conversationId) },
    ).flow.map { page -> page.map { it.mapToCoreConversationEntry(null, null) as ConversationEntry } }
}
