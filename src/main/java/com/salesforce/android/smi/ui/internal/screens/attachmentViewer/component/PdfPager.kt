/*
 * Shows a PDF file as a vertical pager with one zoomable viewport per page, sized by the file's
 * page count. Each page reports its zoom scale, which turns pager swiping off whenever the scale
 * is not exactly 1 and is also passed on to the caller. When the page count is missing or zero,
 * nothing is composed.
 */
package com.salesforce.android.smi.ui.internal.screens.attachmentViewer.component

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.salesforce.android.smi.ui.internal.common.domain.extensions.asPdfPageReference
import com.salesforce.android.smi.ui.internal.common.domain.extensions.pdfPageCount
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import java.io.File

/**
 * Turns the page index into an attachment reference through the current context and shows it in a
 * full-size AttachmentViewport, passing the callbacks and label through unchanged.
 */
@Composable
private fun PdfPage(
    file: File,
    page: Int,
    onZoomChanged: (Float) -> Unit,
    onClick: () -> Unit,
    contentDescription: String? = null
) {
    val context = LocalContext.current

    AttachmentViewport(
        modifier = Modifier.fillMaxSize(),
        attachment = context.asPdfPageReference(file, page),
        onZoomChanged = onZoomChanged,
        onClick = onClick,
        contentDescription = contentDescription
    )
}

@Composable
fun PdfPager(
    modifier: Modifier = Modifier,
    file: File,
    onZoomChanged: (Float) -> Unit = {},
    onClick: () -> Unit = {},
    contentDescription: String? = null
) {
    // Paging is only enabled while the current page is not zoomed.
    var enablePager by remember { mutableStateOf(true) }

    // Retrieve the page count.
    val pageCount = file.pdfPageCount ?: 0
    // A null page count was mapped to 0 above, so this guard skips creating pager state and
    // composing pages.
    if (pageCount > 0) {
        // Compose a [VerticalPager] with [PdfPage] items.
        val pagerState = rememberPagerState { pageCount }
        // Page labels append the zero-based index, so a description of "Report" reads "Report - 2"
        // on the third page.
        VerticalPager(
            state = pagerState,
            modifier = modifier,
            userScrollEnabled = enablePager,
        ) { page ->
            PdfPage(
                file = file,
                page = page,
                onZoomChanged = { scale ->
                    enablePager = scale == 1f
                    onZoomChanged(scale)
                },
                onClick = onClick,
                contentDescription = contentDescription?.let{ "$contentDescription - $page" }
            )
        }
    }
}

@ExcludeFromJacocoGeneratedReport
@Preview
@Composable
private fun PdfPagerPreview() {
    // The preview only applies the theme and renders no pager content.
    SMITheme {
    }
}
