/*
 * A singleton no-argument callback whose invoke does nothing, usable wherever a () -> Unit is
 * required.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed

internal object ChatFeedLoadingPreviewAction0B :
    Function0<Unit> {
    override fun invoke() {}
}
