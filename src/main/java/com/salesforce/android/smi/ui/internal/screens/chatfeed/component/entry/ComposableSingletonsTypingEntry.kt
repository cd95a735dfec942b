/*
 * Builds a typing indicator as composable lambdas: an avatar, an animated ellipsis, and a
 * non-local MessageBubble tagged TYPING_ANIMATION that wraps the ellipsis. The bubble has zero
 * content padding and start padding of SMIDimens.Padding.dp4. The avatar and bubble lambdas need a
 * LazyItemScope receiver.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.salesforce.android.smi.ui.internal.common.component.ParticipantMoreAvatar
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common.AnimatedEllipsis
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common.MessageBubble
import com.salesforce.android.smi.ui.internal.theme.SMIDimens

private fun typingEntryLambda1(): @Composable LazyItemScope.() -> Unit = {
    ParticipantMoreAvatar()
}

private fun typingEntryLambda2(): @Composable () -> Unit = {
    AnimatedEllipsis()
}

// Message bubble showing the typing animation
private fun typingEntryLambda3(lambda2: @Composable () -> Unit): @Composable LazyItemScope.() -> Unit = {
    MessageBubble(
        modifier = Modifier
            .testTag("TYPING_ANIMATION")
            .padding(start = SMIDimens.Padding.dp4),
        isLocal = false,
        contentPadding = PaddingValues(SMIDimens.zero),
    ) {
        // Runs whichever lambda was passed in; the object passes lambda_2, so the bubble shows the
        // ellipsis.
        lambda2()
    }
}

object ComposableSingletonsTypingEntry {
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = typingEntryLambda1()

    internal val lambda_2: @Composable () -> Unit = typingEntryLambda2()

    /**
     * lambda_2 must stay declared above this line, because object properties initialize in order
     * and reading it earlier would pass null.
     */
    internal val lambda_3: @Composable LazyItemScope.() -> Unit = typingEntryLambda3(
        lambda2 = lambda_2,
    )
}
