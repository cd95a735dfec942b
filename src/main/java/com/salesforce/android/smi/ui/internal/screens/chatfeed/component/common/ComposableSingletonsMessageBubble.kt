/*
 * Defines fixed composable lambdas that render MessageBubble and MessageBubblePlaceholder in
 * several layouts. Text lambdas fill the content slot of the bubble lambdas, and red boxes holding
 * an error icon fill the leadingContent slot. Each bubble layout appears twice, once with isLocal
 * false and once with true, so both sides can be compared with the same content.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.icons

internal val messageBubbleLambda1: @Composable () -> Unit = { Text("Hello World") }

internal val messageBubbleLambda2: @Composable () -> Unit = {
    MessageBubble(isLocal = false, content = messageBubbleLambda1)
}

internal val messageBubbleLambda3: @Composable () -> Unit = { Text("Hello World") }

internal val messageBubbleLambda4: @Composable () -> Unit = {
    MessageBubble(isLocal = true, content = messageBubbleLambda3)
}

/**
 * Because background comes before padding, the red fill also covers the 12dp padding.
 * fillMaxHeight stretches the box to the bubble's height, and the icon is centred inside it. A
 * null contentDescription means accessibility services do not describe the icon.
 */
internal val messageBubbleLambda5: @Composable () -> Unit = {
    Box(
        modifier = Modifier.background(Color.Red).padding(SMIDimens.Padding.dp12)
            .fillMaxHeight(),
        contentAlignment = Alignment.Center,
    ) { Icon(MaterialTheme.icons.error, contentDescription = null,) }
}

/**
 * Each letter sits on its own line, which makes the bubble tall enough to show the leading box
 * stretching to match its height.
 */
internal val messageBubbleLambda6: @Composable () -> Unit = { Text("H\ne\nl\nl\no\nW\no\nr\nl\nd") }

internal val messageBubbleLambda7: @Composable () -> Unit = {
    MessageBubble(
        isLocal = false,
        leadingContent = messageBubbleLambda5,
        content = messageBubbleLambda6,
    )
}

/**
 * Draws the same red error box as messageBubbleLambda5, used here as the leading content of the
 * local bubble.
 */
internal val messageBubbleLambda8: @Composable () -> Unit = {
    Box(
        modifier = Modifier.background(Color.Red).padding(SMIDimens.Padding.dp12)
            .fillMaxHeight(),
        contentAlignment = Alignment.Center,
    ) { Icon(MaterialTheme.icons.error, contentDescription = null,) }
}

internal val messageBubbleLambda9: @Composable () -> Unit = { Text("H\ne\nl\nl\no\nW\no\nr\nl\nd") }

internal val messageBubbleLambda10: @Composable () -> Unit = {
    MessageBubble(
        isLocal = true,
        leadingContent = messageBubbleLambda8,
        content = messageBubbleLambda9,
    )
}

/**
 * Sizes the placeholder at 256 by 48 from the SMIDimens size constants. Only the first argument
 * differs from messageBubbleLambda12.
 */
internal val messageBubbleLambda11: @Composable () -> Unit = {
    MessageBubblePlaceholder(true, SMIDimens.Size.dp256, SMIDimens.Size.dp48)
}

internal val messageBubbleLambda12: @Composable () -> Unit = {
    MessageBubblePlaceholder(false, SMIDimens.Size.dp256, SMIDimens.Size.dp48)
}
