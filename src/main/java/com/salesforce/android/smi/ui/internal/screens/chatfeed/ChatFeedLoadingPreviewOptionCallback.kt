/*
 * A singleton OptionItem callback whose invoke discards the chosen option, so passing it as a
 * selection handler makes selections do nothing.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem

internal object ChatFeedLoadingPreviewOptionCallback : Function1<OptionItem, Unit> {
    override fun invoke(it: OptionItem) { }
}
