/*
 * Draws the chat feed's typing indicator as one horizontal row: a few participant avatars, an
 * overflow mark when there are more participants, and an animated ellipsis. The row also gives
 * screen readers a single spoken status. When the model is active the row shows that content and
 * announces who is typing. When it is inactive the row has no children but still announces that
 * typing stopped, and a null model leaves it empty and silent.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.tooling.preview.Preview

import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common.AnimatedEllipsis
import com.salesforce.android.smi.ui.ChatFeedEntry
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.component.ParticipantAvatar
import com.salesforce.android.smi.ui.internal.common.domain.extensions.EMPTY_STRING
import com.salesforce.android.smi.ui.internal.common.domain.extensions.ParticipantRoleType
import com.salesforce.android.smi.ui.internal.common.domain.extensions.defaultJoinToString
import com.salesforce.android.smi.ui.internal.common.domain.extensions.getRoleType
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.common.preview.PreviewTestData
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.SMITheme

const val TYPING_ANIMATION = "TYPING_ANIMATION"

@ExcludeFromJacocoGeneratedReport
@Preview
@Composable
private fun TypingBubblePreview() {
    // Only non-end-user participants are kept, and each gets its own typing entry, so the preview
    // shows agent-side typists.
    val participants = PreviewTestData.participants.filter { it.getRoleType() != ParticipantRoleType.EndUser }
    val entries = participants.map { PreviewTestData.typingEntry(it) }
    SMITheme {
        TypingEntry(
            ChatFeedEntry.TypingIndicatorModel(
                PreviewTestData.entry,
                entries
            )
        )
    }
}

@Composable
fun TypingEntry(model: ChatFeedEntry.TypingIndicatorModel?) {
    // An active model reads the joined participant names, and an inactive one reads the sender's
    // display name, using an empty name when it is null. A null model matches neither branch and
    // falls through to an empty description.
    val typingDescription = when {
        model?.isActive == true -> stringResource(
            R.string.smi_typing_indicator_start_accessibility,
            model.participants.defaultJoinToString()
        )

        model?.isActive == false -> stringResource(
            R.string.smi_typing_indicator_stop_accessibility,
            model.senderDisplayName.orEmpty()
        )

        else -> String.EMPTY_STRING
    }
    // clearAndSetSemantics drops the children's own semantics, so accessibility hears only this
    // one description, and the polite live region announces changes without interrupting speech.
    // The vertical padding is larger while active; when inactive the row has no children, so its
    // height comes only from the thin padding.
    LazyRow(
        verticalAlignment = Alignment.Bottom,
        horizontalArrangement = Arrangement.spacedBy(SMIDimens.Padding.dp4),
        modifier = Modifier
            .clearAndSetSemantics {
                liveRegion = LiveRegionMode.Polite
                stateDescription = typingDescription
                contentDescription = typingDescription
                // Read the typing announcement after the rest of the feed
                traversalIndex = Float.MAX_VALUE
            }
            .fillMaxWidth()
            .padding(vertical = if (model?.isActive == true) SMIDimens.Padding.dp4 else SMIDimens.Stroke.dp1),
    ) {
        if (model?.isActive == true) {
            // At most this many avatars are shown; any further participants get an overflow item
            val lastVisibleItem = 3
            // With 5 participants this gives 5 - 3 = 2, so three avatars plus an overflow mark;
            // with 2 it gives -1, so there is no overflow.
            val numberOfAdditionalParticipants = model.participants.size - lastVisibleItem

            // coerceIn caps the item count at three and never goes below zero, and getOrNull skips
            // any index that is out of range.
            items(model.participants.size.coerceIn(0, lastVisibleItem)) { index ->
                model.participants.getOrNull(index)?.let {
                    ParticipantAvatar(it.displayName.orEmpty(), it.getRoleType())
                }
            }

            if (numberOfAdditionalParticipants > 0) {
                // A plain ellipsis character stands in for every participant beyond the third.
                item { Text(text = "\u2026") }
            }

            // The animated dots always come last whenever the row is active.
            item { AnimatedEllipsis() }
        }
    }
}
