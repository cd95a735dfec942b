/*
 * Draws a three-dot typing indicator whose dots fade between full and partial opacity in a
 * staggered wave. AnimatedEllipsis lays out three AnimatedDot calls that share size, color and
 * duration and differ only in start offset. Each dot holds its own alpha state and animation, so
 * the dots never coordinate at runtime. The preview shows the defaults.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp

import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import com.salesforce.android.smi.ui.internal.theme.branding

/**
 * To display a pulsating Ellipsis with a [durationMillis] tween animation
 */
@Composable
public fun AnimatedEllipsis(
    size: Dp = SMIDimens.Icon.dp20,
    color: Color = MaterialTheme.branding.chatFeed.typingIndicatorText,
    durationMillis: Int = 500,
) {
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // The offsets 0, durationMillis / 2 and durationMillis stagger the dots; with the default
        // 500 ms they start at 0, 250 and 500 ms, so each dot lags the previous one by half a
        // fade.
        AnimatedDot(
            color = color,
            size = size,
            durationMillis = durationMillis,
            initialStartOffset = StartOffset(0)
        )
        AnimatedDot(
            color = color,
            size = size,
            durationMillis = durationMillis,
            initialStartOffset = StartOffset(durationMillis / 2)
        )
        AnimatedDot(
            color = color,
            size = size,
            durationMillis = durationMillis,
            initialStartOffset = StartOffset(durationMillis)
        )
    }
}

@Composable
private fun AnimatedDot(
    modifier: Modifier = Modifier,
    color: Color,
    size: Dp,
    durationMillis: Int,
    startAlpha: Float = 1.0f,
    endAlpha: Float = 0.4f,
    initialStartOffset: StartOffset = StartOffset(0)
) {
    // The target starts at startAlpha, so on first composition the dot is drawn fully opaque and
    // no animation is running yet.
    val targetAlpha = remember { mutableFloatStateOf(startAlpha) }
    // Because the spec is infiniteRepeatable with Reverse, once the target changes the value
    // swings between startAlpha and endAlpha forever, for example 1.0 to 0.4 and back, taking
    // durationMillis each way.
    val dotAlphaAnimated by animateFloatAsState(
        targetValue = targetAlpha.floatValue, animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = durationMillis),
            repeatMode = RepeatMode.Reverse,
            initialStartOffset = initialStartOffset
        ), label = "TypingIndicatorAnimation"
    )
    // Keyed on Unit, this runs once after the dot enters composition; changing the target here is
    // what starts the animation, and without it the alpha would stay at startAlpha.
    LaunchedEffect(Unit) {
        targetAlpha.floatValue = endAlpha
    }
    Canvas(modifier = modifier
        .size(size)
        .padding(SMIDimens.Padding.dp4)) {
        // drawCircle's default radius is half the canvas's smaller dimension, so the dot fills the
        // square left after padding.
        drawCircle(color = color.copy(alpha = dotAlphaAnimated))
    }
}

@ExcludeFromJacocoGeneratedReport
@Composable
@Preview
private fun AnimatedEllipsisPreview() {
    // Renders the default size, color and 500 ms timing inside SMITheme.
    SMITheme {
        AnimatedEllipsis()
    }
}
