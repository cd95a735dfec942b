/*
 * Gives three title shapes a shared title. TitleItemWithInteractions reads its title from the
 * nested DefaultTitleItem, so a card whose item is titled "Shoes" reports "Shoes".
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem

sealed class TitleItem {
    abstract val title: String

    data class DefaultTitleItem(
        override val title: String,
        val subTitle: String? = null,
        val imageId: String? = null,
    ) : TitleItem()

    /** A carousel card: its title item and the options it offers. */
    data class TitleItemWithInteractions(
        val titleItem: DefaultTitleItem,
        val interactionItems: List<OptionItem.TypedOptionItem.TitleOptionItem>,
    ) : TitleItem() {
        override val title: String get() = titleItem.title
    }

    data class TitleLinkItem(override val title: String) : TitleItem()
}
