package com.salesforce.android.smi.ui.internal.common.domain.extensions

import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateRotation
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEvent

/**
 *  The [TransformDiffState] class represents the delta of the transformation of an image state between two pointer events (eg. fingers touching the screen).
 *  This represents the *relative* change between those two pointer event, NOT the total image transformation.
 *
 *  @param zoomChange: zoom change
 *  @param rotationChange: rotation angle change
 *  @param panChange: offset (Offset) in px on both axes X and Y
 */
internal data class TransformDiffState(
    val zoomChange: Float,
    val rotationChange: Float,
    val panChange: Offset,
) {
    /**
     * Each value covers this event only. Zoom is a factor, with 1 meaning no change. Rotation is
     * in degrees and pan is in pixels.
     */
    constructor(event: PointerEvent) : this(
        zoomChange = event.calculateZoom(),
        rotationChange = event.calculateRotation(),
        panChange = event.calculatePan(),
    )
}
