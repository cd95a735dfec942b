/*
 * Holds two composable lambdas that render ParticipantChangedEntry for an Add operation with fixed
 * names and roles, one Chatbot and one Agent.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry

import androidx.compose.runtime.Composable
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.ParticipantChangedOperation
import com.salesforce.android.smi.ui.internal.common.domain.extensions.ParticipantRoleType
import java.util.Date

object ComposableSingletonsParticipantChangedEntry {

    /**
     * Date().time gives the current epoch milliseconds. It is read each time the lambda runs, not
     * once when the object is created.
     */
    internal val lambda1: @Composable () -> Unit = {
        ParticipantChangedEntry(
            Date().time,
            "John Doe",
            ParticipantRoleType.Chatbot,
            ParticipantChangedOperation.Add
        )
    }

    internal val lambda2: @Composable () -> Unit = {
        ParticipantChangedEntry(
            Date().time,
            "John",
            ParticipantRoleType.Agent,
            ParticipantChangedOperation.Add
        )
    }
}
