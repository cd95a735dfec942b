/*
 * Chooses where a new conversation's pre-chat fields come from, then stores them with the
 * conversation ID and participants through the repository's DAO, returning the saved Conversation.
 */
package com.salesforce.android.smi.core.internal.data.repository

import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import com.salesforce.android.smi.network.data.domain.participant.CoreParticipant
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import com.salesforce.android.smi.network.internal.dto.response.remoteconfig.RemoteConfiguration
import java.util.UUID

internal suspend fun ConversationRepository.saveConversation(
    remoteConfiguration: RemoteConfiguration?,
    preChatFields: List<PreChatField>,
    hiddenPreChatFields: List<PreChatField>,
    conversationId: UUID,
    participants: List<CoreParticipant>,
): Conversation {
    // Without a remote configuration, the given visible and hidden fields are combined instead
    val combinedPreChatFields: List<PreChatField>
    if (remoteConfiguration == null) {
        combinedPreChatFields = getCombinedPreChatFields(preChatFields, hiddenPreChatFields)
    } else {
        // When a remote configuration is present, the preChatFields and hiddenPreChatFields
        // arguments are not used here; the fields come from the configuration alone.
        combinedPreChatFields = getCombinedPreChatFields(remoteConfiguration)
    }
    // Terms and conditions are passed as null whenever no remote configuration was given.
    return conversationRepositoryDao.save(
        conversationId,
        participants,
        combinedPreChatFields,
        remoteConfiguration?.termsAndConditions
    )
}
