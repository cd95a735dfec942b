/*
 * Holds a snapshot of the paged chat feed together with its refresh and prepend load states, and
 * answers lookups on that snapshot. Entry lookup scans the snapshot for a conversation entry with
 * a matching id. The mid-session check finds the first outbound composed entry and reports it only
 * when that same entry carries an expectation-failed network error.
 */
package com.salesforce.android.smi.ui.internal.common.domain

import androidx.paging.ItemSnapshotList
import androidx.paging.LoadState
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.NetworkError
import com.salesforce.android.smi.ui.ChatFeedEntry
import com.salesforce.android.smi.ui.internal.InternalChatFeedEntry

internal data class ChatFeedPagingState(

    val refreshState: LoadState = LoadState.NotLoading(endOfPaginationReached = false),
    val prependState: LoadState = LoadState.NotLoading(endOfPaginationReached = false),
    val itemSnapshotList: ItemSnapshotList<ChatFeedEntry>? = null,
) {

    fun getEntryById(entryId: String): ChatFeedEntry.ConversationEntryModel? {
        return itemSnapshotList?.firstOrNull {
            it is ChatFeedEntry.ConversationEntryModel && it.entryId == entryId
        } as? ChatFeedEntry.ConversationEntryModel
    }

    fun getMidSessionErrorEntry(): InternalChatFeedEntry.ComposedEntryModel? {
        val items = itemSnapshotList ?: return null
        // Snapshot order decides which entry counts as first, and the result is -1 when no entry
        // is outbound.
        val earliestOutboundEntryIndex = items.indexOfFirst { it is InternalChatFeedEntry.ComposedEntryModel && it.isOutboundEntry }

        // Exit out early if we don't find an outbound message.
        if (earliestOutboundEntryIndex == -1) {
            return null
        }

        val errorCausingEntryIndex = items.indexOfFirst {
            it is InternalChatFeedEntry.ComposedEntryModel && it.isOutboundEntry && it.error is NetworkError.ExpectationFailedError
        }

        // For example, with outbound entries at indices 2 and 5 and only index 5 failing, 5
        // differs from 2, so null is returned; with none failing, -1 differs from 2.
        if (errorCausingEntryIndex != earliestOutboundEntryIndex) {
            return null
        }

        return items.getOrNull(earliestOutboundEntryIndex) as? InternalChatFeedEntry.ComposedEntryModel
    }

    val isMidSessionPreChatRequired: Boolean
        get() = getMidSessionErrorEntry() != null
}
