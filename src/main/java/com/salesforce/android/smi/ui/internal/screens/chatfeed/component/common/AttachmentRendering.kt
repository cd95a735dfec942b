/*
 * Renders an attachment image through Coil's AsyncImage with the loader taken from the context,
 * tinting what is drawn with the chat feed placeholder background color until a load succeeds. The
 * second overload adds double-tap and multi-pointer zoom, rotate and pan. Double-taps and gestures
 * write scale, rotation and offset into remembered state, graphicsLayer draws from that state, and
 * a LaunchedEffect reports each change to onTransformChanged. The private handle functions turn
 * one gesture step into new values, and each returns the old value when its feature is disabled.
 * Pan bounds depend on the size recorded by onSizeChanged and on the container size.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntSize
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.salesforce.android.smi.ui.internal.common.domain.extensions.detectMultiplePointerTransformGestures
import com.salesforce.android.smi.ui.internal.common.domain.imageLoader.imageLoader
import com.salesforce.android.smi.ui.internal.theme.branding
import com.salesforce.android.smi.ui.internal.theme.icons

@Composable
internal fun AttachmentRendering(
    modifier: Modifier = Modifier,
    attachment: Any?,
    contentScale: ContentScale = ContentScale.FillWidth,
    placeholder: Painter = MaterialTheme.icons.placeholderImage,
    error: Painter? = placeholder,
    contentDescription: String? = null
) {
    // Only onSuccess sets this to true, so a failed load keeps the tint on the error painter as
    // well.
    val isDisplayed = remember { mutableStateOf(false) }
    val context = LocalContext.current
    val imageLoader = context.imageLoader

    val colorFilter = if (!isDisplayed.value) ColorFilter.tint(MaterialTheme.branding.chatFeed.placeholderBackground) else null

    // A null attachment gives a null model rather than a request, so the image falls to the
    // placeholder or error painter.
    AsyncImage(
        modifier = modifier,
        model = attachment?.let {
            ImageRequest.Builder(context)
                .data(it)
                .crossfade(true)
                .build()
        },
        contentDescription = contentDescription,
        imageLoader = imageLoader,
        placeholder = placeholder,
        error = error,
        onSuccess = {
            isDisplayed.value = true
        },
        contentScale = contentScale,
        colorFilter = colorFilter
    )
}

@Composable
internal fun AttachmentRendering(
    modifier: Modifier = Modifier,
    attachment: Any?,
    contentScale: ContentScale = ContentScale.Fit,
    placeholder: Painter = MaterialTheme.icons.placeholderImage,
    error: Painter? = placeholder,
    contentDescription: String? = null,
    enableZoom: Boolean,
    enableRotate: Boolean,
    enablePan: Boolean,
    containerConstraints: IntSize,
    onTransformChanged: ((scale: Float, offset: Offset, rotation: Float) -> Unit)? = null,
    onClick: ()-> Unit = {},
    maxScale: Float = 4f,
) {
    val interactionSource = remember { MutableInteractionSource() }
    val isDisplayed = remember { mutableStateOf(false) }

    // With every transform disabled, this draws the plain overload with this overload's
    // contentScale. onClick and onTransformChanged are never called on this path.
    if (!enableZoom && !enableRotate && !enablePan) {
        AttachmentRendering(
            modifier = modifier,
            contentDescription = contentDescription,
            attachment = attachment,
            placeholder = placeholder,
            error = error,
            contentScale = contentScale
        )
        return
    }

    val context = LocalContext.current
    val imageLoader = context.imageLoader

    // Captured at composition. containerConstraints is a pointerInput key, so the gesture block
    // restarts and sees new values when the container changes.
    val maxImageWidth = containerConstraints.width    // x axis
    val maxImageHeight = containerConstraints.height  // y axis


    // Scale 1, rotation 0 and a zero offset are the identity transform. These values survive
    // recomposition and are reset only by a double-tap while zoomed in.
    val scale = remember { mutableFloatStateOf(1f) }
    val rotation = remember { mutableFloatStateOf(0f) }
    val offset = remember { mutableStateOf(Offset.Zero) }
    val size = remember { mutableStateOf(IntSize.Zero) }

    // The effect relaunches whenever any of the three values changes, so the callback gets every
    // new transform, including resets.
    LaunchedEffect(scale.floatValue, rotation.floatValue, offset.value) {
        onTransformChanged?.invoke(scale.floatValue, offset.value, rotation.floatValue)
    }

    val sizeModifier = Modifier
        .fillMaxSize()
        .clipToBounds()
        .combinedClickable(
            interactionSource = interactionSource,
            indication = null,
            onDoubleClick = remember(maxScale) {
                {
                    // A double-tap while zoomed in restores the identity transform. Otherwise it
                    // doubles the scale, clamped to maxScale: 1 becomes 2, or 1.5 if maxScale is
                    // 1.5.
                    if (scale.floatValue > 1f) {
                        rotation.floatValue = 0f
                        offset.value = Offset.Zero
                        scale.floatValue = 1f
                    } else {
                        scale.floatValue = (scale.floatValue * 2).coerceIn(1f, maxScale)
                    }
                }
            },
            onClick = { onClick.invoke() }
        )
        .graphicsLayer(
            scaleX = scale.floatValue,
            scaleY = scale.floatValue,
            translationX = offset.value.x,
            translationY = offset.value.y,
            rotationZ = rotation.floatValue
        )
        .pointerInput(enableZoom, enableRotate, enablePan, maxScale, containerConstraints) {
            // The predicate accepts an event only when the image is already zoomed in or exactly
            // two pointers changed.
            detectMultiplePointerTransformGestures(
                predicate = {
                    scale.floatValue > 1f || it.changes.size == 2
                },
                shouldConsume = true
            ) { _, panChange, zoomChange, rotationChange ->
                scale.floatValue = handleZoom(enableZoom, scale.floatValue, zoomChange, maxScale)
                // Scale is updated first so that handlePan below scales the pan step and its
                // bounds with the new zoom.
                rotation.floatValue = handleRotate(enableRotate, rotation.floatValue, rotationChange)
                offset.value = handlePan(enablePan, offset.value, panChange, scale.floatValue, size.value, maxImageWidth, maxImageHeight)
            }
        }
        .onSizeChanged {
            // Holds the measured size that handlePan uses to bound the offset. It stays zero until
            // the first measurement.
            size.value = it
        }

    val colorFilter = if (!isDisplayed.value) ColorFilter.tint(MaterialTheme.branding.chatFeed.placeholderBackground) else null

    AsyncImage(
        modifier = sizeModifier,
        model = attachment?.let {
            ImageRequest.Builder(context)
                .data(it)
                .crossfade(true)
                .build()
        },
        contentDescription = contentDescription,
        imageLoader = imageLoader,
        placeholder = placeholder,
        error = error,
        onSuccess = {
            isDisplayed.value = true
        },
        contentScale = contentScale,
        colorFilter = colorFilter
    )

}

/**
 * Clamps the offset so that a zoomed image can only move within limits that grow with scale.
 */
