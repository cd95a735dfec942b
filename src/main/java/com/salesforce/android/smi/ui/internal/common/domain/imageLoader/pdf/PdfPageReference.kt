/*
 * Names one page of a PDF by its URI and page number.
 */
package com.salesforce.android.smi.ui.internal.common.domain.imageLoader.pdf

import android.net.Uri

public data class PdfPageReference(val uri: Uri, val pageNumber: Int)
