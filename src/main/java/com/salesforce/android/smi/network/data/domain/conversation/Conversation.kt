/*
 * Defines the conversation interface and the data class that implements it, which the mappers
 * build when reading stored conversations.
 */
package com.salesforce.android.smi.network.data.domain.conversation

import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.participant.Participant
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import com.salesforce.android.smi.network.data.domain.prechat.termsAndConditions.TermsAndConditions
import java.util.UUID

/**
 * A conversation of the deployment [developerName]. [activeParticipants] are those that joined and
 * have not left; the high watermarks are the newest entries read in each direction.
 */
interface Conversation {
    val identifier: UUID
    val developerName: String
    val participants: List<Participant>
    /**
     * A subset of the participants. The mapper fills it from participants whose latest change
     * added them.
     */
    val activeParticipants: List<Participant>
    /**
     * When read from storage, this is null rather than empty if there are no fields.
     */
    val preChatFields: List<PreChatField>?
    val termsAndConditions: TermsAndConditions?
    val lastModified: Long?
    val createdAt: Long?
    val lastActivity: ConversationEntry?
    val inboundHighWatermarkEntry: ConversationEntry?
    val outboundHighWatermarkEntry: ConversationEntry?
}

/**
 * Every property except the id and the deployment name has a default: empty for lists, null
 * otherwise.
 */
data class CoreConversation(
    val id: UUID,
    override val developerName: String,
    override val participants: List<Participant> = emptyList(),
    override val lastModified: Long? = null,
    override val preChatFields: List<PreChatField>? = null,
    override val termsAndConditions: TermsAndConditions? = null,
    override val activeParticipants: List<Participant> = emptyList(),
    override val createdAt: Long? = null,
    override val lastActivity: ConversationEntry? = null,
    override val inboundHighWatermarkEntry: ConversationEntry? = null,
    override val outboundHighWatermarkEntry: ConversationEntry? = null,
) : Conversation {
    /**
     * The interface's identifier simply returns the id passed in.
     */
    override val identifier: UUID get() = id
}