private fun handlePan(
    enablePan: Boolean,
    offset: Offset,
    offsetChange: Offset,
    scale: Float,
    size: IntSize,
    maxImageWidth: Int,
    maxImageHeight: Int
): Offset {
    if (!enablePan) {
        return offset
    }
    // The step is multiplied by scale, so a 10px drag at scale 2 moves 20px.
    val newOffset = (offset + offsetChange * scale)

    // For width 800, container 1000 and scale 3: (800 - 100) * 2 / 2 = 700, so x stays in [-700,
    // 700]. At scale 1 the limit is 0, which pins the offset to zero.
    val offsetX = (size.width - (maxImageWidth - size.width) / 2f) * (scale - 1) / 2f
    val offsetY = (size.height - (maxImageHeight - size.height) / 2f) * (scale - 1) / 2f

    // Bounds collapse to zero when the computed limit is negative
    return Offset(
        x = newOffset.x.coerceIn((-offsetX).coerceAtMost(0f), offsetX.coerceAtLeast(0f)),
        y = newOffset.y.coerceIn((-offsetY).coerceAtMost(0f), offsetY.coerceAtLeast(0f))
    )
}

private fun handleRotate(
    enableRotate: Boolean,
    rotation: Float,
    rotationChange: Float
): Float {
    if (!enableRotate) {
        return rotation
    }

    // Rotation adds up without wrapping or clamping.
    return rotation + rotationChange
}

private fun handleZoom(
    enableZoom: Boolean,
    scale: Float,
    zoomChange: Float,
    maxScale: Float
): Float {
    if (!enableZoom) {
        return scale
    }

    // For scale 3, zoomChange 1.5 and maxScale 4, the product 4.5 is clamped to 4. Pinching below
    // 1 stops at 1.
    return (scale * zoomChange).coerceIn(1f, maxScale)
}
