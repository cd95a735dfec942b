package com.salesforce.android.smi.ui.internal.common.domain.extensions

import com.salesforce.android.smi.network.data.domain.participant.Participant

/**
 * Names are joined with a bare comma and no space. An empty list gives an empty string.
 */
internal fun List<Participant>.defaultJoinToString(): String = joinToString(separator = ",", transform = { it.displayName.orEmpty() })

/**
 * Explicitly coerces a participant's inherent role string value into a type-safe [ParticipantRoleType],
 * defaulting to [ParticipantRoleType.System].
 */
internal fun Participant.getRoleType() = ParticipantRoleType.enumValueOf(role)
