/*
 * Exposes one composable lambda, created once with the object, that renders
 * SystemMessageWebViewEntry with false, a greeting string and a fixed URL.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry

import androidx.compose.runtime.Composable
import java.net.URL

private fun systemMessageWebViewEntryLambda1(): @Composable () -> Unit = {
    SystemMessageWebViewEntry(false, "Hello world", URL("https://acme.example"))
}

object ComposableSingletonsSystemMessageWebViewEntry {
    internal val lambda_1: @Composable () -> Unit = systemMessageWebViewEntryLambda1()
}
