/*
 * Shows one attachment full-screen for zooming and panning, and reports zoom changes and taps back
 * to the caller. Both AttachmentViewport overloads read the space they are given through a shared
 * BoxWithConstraints container and pass it, along with the attachment, to AttachmentRendering.
 * Rotation is turned off.
 */
package com.salesforce.android.smi.ui.internal.screens.attachmentViewer.component

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntSize

import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common.AttachmentRendering
import com.salesforce.android.smi.ui.internal.theme.SMITheme

import java.io.File

@Composable
fun AttachmentViewport(
  modifier: Modifier = Modifier,
  file: File,
  onZoomChanged: (Float) -> Unit,
  onClick: () -> Unit,
  contentDescription: String? = null,
) {
  AttachmentPreviewContainer(modifier = modifier) {
    // The container's maximum constraints become the box the attachment is fitted into, so a
    // 1080×1920 px area gives IntSize(1080, 1920).
    val size = IntSize(constraints.maxWidth, constraints.maxHeight)
    // The transform callback is remembered with onZoomChanged as its key, so a new wrapper is
    // built only when that callback changes.
    AttachmentRendering(
      attachment = file,
      contentDescription = contentDescription,
      enableZoom = true,
      enableRotate = false,
      enablePan = true,
      containerConstraints = size,
      // Only the zoom level is forwarded; pan offset and rotation are ignored.
      onTransformChanged = remember(onZoomChanged) { { zoom: Float, _: Offset, _: Float -> onZoomChanged(zoom) } },
      onClick = onClick,
    )
  }
}

/**
 * Same as the File overload, but the attachment is any object and goes to AttachmentRendering
 * unchanged.
 */
@Composable
fun AttachmentViewport(
  modifier: Modifier = Modifier,
  attachment: Any?,
  onZoomChanged: (Float) -> Unit,
  onClick: () -> Unit,
  contentDescription: String? = null,
) {
  AttachmentPreviewContainer(modifier = modifier) {
    val size = IntSize(constraints.maxWidth, constraints.maxHeight)
    AttachmentRendering(
      attachment = attachment,
      contentDescription = contentDescription,
      enableZoom = true,
      enableRotate = false,
      enablePan = true,
      containerConstraints = size,
      // Only the zoom level is forwarded; pan offset and rotation are ignored.
      onTransformChanged = remember(onZoomChanged) { { zoom: Float, _: Offset, _: Float -> onZoomChanged(zoom) } },
      onClick = onClick,
    )
  }
}

@Composable
private fun AttachmentPreviewContainer(
  modifier: Modifier = Modifier,
  content: @Composable BoxWithConstraintsScope.() -> Unit,
) {
  // fillMaxSize is chained after the caller's modifier, and Alignment.Center centres content
  // smaller than the box.
  BoxWithConstraints(
    modifier = modifier.fillMaxSize(),
    contentAlignment = Alignment.Center,
    content = content,
  )
}

@Preview
@Composable
@ExcludeFromJacocoGeneratedReport
private fun AttachmentViewportPreview() {
  // The preview draws only the theme with no attachment inside.
  SMITheme {
  }
}
