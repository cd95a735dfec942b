/*
 * A loader fetcher that draws one PDF page as a Drawable at the size the request asks for. Its
 * Factory is registered for PdfPageReference, which PdfMapper builds from PDF URIs.
 */
package com.salesforce.android.smi.ui.internal.common.domain.imageLoader.pdf

import android.graphics.drawable.Drawable

import coil.ImageLoader
import coil.decode.DataSource
import coil.fetch.DrawableResult
import coil.fetch.FetchResult
import coil.fetch.Fetcher
import coil.request.Options

import com.salesforce.android.smi.ui.internal.common.domain.extensions.renderPdfPage

class PdfPageFetcher(
    private val page: PdfPageReference,
    private val options: Options,
) : Fetcher {
    /**
     * Returns null when renderPdfPage gives no drawable. Otherwise the result is marked as sampled
     * and as coming from disk.
     */
    override suspend fun fetch(): FetchResult? {
        return options.context
            .renderPdfPage(pdfPageReference = page, requestedSize = options.size)?.let { pdfPageDrawable: Drawable ->
                DrawableResult(drawable = pdfPageDrawable, isSampled = true, dataSource = DataSource.DISK)
            }
    }

    companion object Factory : Fetcher.Factory<PdfPageReference> {
        override fun create(data: PdfPageReference, options: Options, imageLoader: ImageLoader): Fetcher = PdfPageFetcher(data, options)
    }
}
