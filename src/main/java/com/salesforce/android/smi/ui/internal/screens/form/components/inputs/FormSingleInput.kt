/*
 * Renders one form input by switching on its concrete Input subtype and calling the matching
 * composable with the current validation error; any other subtype renders nothing.
 */
package com.salesforce.android.smi.ui.internal.screens.form.components.inputs

import androidx.compose.runtime.Composable

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input

@Composable
internal fun FormSingleInput(
    input: Input,
    validationError: Input.ValidationError?,
    onInputChanged: () -> Unit
) {
    // Only the text input gets onInputChanged, so changes to date, option or select inputs are not
    // reported through this callback.
    when (input) {
        is Input.DatePickerInput -> FormDatePickerInput(input, validationError)
        is Input.OptionPickerInput -> FormOptionPickerInput(input, validationError)
        is Input.SelectInput -> FormSelectInput(input, validationError)
        is Input.TextInput -> FormTextInput(
            textInput = input,
            validationError = validationError,
            onInputChanged = onInputChanged
        )
        else -> {}
    }
}
