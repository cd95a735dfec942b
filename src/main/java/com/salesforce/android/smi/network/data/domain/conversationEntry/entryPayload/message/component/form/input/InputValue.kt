/*
 * Carries one submitted form answer, tagged with the id of the input it answers and an optional
 * label. The answer is either a single typed Value or a list of picked options. inputValueType is
 * a getter fixed per subclass, so it always names the subclass.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.value.Value
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem

/**
 * The answer to one input of a form, as sent back in a form response.
 */
sealed class InputValue {
    abstract val inputId: String
    abstract val inputlabel: TitleItem?
    abstract val inputValueType: InputValueType

    data class SingleInputValue(
        override val inputId: String,
        override val inputlabel: TitleItem? = null,
        val value: Value,
    ) : InputValue() {
        override val inputValueType get() = InputValueType.SingleInputValue
    }

    /**
     * Each SelectionsOptionItem holds only an option id, so the picked options' titles are not
     * carried here.
     */
    data class SelectedOptionsInputValue(
        override val inputId: String,
        override val inputlabel: TitleItem? = null,
        val selectedOptionItems: List<OptionItem.SelectionsOptionItem>,
    ) : InputValue() {
        override val inputValueType get() = InputValueType.SelectedOptionsInputValue
    }

    enum class InputValueType { SingleInputValue, SelectedOptionsInputValue }
}
