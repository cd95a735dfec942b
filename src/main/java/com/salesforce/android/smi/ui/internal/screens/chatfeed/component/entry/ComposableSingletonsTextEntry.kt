/*
 * Provides two composable lambdas that render TextEntry with highlighting off: lambda_1 is a local
 * outbound message and lambda_2 is a non-local inbound one. Each lambda is built by a private
 * function and stored once in the object.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry

import androidx.compose.runtime.Composable

private fun textEntryLambda1(): @Composable () -> Unit {
    return {
        TextEntry(
            isLocal = true,
            highlight = false,
            text = "Outbound Message",
        )
    }
}

private fun textEntryLambda2(): @Composable () -> Unit {
    return {
        TextEntry(
            isLocal = false,
            highlight = false,
            text = "Inbound Message",
        )
    }
}

object ComposableSingletonsTextEntry {
    internal val lambda_1: @Composable () -> Unit = textEntryLambda1()

    internal val lambda_2: @Composable () -> Unit = textEntryLambda2()
}
