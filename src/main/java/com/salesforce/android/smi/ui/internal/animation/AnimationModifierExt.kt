/*
 * Paints a moving gradient band over a shape as a loading shimmer. An infinite transition drives
 * one float from 0 to shimmerWidth + durationMillis. On each frame the gradient's start and end x
 * positions are offset from that float, so the band slides across the element.
 */
package com.salesforce.android.smi.ui.internal.animation

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import com.salesforce.android.smi.ui.internal.theme.SMIDimens

internal fun Modifier.shimmerBackground(
    color: Color,
    shape: Shape = RoundedCornerShape(SMIDimens.Radius.dp16),
    gradientScale: List<Float> = listOf(1f, 0.5f, 0.3f, 0.5f, 1f),
    repeatMode: RepeatMode = RepeatMode.Restart,
    shimmerWidth: Int = 500,
    shimmerAngle: Float = 45f,
    durationMillis: Int = 1000,
): Modifier {
    // composed lets each element that uses this modifier keep its own remembered transition.
    return composed {
        val transition = rememberInfiniteTransition(label = "ShimmerEffectAnimation")

        // With the defaults the value runs linearly from 0 to 1500 over 1000 ms. With Restart it
        // jumps back to 0 after each pass.
        val translateAnimation by transition.animateFloat(
            initialValue = 0f,
            targetValue = (shimmerWidth + durationMillis).toFloat(),
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = durationMillis, easing = LinearEasing), repeatMode = repeatMode
            ),
            label = "ShimmerEffectAnimation"
        )

        // The band is shimmerWidth wide: with the defaults it starts at x -500 to 0 and ends at x
        // 1000 to 1500. shimmerAngle is used as the end point's y offset. Each gradientScale entry
        // becomes the alpha of color, so the defaults fade to 0.3 in the middle.
        background(
            brush = Brush.linearGradient(
                colors = gradientScale.map { color.copy(alpha = it) },
                start = Offset(translateAnimation - shimmerWidth, 0f),
                end = Offset(translateAnimation, shimmerAngle)
            ),
            shape = shape
        )
    }
}
