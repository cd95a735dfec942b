/*
 * Exposes one composable lambda, created once with the object, that renders UnknownEntry with its
 * only argument set to true.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry

import androidx.compose.runtime.Composable

private fun unknownEntryLambda1(): @Composable () -> Unit = {
    UnknownEntry(true)
}

object ComposableSingletonsUnknownEntry {
    internal val lambda_1: @Composable () -> Unit = unknownEntryLambda1()
}
