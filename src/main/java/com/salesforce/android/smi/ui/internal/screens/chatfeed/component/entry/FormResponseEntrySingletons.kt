/*
 * Holds four composable lambdas that call FormResponseEntry with fixed arguments; as object
 * properties each one is built once and then reused.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry

import androidx.compose.runtime.Composable
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormResult

object ComposableSingletonsFormResponseEntry {

    /**
     * Lambdas one and two differ only in the leading Boolean, and both use the Sent status.
     */
    internal val lambda1: @Composable () -> Unit = {
        FormResponseEntry(true, ConversationEntryStatus.Sent)
    }

    internal val lambda2: @Composable () -> Unit = {
        FormResponseEntry(false, ConversationEntryStatus.Sent)
    }

    /**
     * Passes a FormResult that wraps an empty list in place of a status.
     */
    internal val lambda3: @Composable () -> Unit = {
        FormResponseEntry(
            false,
            FormResult.FormErrorResult(emptyList())
        )
    }

    internal val lambda4: @Composable () -> Unit = {
        FormResponseEntry(
            false,
            FormResult.FormRecordsResult(emptyList())
        )
    }
}
