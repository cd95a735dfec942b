package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.entries

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.ParticipantChangedOperation
import com.salesforce.android.smi.network.data.domain.participant.CoreParticipant
import com.salesforce.android.smi.network.data.domain.participant.ParticipantClientMenu

/**
 * One participant joining or leaving; [menuMetadata] is the client menu the participant offers.
 */
data class ParticipantChangedEntry(
    val participant: CoreParticipant,
    val operation: ParticipantChangedOperation,
    val displayName: String,
    val menuMetadata: ParticipantClientMenu? = null,
)
