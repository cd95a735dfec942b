/*
 * Backs the conversation options screen by deriving participant client menu items and a
 * case-insensitive search over the loaded chat feed from the supplied flows, and by keeping a
 * recent-query history. Each derived flow starts eagerly in viewModelScope with an empty list as
 * its first value. Choosing a menu item or a search result is reported through the sendReply and
 * onNavigate callbacks that the Factory passes in.
 */
package com.salesforce.android.smi.ui.internal.screens.options

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras

import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.ui.ChatFeedEntry.ConversationEntryModel
import com.salesforce.android.smi.ui.internal.common.domain.ChatFeedPagingState
import com.salesforce.android.smi.ui.internal.common.domain.RecentSearchHistoryRepository
import com.salesforce.android.smi.ui.internal.common.domain.extensions.EMPTY_STRING
import com.salesforce.android.smi.ui.internal.common.domain.extensions.getRawText
import com.salesforce.android.smi.ui.internal.navigation.ChatFeedDestination

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

internal class ConversationOptionsViewModel(
    conversation: Flow<Result<Conversation>>,
    pagedItems: Flow<ChatFeedPagingState>,
    private val sendReply: (OptionItem) -> Unit,
    private val onNavigate: (destination: ChatFeedDestination) -> Unit,
    private val recentSearchHistoryRepository: RecentSearchHistoryRepository = RecentSearchHistoryRepository.getInstance(Unit)
) : ViewModel() {
    val recentQueries =
        recentSearchHistoryRepository.recentQueries.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            emptyList(),
        )

    fun removeRecentQuery(index: Int) {
        recentSearchHistoryRepository.removeRecentQuery(index)
    }

    /**
     * Error and loading results are dropped, so the list keeps its last successful value instead
     * of clearing. Example: two active participants whose menus hold three items and none give
     * three candidates, and any that are not ParticipantClientMenuOptionItem are then removed.
     */
    val menuItems = conversation
        .filter { it is Result.Success }
        .map {
            // This cast cannot fail because the filter above lets only Result.Success values
            // through.
            it as Result.Success<Conversation>
            it.data.activeParticipants.flatMap { it.clientMenu?.optionItems.orEmpty() }
                .filterIsInstance<OptionItem.TypedOptionItem.ParticipantClientMenuOptionItem>()
        }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * The reply is sent first, then the chat feed opens with no entry id.
     */
    fun selectMenuItem(optionItem: OptionItem) {
        sendReply(optionItem)
        onNavigate(ChatFeedDestination.ChatFeed(null))
    }

    private val _query = MutableStateFlow(String.EMPTY_STRING)
    val query = _query.asStateFlow()

    fun submitQuery(query: String) {
        _query.value = query
    }

    /**
     * The current query is saved to history only when a result is chosen, not on each submit. The
     * feed then opens at the chosen entry's id.
     */
    fun selectSearchResult(entry: ConversationEntryModel) {
        recentSearchHistoryRepository.addRecentQuery(query.value)
        onNavigate(ChatFeedDestination.ChatFeed(entryId = entry.entryId))
    }

    // Message entries not sent by the system whose text contains the query, ignoring case.
    val searchResults =
        query.combine(pagedItems) { query, state ->
            state.itemSnapshotList?.items
                ?.filterIsInstance<ConversationEntryModel>()
                ?.filter {
                    // Only the snapshot already loaded into the paging state is searched, and a
                    // null snapshot gives an empty list. Example: the query "hello" matches the
                    // raw text "Say HELLO there", but it does not match an entry whose
                    // getRawText() returns null.
                    it.contentType == "Message" &&
                        it.sender.role != "System" &&
                        it.getRawText()?.contains(query, true) == true
                }.orEmpty()
        }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Each create call builds a new ViewModel from the captured flows and callbacks, using the
     * default repository instance.
     */
    companion object Factory {
        fun provideFactory(
            conversation: StateFlow<Result<Conversation>>,
            pagedItems: StateFlow<ChatFeedPagingState>,
            sendReply: (OptionItem) -> Unit,
            onNavigate: (ChatFeedDestination) -> Unit
        ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
                ConversationOptionsViewModel(conversation, pagedItems, sendReply, onNavigate) as T
        }
    }
}
