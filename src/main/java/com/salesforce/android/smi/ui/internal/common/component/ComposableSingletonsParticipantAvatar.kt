/*
 * Holds six avatar lambdas with fixed names. Three use the Agent role, one EndUser, one Chatbot,
 * and the last shows ParticipantMoreAvatar with no arguments. Only participantAvatarLambda2 sets a
 * size (SMIDimens.Icon.dp20), and the others rely on ParticipantAvatar's default.
 */
package com.salesforce.android.smi.ui.internal.common.component

import androidx.compose.runtime.Composable

import com.salesforce.android.smi.ui.internal.common.domain.extensions.ParticipantRoleType
import com.salesforce.android.smi.ui.internal.theme.SMIDimens

internal val participantAvatarLambda1: @Composable () -> Unit = {
    ParticipantAvatar(name = "Test Agent", roleType = ParticipantRoleType.Agent)
}

internal val participantAvatarLambda2: @Composable () -> Unit = {
    ParticipantAvatar(
        name = "Alex Sample",
        roleType = ParticipantRoleType.Agent,
        size = SMIDimens.Icon.dp20
    )
}

internal val participantAvatarLambda3: @Composable () -> Unit = {
    ParticipantAvatar(name = "Agent", roleType = ParticipantRoleType.Agent)
}

/**
 * This is the only variant that uses the EndUser role.
 */
internal val participantAvatarLambda4: @Composable () -> Unit = {
    ParticipantAvatar(name = "You", roleType = ParticipantRoleType.EndUser)
}

/**
 * Keeps the Test Agent name, so it differs from participantAvatarLambda1 only in its Chatbot role.
 */
internal val participantAvatarLambda5: @Composable () -> Unit = {
    ParticipantAvatar(name = "Test Agent", roleType = ParticipantRoleType.Chatbot)
}

internal val participantAvatarLambda6: @Composable () -> Unit = {
    ParticipantMoreAvatar()
}
