package com.salesforce.android.smi.ui.internal.common.domain.extensions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import androidx.annotation.VisibleForTesting
import coil.size.Dimension
import coil.size.Size
import coil.size.pxOrElse
import com.salesforce.android.smi.ui.internal.common.domain.imageLoader.pdf.PdfPageReference
import java.io.File
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.math.min
import kotlin.math.pow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 *  The number of megabytes in bytes.
 *  1 MB = 1.0 x 10^6 bytes.
 */
private val MB_TO_BYTES = 10.0.pow(6.0)
/**
 * This config sets the 4-bytes-per-pixel cost checked against maxFileSize.
 */
private val bitmapConfig = Bitmap.Config.ARGB_8888
private val logger = Logger.getLogger("PdfRendererExt")

/**
 * Extension function to get a [PdfPageReference] for a given [Uri] and page number.
 *
 * @param pageNumber The page number in the PDF (zero-based)
 * @return A [PdfPageReference] object referencing the specified PDF page
 */
internal fun Uri.asPdfPageReference(pageNumber: Int): PdfPageReference = PdfPageReference(this, pageNumber)

/**
 * Extension function to open a [PdfRenderer] for a given PDF file URI.
 *
 * @return An initialized [PdfRenderer] instance, or null if the file could not be opened
 */
private fun Context.openPdfRenderer(uri: Uri): PdfRenderer? {
    return try {
        // Returns null or throws for an unreadable URI, and PdfRenderer throws for non-PDF
        // content; every such case becomes null.
        val fileDescriptor = contentResolver.openFileDescriptor(uri, "r")
        fileDescriptor?.let {
            try {
                PdfRenderer(it)
            } catch (e: Exception) {
                it.close()
                throw e
            }
        }
    } catch (e: Exception) {
        null
    }
}

internal suspend fun Context.renderPdfPage(pdfPageReference: PdfPageReference, requestedSize: Size): Drawable? {
    return withContext(Dispatchers.IO) {
        // Null when the URI cannot be opened or the page index is out of range.
        val renderer = openPdfRenderer(pdfPageReference.uri) ?: return@withContext null
        try {
            val page = renderer.safeOpenPage(pdfPageReference.pageNumber) ?: return@withContext null
            renderPdfPage(page, requestedSize)
        } finally {
            renderer.safeClose()
        }
    }
}

private fun PdfRenderer.safeClose() {
    try {
        close()
    } catch (e: Exception) {
        logger.log(Level.WARNING, "Failed to close PdfRenderer: ${e.message}")
    }
}

/**
 * Extension function to get a [PdfPageReference] for a given [File] and page number.
 *
 * This utilizes the [Context.getContentUri] extension to obtain the content URI from the file.
 *
 * @param file The [File] object representing the PDF file
 * @param pageNumber The page number in the PDF (zero-based)
 * @return A [PdfPageReference] object referencing the specified PDF page, or null if the URI could not be obtained
 */
internal fun Context.asPdfPageReference(file: File, pageNumber: Int): PdfPageReference? {
    val uri = getContentUri(file)
    return uri?.let { PdfPageReference(it, pageNumber) }
}

/**
 * Suspend function to render a PDF page as a [Drawable] at the requested size.
 */
