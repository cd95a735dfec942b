/*
 * Gives previews an option-selection callback of the expected function type that ignores every
 * selected item.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem

/** No-op handler for Compose previews. */
internal object ChatFeedPreviewOptionHandler : (OptionItem) -> Unit {
    /**
     * The selected item is discarded and nothing happens.
     */
    override fun invoke(item: OptionItem) = Unit
}
