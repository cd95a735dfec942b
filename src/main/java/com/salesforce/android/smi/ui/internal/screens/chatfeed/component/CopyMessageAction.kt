package com.salesforce.android.smi.ui.internal.screens.chatfeed.component

import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString

/**
 * Copies the message payload to the clipboard and dismisses the contextual menu.
 */
internal class CopyMessageAction(
    private val clipboard: ClipboardManager,
    private val copyPayload: String,
    private val onDismiss: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Copied as plain text, because the AnnotatedString carries no spans.
        clipboard.setText(AnnotatedString(copyPayload))
        // Runs only after the copy, so an exception from setText leaves the menu open.
        onDismiss()
    }
}
