/*
 * Renders a chat feed line saying that a participant joined or left, inside a date break that uses
 * an absolute timestamp. The public composable picks the message text from the operation. It then
 * lays out a small role-based avatar beside that text in one row. The two previews render the same
 * agent, once joining and once leaving.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.ParticipantChangedOperation
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.component.ParticipantAvatar
import com.salesforce.android.smi.ui.internal.common.domain.extensions.ParticipantRoleType
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import com.salesforce.android.smi.ui.internal.theme.branding

/**
 * Prebuilt entry for a participant joining or leaving the conversation.
 *
 * @param timestamp time of the event
 * @param name display name of the participant
 * @param roleType role of the participant, used for the avatar
 * @param operation whether the participant joined or left
 */
@Composable
internal fun ParticipantChangedEntry(
    timestamp: Long,
    name: String,
    roleType: ParticipantRoleType,
    operation: ParticipantChangedOperation
) {
    // The entry sits in a DateBreakEntry with relativeTimestamp set to false, and the row below is
    // passed to it as its trailing content.
    DateBreakEntry(timestamp = timestamp, relativeTimestamp = false) {
        // Only Add maps to the joined string, so Remove and any other operation fall to the else
        // branch and read as left. Both strings take name as their format argument, so "John"
        // fills the placeholder in either one.
        val text = when (operation) {
            ParticipantChangedOperation.Add -> stringResource(R.string.smi_participant_changed_joined, name)
            else -> stringResource(R.string.smi_participant_changed_left, name)
        }
        // Avatar and text are spaced 8 dp apart and centered vertically, so the 20 dp avatar lines
        // up with the single line of small text.
        Row(
            horizontalArrangement = Arrangement.spacedBy(SMIDimens.Padding.dp8),
            verticalAlignment = Alignment.CenterVertically
        ) {
            ParticipantAvatar(
                name = name,
                roleType = roleType,
                size = SMIDimens.Icon.dp20
            )
            // copy(1.0f) sets the alpha of the brand separator color to fully opaque, whatever
            // alpha the theme gives it.
            Text(
                text = text,
                color = MaterialTheme.branding.chatFeed.chatSeparator.copy(1.0f),
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

/**
 * Preview of an agent named John joining, wrapped in SMITheme so that MaterialTheme.branding
 * resolves.
 */
@Composable
@ExcludeFromJacocoGeneratedReport
@Preview
private fun ParticipantChangedEntryPreview() = SMITheme {
    ParticipantChangedEntry(
        timestamp = 32434324,
        name = "John",
        ParticipantRoleType.Agent,
        ParticipantChangedOperation.Add
    )
}

@Composable
@ExcludeFromJacocoGeneratedReport
@Preview
private fun ParticipantChangedEntrySinglePreview() = SMITheme {
    // Same inputs as the first preview but with Remove, which exercises the else branch that shows
    // the left text.
    ParticipantChangedEntry(
        timestamp = 32434324,
        name = "John",
        ParticipantRoleType.Agent,
        ParticipantChangedOperation.Remove
    )
}
