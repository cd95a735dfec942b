/*
 * Sends URIs whose MIME type is PDF to PdfPageFetcher by turning them into a reference to page 0
 * of the document. Any other URI passes through unchanged, so the loader's usual handling still
 * applies to it.
 */
package com.salesforce.android.smi.ui.internal.common.domain.imageLoader.pdf

import android.net.Uri

import coil.map.Mapper
import coil.request.Options

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import com.salesforce.android.smi.ui.internal.common.domain.extensions.asPdfPageReference
import com.salesforce.android.smi.ui.internal.common.domain.extensions.mimeTypeOf

object PdfMapper : Mapper<Uri, Any> {
    override fun map(
        data: Uri,
        options: Options
    ): Any {
        return if (options.context.mimeTypeOf(data) == FileAsset.PdfAsset.PdfMimeType.PDF.value) {
            data.asPdfPageReference(pageNumber = 0)
        } else {
            data
        }
    }
}
