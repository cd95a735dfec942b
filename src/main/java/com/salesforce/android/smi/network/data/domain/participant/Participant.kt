package com.salesforce.android.smi.network.data.domain.participant

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem

/**
 * Someone taking part in a conversation: the end user ([isLocal]), an agent, a bot, a system.
 */
interface Participant {
    val subject: String
    val isLocal: Boolean
    val app: String?
    val role: String?
    val context: String?
    val displayName: String?
    val clientMenu: ParticipantClientMenu?
}

data class CoreParticipant(
    override val subject: String,
    override val isLocal: Boolean = false,
    val appType: String? = null,
    override val role: String? = null,
    override val context: String? = null,
    override val displayName: String? = null,
    override val clientMenu: ParticipantClientMenu? = null,
) : Participant {
    override val app: String? get() = appType
}

/**
 * The menu of options a participant offers the end user.
 */
data class ParticipantClientMenu(val optionItems: List<OptionItem>)
