/*
 * Stores conversations, orders pre-chat fields and serves pages of stored conversations. Saving
 * hands each conversation's id and participants to the DAO. Paging builds a Pager whose remote
 * mediator fills the store from the service while the paging source reads from it. Any failure
 * from that flow is passed to emitPagedConversationsError instead of being rethrown to the
 * collector.
 */
package com.salesforce.android.smi.core.internal.data.repository

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.core.internal.data.local.dao.domain.ConversationRepositoryDao
import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import com.salesforce.android.smi.network.data.domain.participant.CoreParticipant
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import com.salesforce.android.smi.network.internal.api.rest.RestService
import com.salesforce.android.smi.network.internal.dto.response.remoteconfig.RemoteConfiguration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

/**
 * The conversations: stored through [conversationRepositoryDao], fetched through [restService].
 */
internal class ConversationRepository(
    val conversationRepositoryDao: ConversationRepositoryDao,
    private val restService: RestService,
) {
    /** Stores conversations the service listed. */
    suspend fun save(conversations: List<Conversation>) {
        conversations.forEach {
            // Only participants that are CoreParticipant instances are saved; any other
            // implementation is left out.
            conversationRepositoryDao.save(it.identifier, it.participants.filterIsInstance<CoreParticipant>())
        }
    }

    /** The visible fields first, then the hidden ones, each by their order. */
    fun getCombinedPreChatFields(preChatFields: List<PreChatField>, hiddenPreChatFields: List<PreChatField>): List<PreChatField> =
        preChatFields.sortedBy { it.order } + hiddenPreChatFields.sortedBy { it.order }

    /** The fields of the configuration's first form, visible and hidden. */
    fun getCombinedPreChatFields(remoteConfiguration: RemoteConfiguration): List<PreChatField> =
        remoteConfiguration.forms.firstOrNull().let {
            // Only the first form is read, and a configuration with no forms gives no fields. For
            // example, visible orders 2 and 1 with a hidden order 1 give visible 1, then visible
            // 2, then hidden 1.
            getCombinedPreChatFields(it?.formFields.orEmpty(), it?.hiddenFormFields.orEmpty())
        }

    /** Pages of stored conversations, filled from the service as they are read. */
    @OptIn(ExperimentalPagingApi::class)
    fun pagedConversations(pageSize: Int, sortedByActivityDescending: Boolean): Flow<Result<PagingData<Conversation>>> =
        PagedConversationsMapFlow(
            Pager(
                config = PagingConfig(pageSize = pageSize),
                remoteMediator = ConversationRemoteMediator(this, restService),
                pagingSourceFactory = ConversationPagingSourceProvider(this, sortedByActivityDescending),
            ).flow
        ).catch { emitPagedConversationsError(it) }
}
