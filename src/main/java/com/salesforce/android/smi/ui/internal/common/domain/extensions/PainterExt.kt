package com.salesforce.android.smi.ui.internal.common.domain.extensions

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter

/**
 * [Color.Unspecified] if [this] must retain its color (i.e. [BitmapPainter]); or [color] if tintable.
 */
public fun Painter.tintable(color: Color): Color =
    if (this is BitmapPainter) {
        // Unspecified leaves bitmap pixels as drawn. A tint would flatten the whole image to one
        // color.
        Color.Unspecified
    } else {
        color
    }

/**
 * [Color.Unspecified] if [this] [Painter] must retain its color (i.e. [BitmapPainter]); or [Color] if tintable.
 */
public fun Color.tintable(painter: Painter): Color = painter.tintable(this)
