package com.salesforce.android.smi.ui.internal.screens.prechat

import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import com.salesforce.android.smi.network.internal.dto.response.remoteconfig.RemoteConfiguration
import kotlinx.coroutines.flow.StateFlow

/**
 * State shared with the pre-chat screen: the remote configuration that holds the form, the
 * conversation, and whether the form has been submitted.
 */
internal interface PreChatRouteShared {
    val remoteConfiguration: StateFlow<Result<RemoteConfiguration>>
    val conversation: StateFlow<Result<Conversation>>
    val preChatSubmissionStatus: StateFlow<PreChatSubmissionStatus>

    fun updatePreChatSubmissionStatus(status: PreChatSubmissionStatus)

    enum class PreChatSubmissionStatus {
        Unsubmitted,
        Submitted,
    }
}
