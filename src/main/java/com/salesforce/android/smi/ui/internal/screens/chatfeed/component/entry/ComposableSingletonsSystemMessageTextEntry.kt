/*
 * Exposes one composable lambda, created once with the object, that renders SystemMessageTextEntry
 * with PreviewTestData.longText as the main text and a fixed secondary string.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry

import androidx.compose.runtime.Composable
import com.salesforce.android.smi.ui.internal.common.preview.PreviewTestData

private fun systemMessageTextEntryLambda1(): @Composable () -> Unit = {
    SystemMessageTextEntry(PreviewTestData.longText, "Secondary Text")
}

object ComposableSingletonsSystemMessageTextEntry {
    internal val lambda_1: @Composable () -> Unit = systemMessageTextEntryLambda1()
}
