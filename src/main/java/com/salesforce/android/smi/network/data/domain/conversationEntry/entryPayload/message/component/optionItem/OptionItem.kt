/*
 * Splits option items into typed ones that have a title to show and selections that carry only the
 * id of a picked option. A response built from selections therefore cannot show titles without
 * looking the ids up.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem

/**
 * A choice offered to the end user, or (as [SelectionsOptionItem]) the id of one that was picked.
 */
sealed class OptionItem {
    abstract val optionId: String

    sealed class TypedOptionItem : OptionItem() {
        abstract val title: String

        data class TitleOptionItem(
            override val optionId: String,
            val failOverLabel: String? = null,
            val titleItem: TitleItem,
            val optionItemId: String? = null,
            val parentId: String? = null,
            val payloadType: TitleItem? = null,
        ) : TypedOptionItem() {
            /**
             * Read through titleItem on each access, so it always matches the nested item.
             */
            override val title: String get() = titleItem.title
        }

        data class ParticipantClientMenuOptionItem(
            override val optionId: String,
            val failOverLabel: String? = null,
            override val title: String,
        ) : TypedOptionItem()
    }

    /**
     * Not a TypedOptionItem, so it has no title.
     */
    data class SelectionsOptionItem(override val optionId: String) : OptionItem()
}
