/*
 * Renders a select input backed by a list of chosen options held in Compose state, and writes that
 * list back into the input on each recomposition. Items are matched by optionId, so tapping a
 * chosen item removes it and tapping a new one adds or replaces it.
 */
package com.salesforce.android.smi.ui.internal.screens.form.components.inputs

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input
import com.salesforce.android.smi.ui.internal.theme.icons

@Composable
internal fun FormSelectInput(
    selectInput: Input.SelectInput,
    validationError: Input.ValidationError?
) {
    val state = remember(selectInput.id) { mutableStateOf(selectInput.value) }
    // The click handler builds the next list from selectInput.value, so this copy keeps it equal
    // to the current state.
    selectInput.value = state.value

    FormOptionPicker(
        optionItems = selectInput.optionItems,
        selectedOptionItems = state.value,
        onItemSelected = { item ->
            val mutableList = selectInput.value.toMutableList()
            val itemIndex = mutableList.indexOfFirst { itm -> itm.optionId == item.optionId }
            if (itemIndex == -1) {
                // With [A] selected, tapping B gives [A, B] in multiple selection and [B]
                // otherwise; tapping A gives an empty list.
                if (selectInput.multipleSelection) {
                    mutableList.add(item)
                } else {
                    mutableList.clear()
                    mutableList.add(item)
                }
            } else mutableList.removeAt(itemIndex)
            state.value = mutableList
        },
        painter = MaterialTheme.icons.check,
        error = validationError
    )
}
