/*
 * Renders a chat-feed entry for a routing result. It takes an optional string resource and a
 * failure type, and shows one of three things: a plain system message, a system message with
 * secondary text, or a transfer notice drawn inside a page break. The two previews read a sample
 * entry's payload and pass it through the same function, inside SMITheme.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingFailureType
import com.salesforce.android.smi.ui.internal.common.domain.extensions.SMIStringResource
import com.salesforce.android.smi.ui.internal.common.domain.extensions.text
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.common.preview.PreviewTestData
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common.PageBreak
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import com.salesforce.android.smi.ui.internal.theme.branding

@Composable
internal fun SystemMessageRoutingResultEntry(
    stringResource: SMIStringResource?,
    failureType: RoutingFailureType,
) {
    // A null stringResource renders nothing. The `it` inside the block is always non-null.
    stringResource?.also {
        when (failureType) {
            // These three failure types show only the primary text, and any secondary text is
            // dropped.
            RoutingFailureType.RoutingError,
            RoutingFailureType.SubmissionError,
            RoutingFailureType.Cancelled,
            -> SystemMessageTextEntry(text = it.primaryText)
            RoutingFailureType.None,
            RoutingFailureType.Unknown,
            -> {
                // For None and Unknown, a missing secondary text makes the entry a transfer break.
                // If secondary text is present, both lines render as a system message.
                if (it.secondaryText == null) {
                    TransferRequestedEntry(it.primaryText)
                } else {
                    SystemMessageTextEntry(text = it.primaryText, secondaryText = it.secondaryText)
                }
            }
            else -> {
                // noop
            }
        }
    }
}

@ExcludeFromJacocoGeneratedReport
@Preview
@Composable
private fun SystemMessageRoutingResultEntryPreview() {
    val entry = PreviewTestData.routingResultEntry
    // The cast throws ClassCastException if the sample payload is not a RoutingResultPayload.
    val failureType = (entry.payload as EntryPayload.RoutingResultPayload).failureType
    SMITheme {
        // The `!!` throws if the sample entry has no text.
        SystemMessageRoutingResultEntry(stringResource = entry.text!!, failureType = failureType)
    }
}

@ExcludeFromJacocoGeneratedReport
@Preview
@Composable
private fun SystemMessageRoutingResultTransferEntryPreview() {
    val entry = PreviewTestData.routingResultTransferEntry
    val failureType = (entry.payload as EntryPayload.RoutingResultPayload).failureType
    SMITheme {
        SystemMessageRoutingResultEntry(stringResource = entry.text!!, failureType = failureType)
    }
}

@Composable
private fun TransferRequestedEntry(text: String) {
    // The text is placed in the page break's content slot. Setting alpha to 1f makes the separator
    // colour fully opaque, so the text is drawn without transparency.
    PageBreak(content = {
        Text(
            text = text,
            color = MaterialTheme.branding.chatFeed.chatSeparator.copy(alpha = 1f),
            style = MaterialTheme.typography.bodySmall,
        )
    })
}
