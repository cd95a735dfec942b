/*
 * Packages an entry, a highlight flag and a selection callback into a composable function object.
 * Calling the object passes all three values, unchanged, to RenderPayloadType.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component

import androidx.compose.runtime.Composable
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.ui.internal.InternalChatFeedEntry

/** Content of ConversationEntryContainer that renders the entry's payload. */
internal class ComposedEntryContentLambda(
    private val entry: InternalChatFeedEntry.ComposedEntryModel,
    private val highlight: Boolean,
    private val onSelection: (OptionItem) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Each call reads the values captured at construction.
        RenderPayloadType(entry, highlight, onSelection)
    }
}
