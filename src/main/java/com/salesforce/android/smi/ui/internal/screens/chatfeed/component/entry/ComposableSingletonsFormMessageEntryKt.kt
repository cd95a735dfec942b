/*
 * Holds one composable lambda that renders a FormMessageEntry with highlighting off and isEnabled
 * false.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry

import androidx.compose.runtime.Composable

@Suppress("ClassName")
internal object ComposableSingletonsFormMessageEntryKt {
    /**
     * The title joins three copies of the text with newlines, so it spans three lines.
     */
    internal val `lambda-1`: @Composable () -> Unit = {
        FormMessageEntry(
            highlight = false,
            title =
                (
                    "Inbound Form Message " +
                        "\nInbound Form Message " +
                        "\nInbound Form Message"
                    ),
            isEnabled = false
        )
    }
}
