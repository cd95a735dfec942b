/*
 * Renders a pre-chat checkbox field with its label, keeping the field's userInput in step with the
 * box and showing any validation error below the row. The checked state is read from the field
 * once, when the composable first runs. After that, every recomposition writes it back into
 * userInput. Each toggle changes userInput and, when error display is on, re-runs validate() and
 * stores the result.
 */
package com.salesforce.android.smi.ui.internal.screens.prechat.components

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.salesforce.android.smi.network.data.domain.prechat.FormField
import com.salesforce.android.smi.ui.internal.screens.prechat.fields.PreChatValidationError
import com.salesforce.android.smi.ui.internal.screens.prechat.util.mapToChecked
import com.salesforce.android.smi.ui.internal.screens.prechat.util.mapToLabel
import com.salesforce.android.smi.ui.internal.screens.prechat.util.mapToString
import com.salesforce.android.smi.ui.internal.theme.branding

/**
 * FormCheckbox.kt
 *
 * A simple composable for displaying a checkbox with a label
 */
@Composable
fun FormCheckbox(
    formField: FormField,
    modifier: Modifier = Modifier,
    displayValidationErrors: Boolean = false,
    readOnly: Boolean = false,
    isEditable: Boolean = true,
) {
    val branding = MaterialTheme.branding.preChat
    // Keyed on displayValidationErrors, so switching that flag reloads the state from
    // formField.errorType, bringing in errors set elsewhere.
    val validationError = remember(displayValidationErrors) { mutableStateOf(formField.errorType) }
    // Not keyed, so outside changes to formField do not reset the box while it stays in
    // composition.
    val checkBoxState = remember { mutableStateOf(formField.mapToChecked()) }
    // set initial value of TRUE
    formField.userInput = if (checkBoxState.value.toString() == "true") {
        // This runs on every recomposition: a checked box stores "true", an unchecked one an empty
        // string.
        checkBoxState.value.toString()
    } else {
        ""
    }

    val labelText = formField.mapToLabel()

    // The disabled unchecked color keeps the Material default.
    val checkboxColor = CheckboxDefaults.colors(
        checkedColor = branding.prechatTextActive,
        uncheckedColor = branding.prechatBorder,
        disabledCheckedColor = branding.prechatDisabled,
    )

    Row(verticalAlignment = Alignment.CenterVertically) {
        Checkbox(
            checked = checkBoxState.value,
            onCheckedChange = { value ->
                if (isEditable) {
                    // When isEditable is false the box keeps its state, but validation below still
                    // runs.
                    checkBoxState.value = value
                    formField.userInput = value.toString()
                }
                if (displayValidationErrors) {
                    // The result is stored on the field and copied into local state, so the error
                    // text below recomposes.
                    formField.errorType = formField.validate()
                    validationError.value = formField.errorType
                }
            },
            modifier = modifier,
            enabled = !readOnly,
            colors = checkboxColor
        )
        Text(
            text = labelText,
            color = MaterialTheme.branding.preChat.prechatText,
        )
    }
    // A null mapping means no error, so nothing is drawn.
    validationError.value.mapToString()?.let {
        PreChatValidationError(
            displayValidationErrors = displayValidationErrors,
            text = it
        )
    }
}
