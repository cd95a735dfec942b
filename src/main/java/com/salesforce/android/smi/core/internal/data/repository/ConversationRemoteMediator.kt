/*
 * Connects the Paging library to the REST service, fetching pages of conversations and saving them
 * through the conversation repository for the local paging source to read. Paging first calls
 * initialize, then calls load at each list boundary. The public load chooses a createdAt cursor
 * and a page size from the load type and passes them to the private load. The private load queries
 * the server, saves any conversations it gets and turns the outcome into a MediatorResult.
 */
package com.salesforce.android.smi.core.internal.data.repository

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.core.internal.data.local.dto.DatabaseConversationWithRelated
import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import com.salesforce.android.smi.network.internal.api.rest.RestService
import java.util.logging.Level
import java.util.logging.Logger

@OptIn(ExperimentalPagingApi::class)
internal class ConversationRemoteMediator(private val conversationRepository: ConversationRepository,
                                          private val restService: RestService) :
    RemoteMediator<Int, DatabaseConversationWithRelated>() {

    private val logger = Logger.getLogger(TAG)

    companion object {
        val TAG = ConversationRemoteMediator::class.java.name
    }

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, DatabaseConversationWithRelated>
    ): MediatorResult {

        logger.log(Level.INFO, "Load type: $loadType Pages loaded: ${state.pages.size}")

        // This is the cursor sent as the timestamp. A refresh sends null. An append sends the
        // createdAt of the last loaded item, which is also null when nothing is loaded yet.
        val createdAt: Long?

        when (loadType) {
            LoadType.REFRESH -> {
                createdAt = null
            }
            // Prepend never calls the server and reports the end at once, so no page is ever added
            // before the first item.
            LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
            LoadType.APPEND -> {
                createdAt = state.lastItemOrNull()?.conversation?.createdAt
            }
        }

        // With initialLoadSize 60 and pageSize 20, a refresh asks for 60 conversations and each
        // append asks for 20.
        val limit = if (loadType == LoadType.REFRESH) {
            state.config.initialLoadSize
        } else {
            state.config.pageSize
        }

        return load(createdAt, limit)
    }

    // Fetches a page of conversations from the server and saves it locally
    private suspend fun load(createdAt: Long?, limit: Int): MediatorResult {
        val data: List<Conversation>
        val size: Int
        val start: Long?
        val end: Long?
        try {
            logger.log(Level.INFO, "Querying conversations - | timestamp: $createdAt")
            val response = restService.getConversations(timestamp = createdAt, limit = limit)

            when (response) {
                is Result.Success -> {
                    data = response.data
                    size = data.size
                    // first() and last() throw on an empty list, and the catch below turns that
                    // into MediatorResult.Error.
                    start = data.first().createdAt
                    end = data.last().createdAt
                    logger.log(Level.INFO,
                        "Query Success response: convos found - $size | start: $start | end: $end")
                }
                // Paging stops appending only on an Empty response.
                Result.Empty -> {
                    logger.log(Level.INFO, "Query Empty response")
                    return MediatorResult.Success(endOfPaginationReached = true)
                }
                is Result.Error -> {
                    logger.log(Level.WARNING, "Query Error response: ${response.exception.message}")
                    return MediatorResult.Error(response.exception)
                }
                else -> {
                    return MediatorResult.Error(Exception("Query unknown response")).also {
                        logger.log(Level.WARNING, it.throwable.message)
                    }
                }
            }

            // The save runs inside the try, so if the save throws, the result is Error rather than
            // Success.
            conversationRepository.save(data)

        } catch (e: Exception) {
            logger.log(Level.WARNING, "MediatorError: ${e.message}")
            return MediatorResult.Error(e)
        }
        // Any saved page reports that more may follow, so another append follows until the server
        // answers Empty.
        return MediatorResult.Success(endOfPaginationReached = false)
    }

    // Always starts with a refresh
    override suspend fun initialize(): InitializeAction {
        return InitializeAction.LAUNCH_INITIAL_REFRESH
    }
}
