package com.salesforce.android.smi.ui.internal.common.domain.extensions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.foundation.gestures.calculateCentroidSize
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.positionChanged

import com.salesforce.android.smi.ui.internal.theme.SMIDimens

import kotlin.math.PI
import kotlin.math.abs

/**
 * Simplify the visible or hidden modifier chains. It will either display the modifier or it'll
 * set the height to a single stroke and then the function can be ignored in the chain. Demo below shows the non-visible case
 *
 * Column(Modifier.border(1.dp, Black)) {
 *      Box(Modifier.height(100.dp).background(Red).border(1.dp, Black))
 *      Box(Modifier.visible(
 *           condition = { isVisible },
 *           function = { height(200.dp).background(Blue) })
 *      )
 *      Box(Modifier.height(100.dp).background(Green).border(1.dp, Black))
 * }
 */
fun Modifier.visible(isVisible: Boolean, function: Modifier.() -> Modifier): Modifier {
    return visible(condition = { isVisible }, function)
}

/**
 * Simplify the visible or hidden modifier chains. It will either display the modifier or it'll
 * set the height to a single stroke and then that function can be ignored in the chain. Demo below shows the non-visible case
 *
 * Column(Modifier.border(1.dp, Black)) {
 *      Box(Modifier.height(100.dp).background(Red).border(1.dp, Black))
 *      Box(Modifier.visible(
 *           condition = { isVisible },
 *           function = { height(200.dp).background(Blue) })
 *      )
 *      Box(Modifier.height(100.dp).background(Green).border(1.dp, Black))
 * }
 */
fun Modifier.visible(condition: () -> Boolean, function: Modifier.() -> Modifier): Modifier {
    // Hidden content keeps one stroke of height instead of zero, so the slot stays laid out and
    // everything in `function` is dropped.
    return then(if (condition()) function() else Modifier.height(SMIDimens.Stroke.dp1))
}

private fun consumeEvent(state: TransformGestureState, event: PointerEvent) {
    if (state.shouldConsume) {
        event.changes.forEach {
            if (it.positionChanged()) {
                it.consume()
            }
        }
    }
}

/**
 * Fork of detectTransformGestures that exposes the key internal to let the detecting to only happen
 * when there are multiple pointers.
 */
suspend fun PointerInputScope.detectMultiplePointerTransformGestures(
    panZoomLock: Boolean = false,
    predicate: (PointerEvent) -> Boolean = { true },
    shouldConsume: Boolean = true,
    onGesture: (centroid: Offset, pan: Offset, zoom: Float, rotation: Float) -> Unit
) {
    awaitEachGesture {
        val state = TransformGestureState(
            touchSlop = viewConfiguration.touchSlop,
            shouldConsume = shouldConsume,
            panZoomLock = panZoomLock
        )
        // requireUnconsumed = false lets a down already consumed by another handler still start a
        // gesture.
        awaitFirstDown(requireUnconsumed = false)
        var event: PointerEvent = awaitPointerEvent()

        do {
            // Any consumed change or a rejected predicate cancels the gesture, and the loop exits
            // for this gesture; nothing more is reported until the next down.
            val canceled = event.changes.any { it.isConsumed } || !predicate(event)

            if (!canceled) {
                val transformDiff = TransformDiffState(event)
                // Order matters: the event that first crosses the slop is also reported by
                // pastStop.
                pastTouchSlop(state, event, transformDiff)
                pastStop(state, event, transformDiff, onGesture)
            }
            // The gesture ends once every pointer is up.
            val keepGoing = !canceled && event.changes.any { it.pressed }
            if (keepGoing) {
                event = awaitPointerEvent()
            }
        } while (keepGoing)
    }
}

private fun motionGreaterThanSlop(event: PointerEvent, state: TransformGestureState) {
    val centroidSize = event.calculateCentroidSize(useCurrent = false)
    // Turns the zoom ratio into pixels of finger travel, e.g. zoom 1.1 with centroid size 100
    // gives 10.
    val zoomMotion = abs(1 - state.zoom) * centroidSize
    val rotationMotion =
        abs(state.rotation * PI.toFloat() * centroidSize / 180f)
    val panMotion = state.pan.getDistance()

    if (zoomMotion > state.touchSlop ||
        rotationMotion > state.touchSlop ||
        panMotion > state.touchSlop
    ) {
        state.pastTouchSlop = true
        // Lock applies only when rotation alone stayed under the slop.
        state.lockedToPanZoom = state.panZoomLock && rotationMotion < state.touchSlop
    }
}

private fun pastStop(
    state: TransformGestureState,
    event: PointerEvent,
    transformDiff: TransformDiffState,
    onGesture: (centroid: Offset, pan: Offset, zoom: Float, rotation: Float) -> Unit
) {
    if (state.pastTouchSlop) {
        val centroid = event.calculateCentroid(useCurrent = false)
        // When locked, rotation is always reported as 0 for the rest of the gesture.
        val effectiveRotation = if (state.lockedToPanZoom) 0f else transformDiff.rotationChange

        // Events with no effective change are not reported.
        if (effectiveRotation != 0f ||
            transformDiff.zoomChange != 1f ||
            transformDiff.panChange != Offset.Zero
        ) {
            onGesture(centroid, transformDiff.panChange, transformDiff.zoomChange, effectiveRotation)
        }
        // Only position changes are consumed, and only after the slop is crossed.
        consumeEvent(state, event)
    }
}

private fun pastTouchSlop(
    state: TransformGestureState,
    event: PointerEvent,
    transformDiff: TransformDiffState
) {
    // Totals build up only until the slop is crossed; after that each event's changes are reported
    // directly.
    if (!state.pastTouchSlop) {
        state.zoom *= transformDiff.zoomChange
        state.rotation += transformDiff.rotationChange
        state.pan += transformDiff.panChange

        motionGreaterThanSlop(event, state)
    }
}

/**
 * Adds clickable with no indication.
 */
fun Modifier.subtleClickable(onClick: () -> Unit) = composed {
    // Remembered so the same interaction source survives recomposition; `composed` is needed
    // because `remember` must run in composition.
    val interactionSource = remember { MutableInteractionSource() }
    this.clickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = onClick
    )
}
