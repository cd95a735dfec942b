package com.salesforce.android.smi.ui.internal.screens.chatfeed.component

/** No-op handler for Compose previews. */
internal object ChatFeedPreviewStringHandler : (String) -> Unit {
    /**
     * Discards the text, so previews produce no side effect from it.
     */
    override fun invoke(text: String) = Unit
}
