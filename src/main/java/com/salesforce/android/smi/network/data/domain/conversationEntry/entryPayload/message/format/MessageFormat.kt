/*
 * Describes message content shapes as a sealed interface with one sealed class per family, and
 * each family narrows formatType to its own enum so its type can be read without a cast. Each
 * enum's companion enumValueOfOrNull turns a stored string back into a value through the private
 * enumOrNull helper. An unknown or null string gives null instead of throwing. Form response types
 * match on scopedName, and the other families match on the plain enum name.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputValue
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormResult
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.richLink.LinkItem
import com.salesforce.android.smi.network.data.domain.webview.TemplatedWebView

/**
 * The shape of a message's content. Each family has its own [FormatType] enum; the database stores
 * the type by name (form responses by [FormResponseFormat.FormResponseFormatType.scopedName]).
 */
sealed interface MessageFormat {
    val formatType: FormatType

    sealed interface FormatType
}

/**
 * Scans the values in declaration order and returns the first whose key equals name. The default
 * key is the enum name. A null name never matches a non-null key, and matching is case-sensitive,
 * so "text" finds nothing.
 */
private inline fun <reified E : Enum<E>> enumOrNull(name: String?, key: (E) -> String = { it.name }): E? =
    enumValues<E>().firstOrNull { key(it) == name }

sealed class StaticContentFormat : MessageFormat {
    /**
     * Narrowing the type lets callers holding a StaticContentFormat read a StaticContentFormatType
     * directly.
     */
    abstract override val formatType: StaticContentFormatType

    data class TextFormat(val text: String) : StaticContentFormat() {
        override val formatType get() = StaticContentFormatType.Text
    }

    data class AttachmentsFormat(val attachments: List<FileAsset>, val text: String? = null) : StaticContentFormat() {
        override val formatType get() = StaticContentFormatType.Attachments
    }

    data class RichLinkFormat(
        val image: FileAsset.ImageAsset.RichLinkImage,
        val linkItem: LinkItem,
        val text: String? = null,
    ) : StaticContentFormat() {
        override val formatType get() = StaticContentFormatType.RichLink
    }

    data class WebViewFormat(val templatedWebView: TemplatedWebView, val text: String? = null) : StaticContentFormat() {
        override val formatType get() = StaticContentFormatType.WebView
    }

    enum class StaticContentFormatType : MessageFormat.FormatType {
        Text, Attachments, RichLink, WebView;

        companion object {
            /**
             * "RichLink" gives RichLink, while "Inputs" from another family gives null.
             */
            fun enumValueOfOrNull(name: String?): StaticContentFormatType? = enumOrNull(name)
        }
    }
}

sealed class ChoicesFormat : MessageFormat {
    abstract override val formatType: ChoicesFormatType
    abstract val optionItems: List<OptionItem>
    abstract val text: String?

    /** Buttons shown with the message; they stay after one is picked. */
    data class DisplayableOptionsFormat(override val optionItems: List<OptionItem>, override val text: String? = null) :
        ChoicesFormat() {
        // The type name Buttons differs from the class name DisplayableOptionsFormat.
        override val formatType get() = ChoicesFormatType.Buttons
    }

    /** Replies offered once; they go when one is picked. */
    data class QuickRepliesFormat(override val optionItems: List<OptionItem>, override val text: String? = null) :
        ChoicesFormat() {
        override val formatType get() = ChoicesFormatType.QuickReplies
    }

    data class CarouselFormat(
        val items: List<TitleItem.TitleItemWithInteractions>,
        val images: List<FileAsset.ImageAsset.CarouselImage> = emptyList(),
        override val text: String? = null,
    ) : ChoicesFormat() {
        override val formatType get() = ChoicesFormatType.Carousel
        /**
         * Rebuilt on each read by flattening cards in order: cards with 2 and 3 interactions give
         * 5 items, starting with the first card's. The images list is not included.
         */
        override val optionItems: List<OptionItem> get() = items.flatMap { it.interactionItems }
    }

    enum class ChoicesFormatType : MessageFormat.FormatType {
        Buttons, QuickReplies, Carousel;

        companion object {
            fun enumValueOfOrNull(name: String?): ChoicesFormatType? = enumOrNull(name)
        }
    }
}

sealed class ChoicesResponseFormat : MessageFormat {
    data class ChoicesResponseSelectionsFormat(val selectedOptions: List<OptionItem>) : ChoicesResponseFormat() {
        override val formatType get() = ChoicesResponseFormatType.Selections
    }

    enum class ChoicesResponseFormatType : MessageFormat.FormatType {
        Selections;

        companion object {
            fun enumValueOfOrNull(name: String?): ChoicesResponseFormatType? = enumOrNull(name)
        }
    }
}

sealed class FormFormat : MessageFormat {
    data class InputsFormat(
        val formTitle: TitleItem.DefaultTitleItem,
        val message: TitleItem.DefaultTitleItem,
        val sections: List<InputSection>,
        val images: List<String>? = emptyList(),
    ) : FormFormat() {
        override val formatType get() = FormFormatType.Inputs
    }

    enum class FormFormatType : MessageFormat.FormatType {
        Inputs;

        companion object {
            fun enumValueOfOrNull(name: String?): FormFormatType? = enumOrNull(name)
        }
    }
}

sealed class FormResponseFormat : MessageFormat {
    data class InputsFormResponseFormat(val formTitle: TitleItem, val inputValues: List<InputValue>) : FormResponseFormat() {
        override val formatType get() = FormResponseFormatType.Inputs
    }

    data class ResultFormResponseFormat(val result: FormResult) : FormResponseFormat() {
        override val formatType get() = FormResponseFormatType.Result
    }

    /**
     * [scopedName] keeps these apart from same-named types of other families when stored.
     */
    enum class FormResponseFormatType : MessageFormat.FormatType {
        Inputs, Result;

        /**
         * Inputs gives "FormResponseInputs" and Result gives "FormResponseResult".
         */
        val scopedName: String get() = "FormResponse$name"

        companion object {
            /**
             * Matches only scoped names: "FormResponseInputs" gives Inputs, but the plain "Inputs"
             * gives null here, while FormFormatType.enumValueOfOrNull("Inputs") gives Inputs.
             */
            fun enumValueOfOrNull(name: String?): FormResponseFormatType? = enumOrNull(name) { it.scopedName }
        }
    }
}
