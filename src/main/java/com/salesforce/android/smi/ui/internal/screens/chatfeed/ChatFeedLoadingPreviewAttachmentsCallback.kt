/*
 * A singleton callback taking text and a list of Uris that ignores both and does nothing.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed

import android.net.Uri

internal object ChatFeedLoadingPreviewAttachmentsCallback :
    Function2<String, List<Uri>, Unit> {
    override fun invoke(p1: String, p2: List<Uri>) {}
}
