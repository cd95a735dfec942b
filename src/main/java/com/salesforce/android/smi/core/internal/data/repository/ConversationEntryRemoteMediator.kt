/*
 * Fills the local repository with one conversation's entries from the REST service, so that a
 * paged list can grow at either end. Paging calls load with a load type. The mediator takes an
 * anchor timestamp from the pages already loaded, skipping dirty entries, and queries the service
 * in a direction that matches the load type. Fetched entries are saved through the repository
 * instead of being returned. An empty response marks the end of pagination in that direction.
 */
package com.salesforce.android.smi.core.internal.data.repository

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.core.internal.data.local.dto.DatabaseConversationEntryWithRelated
import com.salesforce.android.smi.network.api.rest.QueryDirection
import com.salesforce.android.smi.network.internal.api.rest.RestService
import java.util.UUID
import java.util.logging.Level
import java.util.logging.Logger

@OptIn(ExperimentalPagingApi::class)
internal class ConversationEntryRemoteMediator(
    private val conversationId: UUID,
    private val conversationEntryRepository: ConversationEntryRepository,
    private val restService: RestService,
) : RemoteMediator<Int, DatabaseConversationEntryWithRelated>() {
    private val logger = Logger.getLogger(TAG)
    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, DatabaseConversationEntryWithRelated>
    ): MediatorResult {
        logger.log(Level.INFO, "Load type: $loadType Pages loaded: ${state.pages.count()}")
        // A REFRESH sends no anchor. PREPEND anchors on the first clean entry in page order, and
        // APPEND anchors on the last one. If every loaded entry is dirty, the anchor is null as
        // well.
        val anchorEntry = when (loadType) {
            LoadType.REFRESH -> null
            LoadType.PREPEND -> state.pages.firstCleanEntryAscending()
            LoadType.APPEND -> state.pages.firstCleanEntryDescending()
        }
        val anchor = anchorEntry?.conversationEntry?.timestamp
        // A refresh uses initialLoadSize. With Paging's defaults and a pageSize of 20, a refresh
        // asks for 60 entries and each later prepend or append asks for 20.
        val limit = when (loadType) {
            LoadType.REFRESH -> state.config.initialLoadSize
            else -> state.config.pageSize
        }
        return load(anchor, limit, loadType)
    }

    private suspend fun load(timestamp: Long?, limit: Int, loadType: LoadType) = try {
        val queryDirection = loadType.toQueryDirection()
        logger.log(Level.INFO, "Querying entries - conversationId: $conversationId | timestamp: $timestamp | direction $queryDirection")
        when (val response = restService.getConversationEntries(
            conversationId = conversationId,
            limit = limit,
            anchor = timestamp,
            anchorDirection = queryDirection,
        )) {
            is Result.Success -> {
                val result = response.data
                logger.log(Level.INFO, "Query Success response: entries found - ${result.size} | start: ${result.first().timestamp} | end: ${result.last().timestamp}")
                // The entries reach the list through the repository's storage, not through the
                // return value.
                conversationEntryRepository.save(result, isAtTail = false)
                // Pagination is never reported finished here, even when fewer than limit entries
                // come back. Only a later Empty response ends that direction.
                MediatorResult.Success(endOfPaginationReached = false)
            }
            Result.Empty -> {
                logger.log(Level.INFO, "Query Empty response")
                MediatorResult.Success(endOfPaginationReached = true)
            }
            is Result.Error -> {
                logger.log(Level.WARNING, "Query Error response: ${response.exception.message}")
                MediatorResult.Error(response.exception)
            }
            else -> {
                val error = MediatorResult.Error(Exception("Query unknown response"))
                logger.log(Level.WARNING, error.throwable.message)
                error
            }
        }
    } catch (e: Exception) {
        logger.log(Level.WARNING, "MediatorError: ${e.message}")
        MediatorResult.Error(e)
    }

    // First entry not marked dirty, scanning pages from the start
    private fun List<PagingSource.LoadResult.Page<Int, DatabaseConversationEntryWithRelated>>.firstCleanEntryAscending(): DatabaseConversationEntryWithRelated? {
        for (page in this) {
            for (data in page.data) {
                // Dirty entries never serve as anchors, so the query starts from the nearest clean
                // entry instead.
                if (!data.conversationEntry.isDirty) return data
            }
        }
        return null
    }

    // First entry not marked dirty, scanning pages from the end
    private fun List<PagingSource.LoadResult.Page<Int, DatabaseConversationEntryWithRelated>>.firstCleanEntryDescending(): DatabaseConversationEntryWithRelated? {
        // Reversed views walk the pages from the back, so the last clean entry of the last page is
        // found first.
        for (page in this.asReversed()) {
            for (data in page.data.asReversed()) {
                if (!data.conversationEntry.isDirty) return data
            }
        }
        return null
    }

    /**
     * Paging runs a REFRESH load at startup even when local entries already exist.
     */
    override suspend fun initialize(): InitializeAction {
        return InitializeAction.LAUNCH_INITIAL_REFRESH
    }

    /**
     * PREPEND queries ascending from its anchor. REFRESH and APPEND query descending.
     */
    private fun LoadType.toQueryDirection() = when (this) {
        LoadType.REFRESH -> QueryDirection.Descending
        LoadType.PREPEND -> QueryDirection.Ascending
        LoadType.APPEND -> QueryDirection.Descending
    }

    companion object {
        val TAG: String = ConversationEntryRemoteMediator::class.java.name
    }
}
