/*
 * Holds two composable lambdas that call RichLinkEntry with a title and a URL; they differ in the
 * first Boolean and in the casing of the title and host.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry

import androidx.compose.runtime.Composable
import java.net.URL

object ComposableSingletonsRichLinkEntry {

    internal val lambda1: @Composable () -> Unit = {
        RichLinkEntry(false, false, "Acme.", URL("https://Acme.example"))
    }

    internal val lambda2: @Composable () -> Unit = {
        RichLinkEntry(true, false, "Acme", URL("https://acme.example"))
    }
}
