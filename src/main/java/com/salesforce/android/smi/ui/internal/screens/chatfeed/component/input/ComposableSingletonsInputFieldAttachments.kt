/*
 * Holds one shared composable that shows InputFieldAttachments with two fixed content URIs and a
 * removal callback that does nothing.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.input

import android.net.Uri
import androidx.compose.runtime.Composable

@Suppress("ktlint")
public object ComposableSingletonsInputFieldAttachments {
    /**
     * Uri.parse only builds the URI objects. Nothing here opens or checks the content behind them.
     */
    internal val `lambda-1`: @Composable () -> Unit = {
        InputFieldAttachments(
            attachments = listOf(
                Uri.parse("content://temp1"),
                Uri.parse("content://temp2")
            ),
            onIndexRemoved = { }
        )
    }
}
