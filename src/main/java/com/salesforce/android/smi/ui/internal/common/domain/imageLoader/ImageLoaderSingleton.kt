package com.salesforce.android.smi.ui.internal.common.domain.imageLoader

import android.content.Context
import android.net.Uri

import coil.ComponentRegistry
import coil.ImageLoader

import com.salesforce.android.smi.common.internal.util.SingletonHolder
import com.salesforce.android.smi.ui.internal.common.domain.imageLoader.pdf.PdfMapper
import com.salesforce.android.smi.ui.internal.common.domain.imageLoader.pdf.PdfPageFetcher
import com.salesforce.android.smi.ui.internal.common.domain.imageLoader.pdf.PdfPageReference

import coil.decode.GifDecoder

/**
 * Builds an ImageLoader with an additional decoder and the mapper and fetcher
 * that render PDF pages in the UI.
 */
object ImageLoaderSingleton : SingletonHolder<ImageLoader, Context>({ context ->
    ImageLoader.Builder(context)
        .components(
            ComponentRegistry.Builder()
                .add(
                    GifDecoder.Factory(false),
                )
                .add(
                    mapper = PdfMapper,
                    type = Uri::class.java,
                )
                .add(
                    factory = PdfPageFetcher,
                    type = PdfPageReference::class.java,
                )
                .build(),
        )
        .build()
})
