package com.salesforce.android.smi.ui.internal.screens.options

import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.ui.internal.common.domain.ChatFeedPagingState

import kotlinx.coroutines.flow.StateFlow

/**
 * State and actions shared by the conversation options screens: the conversation result, the paged
 * feed, and sending a chosen option as a reply.
 */
internal interface ConversationOptionsRouteShared {

    /** The current state of the conversation. */
    val conversation: StateFlow<Result<Conversation>>

    /** The [ChatFeedPagingState] associated with this conversation. */
    val pagedItems: StateFlow<ChatFeedPagingState>

    /** Sends the selected [OptionItem] as a reply. */
    fun sendReply(optionItem: OptionItem)
}