private suspend fun Context.renderPdfPage(
    page: PdfRenderer.Page,
    requestedSize: Size,
    maxFileSize: Int = 30,
): Drawable? {
    return withContext(Dispatchers.IO) {
        try {
            // Create the bitmap and render the PDF page into it
            val scaledSize = toScaledSize(requestedSize, page)
            // Both sides are always Pixels here, so the 0 fallback is never reached. A 0-sized
            // side, for example from truncation, makes createBitmap throw, and the catch below
            // returns null.
            val bitmap = Bitmap.createBitmap(
                scaledSize.width.pxOrElse { 0 },
                scaledSize.height.pxOrElse { 0 },
                bitmapConfig,
            )

            runBlocking {
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            }
            logger.log(Level.INFO, "Closed page: ${page.index}")
            // The pixels are already in the bitmap, so the page can be closed before the bitmap is
            // used.
            page.safeClose()

            // Check the fileSize of the generated bitmap
            val fileSizeInMb = bitmap.allocationByteCount / MB_TO_BYTES
            logger.log(Level.INFO, "Bitmap fileSize: $fileSizeInMb MB")
            logger.log(Level.INFO, "Bitmap resolution: ${bitmap.width}x${bitmap.height}")
            // The throw is caught below, so an oversized page yields null rather than an error.
            if (fileSizeInMb > maxFileSize) {
                throw Exception("Generated bitmap too large: $fileSizeInMb MB")
            }

            // Create BitmapDrawable for scaling
            val resources = this@renderPdfPage.resources
            val result = BitmapDrawable(resources, bitmap)
            return@withContext result
        } catch (e: Exception) {
            logger.log(Level.WARNING, e.message)
            page.safeClose()
            return@withContext null
        }
    }
}

private fun File.openPdfRenderer(): PdfRenderer? {
    return try {
        val fileDescriptor = ParcelFileDescriptor.open(this, ParcelFileDescriptor.MODE_READ_ONLY)
        try {
            PdfRenderer(fileDescriptor)
        } catch (e: Exception) {
            fileDescriptor.close()
            throw e
        }
    } catch (e: Exception) {
        return null
    }
}

private fun PdfRenderer.Page.safeClose() {
    try {
        close()
    } catch (e: Exception) {
        logger.log(Level.WARNING, "Failed to close Page: ${e.message}")
    }
}

/**
 * Extension property to get the number of pages in a PDF file.
 *
 * @return The total number of pages in the PDF file, or null if it could not be opened
 */
internal val File.pdfPageCount: Int?
    get() {
        val renderer = openPdfRenderer() ?: return null
        val pageCount = renderer.pageCount
        // The count is read before closing, and a failed close is only logged.
        renderer.safeClose()
        return pageCount
    }

private fun PdfRenderer.safeOpenPage(index: Int): PdfRenderer.Page? {
    return try {
        // Logged before opening, so failed attempts are logged too.
        logger.log(Level.INFO, "Opened page: $index")
        openPage(index)
    } catch (e: Exception) {
        logger.log(Level.WARNING, "Failed to open page: ${e.message}")
        null
    }
}

/**
 * Internal only so tests can call it.
 */
@VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
internal fun Context.toScaledSize(requestedSize: Size, page: PdfRenderer.Page): Size {
    val requestedHeight = requestedSize.height
    val requestedWidth = requestedSize.width
    return when {
        requestedHeight is Dimension.Pixels && requestedWidth is Dimension.Pixels -> {
            // Fit the whole page inside both bounds while keeping its aspect ratio. For example, a
            // 600x800 page into 300x300 gives scale min(0.5, 0.375) = 0.375, so 225x300.
            val scale = min(requestedWidth.px.toFloat() / page.width, requestedHeight.px.toFloat() / page.height)
            val width = page.width * scale
            val height = page.height * scale

            // toInt truncates, so a side can come out one pixel short, or 0 for a very small
            // scale.
            Size(width.toInt(), height.toInt())
        }
        requestedHeight is Dimension.Pixels -> {
            // Only the height is fixed, so the width follows the page's aspect ratio. For example,
            // a 600x800 page at height 400 gives scale 0.5 and width 300.
            val scale = requestedHeight.px.toFloat() / page.height
            val width = page.width * scale

            Size(width.toInt(), requestedHeight.px)
        }
        requestedWidth is Dimension.Pixels -> {
            val scale = requestedWidth.px.toFloat() / page.width
            val height = page.height * scale

            Size(requestedWidth.px, height.toInt())
        }
        else -> {
            // Fall back to the screen height when no dimension is fixed
            val heightPixels = resources.displayMetrics.heightPixels
            // With no pixel bound, the page is scaled to the full display height.
            val scale = heightPixels.toFloat() / page.height
            val width = page.width * scale
            Size(width.toInt(), heightPixels)
        }
    }
}
