/*
 * Holds three composable lambdas that each render RichLinkEntry with fixed sample values, varying
 * direction, chain consolidation and label length while sharing one URL and favicon File. Two come
 * from private builder functions and one is written inline. Each is created once when the object
 * initializes and the same instance is returned on every read.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry

import androidx.compose.runtime.Composable
import java.io.File
import java.net.URL

private fun richLinkEntryLambda1(): @Composable () -> Unit {
    return {
        RichLinkEntry(
            isOutbound = false,
            isConsolidatedChain = true,
            label = "Acme Acme Acme",
            url = URL("https://acme.example"),
            faviconUrl = File(""),
        )
    }
}

private fun richLinkEntryLambda2(): @Composable () -> Unit {
    return {
        RichLinkEntry(
            isOutbound = true,
            isConsolidatedChain = true,
            label = "Acme Acme",
            url = URL("https://acme.example"),
            faviconUrl = File(""),
        )
    }
}

object `ComposableSingletons$RichLinkEntryKt` {
    internal val lambda_1: @Composable () -> Unit = richLinkEntryLambda1()

    internal val lambda_2: @Composable () -> Unit = richLinkEntryLambda2()

    /**
     * This is the only variant with isConsolidatedChain false, and it is paired with the longest
     * label.
     */
    internal val lambda_3: @Composable () -> Unit = {
        RichLinkEntry(
            isOutbound = true,
            isConsolidatedChain = false,
            label = "Acme Acme Acme Acme Acme",
            url = URL("https://acme.example"),
            faviconUrl = File(""),
        )
    }
}
