/*
 * Holds the choice lists that pre-chat fields pick from, and the field type that names one by id.
 * A choice-list field keeps the shared PreChatField validation. Its type check never matches
 * ChoiceList, so only the empty-input, required and length checks apply to it.
 */
package com.salesforce.android.smi.network.data.domain.prechat.choicelist

import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import com.salesforce.android.smi.network.data.domain.prechat.PreChatFieldType
import com.salesforce.android.smi.network.data.domain.prechat.PreChatLabels

data class ChoiceList(val choiceListId: String, val choiceListValues: List<ChoiceListValue>)

data class ChoiceListValue(
    val order: Int,
    val choiceListValueName: String,
    val choiceListValueId: String,
    val isDefaultValue: Boolean,
    val label: String,
)

/**
 * A pre-chat field whose answer is picked from the choice list [choiceListId] names.
 */
interface ChoiceListField : PreChatField {
    val choiceListId: String
    var choiceList: ChoiceList
}

/**
 * NetworkJson fills choiceListId but leaves choiceList as an empty list under that same id until
 * something assigns one. As in InternalPreChatField, the body-declared hidden and isEditable are
 * not part of equals or copy.
 */
data class InternalChoiceListField(
    override val name: String,
    override val order: Int,
    override val labels: PreChatLabels,
    override val type: PreChatFieldType = PreChatFieldType.ChoiceList,
    override val required: Boolean = false,
    override val maxLength: Int = 0,
    override val choiceListId: String,
    override var userInput: String = "",
    override var errorType: PreChatErrorType = PreChatErrorType.None,
    override val isHidden: Boolean = false,
    override var choiceList: ChoiceList = ChoiceList(choiceListId, emptyList()),
) : ChoiceListField {
    override var hidden: Boolean = isHidden
    override var isEditable: Boolean = true
}
