package com.salesforce.android.smi.ui.internal.screens.chatfeed.component

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common.MessageBubble
import com.salesforce.android.smi.ui.internal.theme.SMIDimens

/**
 * Bubble shapes of a participant's message in a run: a start edge joined to the message before.
 */
internal enum class ParticipantContainerShape(val shape: Shape) {
    JoinedStart(
        RoundedCornerShape(
            topStart = SMIDimens.Radius.dp4,
            topEnd = SMIDimens.Radius.dp16,
            bottomEnd = SMIDimens.Radius.dp16,
            bottomStart = SMIDimens.Radius.dp4,
        )
    ),
}

/**
 * A message the app itself shows in the feed, drawn as a received bubble.
 */
@Composable
internal fun SystemGeneratedResponse(
    text: String,
    shape: ParticipantContainerShape,
) {
    MessageBubble(isLocal = false, shape = shape.shape) {
        Text(text = text, style = MaterialTheme.typography.bodyMedium)
    }
}
