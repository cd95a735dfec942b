/*
 * Shows a single-choice option list whose selection lives in Compose state and mirrors the
 * selected index back into the input.
 */
package com.salesforce.android.smi.ui.internal.screens.form.components.inputs

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input
import com.salesforce.android.smi.ui.internal.theme.icons

@Composable
internal fun FormOptionPickerInput(
    optionPickerInput: Input.OptionPickerInput,
    validationError: Input.ValidationError?
) {
    // Keying on the input id resets the state to that input's value when a different input is
    // shown.
    val state = remember(optionPickerInput.id) { mutableStateOf(optionPickerInput.value) }
    // Recomputed on each recomposition: null when nothing is selected, -1 if the item is not in
    // optionItems.
    optionPickerInput.selectedOptionIndex = state.value?.let { optionPickerInput.optionItems.indexOf(it) }

    FormOptionPicker(
        optionItems = optionPickerInput.optionItems,
        item = state.value,
        onItemSelected = { selectedItem ->
            state.value = if (state.value == selectedItem) {
                null
            } else {
                selectedItem
            }
        },
        painter = MaterialTheme.icons.check,
        error = validationError
    )
}
