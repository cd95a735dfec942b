/*
 * A singleton String callback whose invoke discards its text and has no effect.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed

internal object ChatFeedLoadingPreviewTextCallback : Function1<String, Unit> {
    override fun invoke(text: String) { }
}
