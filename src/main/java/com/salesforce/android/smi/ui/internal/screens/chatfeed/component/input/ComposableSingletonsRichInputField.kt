/*
 * Holds shared composables that call RichInputField with fixed text and attachments and no-op
 * callbacks. One has text plus one attachment. Two are identical empty cases.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.input

import android.net.Uri
import androidx.compose.runtime.Composable

@Suppress("ktlint")
public object ComposableSingletonsRichInputField {
    /**
     * Both typing and removal are ignored, so the text and the single content URI never change.
     */
    internal val `lambda-1`: @Composable () -> Unit = {
        RichInputField(
            text = "Hello World!",
            attachments = listOf(Uri.parse("content://temp1")),
            onValueChange = { },
            onIndexRemoved = { }
        )
    }

    /**
     * An empty string and an empty list make up the empty state with no attachments.
     */
    internal val `lambda-2`: @Composable () -> Unit = {
        RichInputField(
            text = "",
            attachments = emptyList(),
            onValueChange = { },
            onIndexRemoved = { }
        )
    }

    /**
     * This is the same as lambda-2.
     */
    internal val `lambda-3`: @Composable () -> Unit = {
        RichInputField(
            text = "",
            attachments = emptyList(),
            onValueChange = { },
            onIndexRemoved = { }
        )
    }
}
