/*
 * Renders a pre-chat choice-list field as a dropdown, adds a "none" entry to its choices and
 * writes the chosen value's name back into the field's userInput. An initial choice is taken from
 * the existing input when read-only, or from the default values otherwise. Validation reruns on
 * each pick only while errors are displayed.
 */
package com.salesforce.android.smi.ui.internal.screens.prechat.fields

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.tooling.preview.Preview

import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType
import com.salesforce.android.smi.network.data.domain.prechat.choicelist.ChoiceListField
import com.salesforce.android.smi.network.data.domain.prechat.choicelist.ChoiceListValue
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.common.preview.PreviewTestData
import com.salesforce.android.smi.ui.internal.screens.prechat.components.FormDropdownMenu
import com.salesforce.android.smi.ui.internal.screens.prechat.util.mapToLabel
import com.salesforce.android.smi.ui.internal.theme.SMITheme

@Composable
internal fun PreChatSelectionField(
    modifier: Modifier = Modifier,
    readOnly: Boolean,
    preChatField: ChoiceListField,
    displayValidationErrors: Boolean = false,
    imeOptions: ImeOptions,
) {
    // Keyed on displayValidationErrors, so toggling it resets the shown error to whatever
    // errorType the field currently holds.
    var validationError: PreChatErrorType? by remember(displayValidationErrors) { mutableStateOf(preChatField.errorType) }

    // With order -1, this entry sorts ahead of any value whose order is 0 or higher; its empty
    // name is what userInput receives when it is picked.
    val none = ChoiceListValue(
        label = stringResource(R.string.smi_pre_chat_choice_list_none),
        choiceListValueName = "",
        choiceListValueId = "",
        isDefaultValue = true,
        order = -1
    )
    // Saveable, so a pick survives recreation and the initial-choice sync below stays off
    // afterwards.
    var isSelected by rememberSaveable { mutableStateOf(false) }

    val choices = remember {
        mutableStateOf((preChatField.choiceList.choiceListValues + none).sortedBy { it.order })
    }
    val selectedChoice = remember {
        mutableStateOf(
            if (readOnly) {
                // If no value matches userInput, this is null and userInput is left untouched.
                choices.value.firstOrNull { it.choiceListValueName == preChatField.userInput }
            } else {
                // Because "none" is also a default and sorts first, lastOrNull prefers any real
                // default later in the list, e.g. orders -1 (none), 0, 1 (default) selects order
                // 1.
                choices.value.lastOrNull { it.isDefaultValue }
            }
        )
    }

    // Until the user picks a value, keep the field's input in sync with the initial choice
    if (!isSelected) {
        // This must run before selectedIndex is first remembered, since that index is looked up
        // from userInput.
        selectedChoice.value?.choiceListValueName?.let { preChatField.userInput = it }
    }

    // Computed once; indexOfFirst yields -1 when nothing matches.
    val selectedIndex = remember {
        mutableIntStateOf(
            choices.value.indexOfFirst { it.choiceListValueName == preChatField.userInput }
        )
    }

    FormDropdownMenu(
        modifier = modifier.fillMaxWidth(),
        isEditable = preChatField.isEditable && !readOnly,
        label = preChatField.mapToLabel(),
        items = choices.value,
        validationError = validationError ?: PreChatErrorType.None,
        displayValidationErrors = displayValidationErrors,
        selectedIndex = selectedIndex.intValue,
        imeOptions = imeOptions,
        onItemSelected = { index, item ->
            selectedIndex.intValue = index
            selectedChoice.value = item
            preChatField.userInput = selectedChoice.value?.choiceListValueName.orEmpty()
            isSelected = true

            if (displayValidationErrors) {
                // Stored on the field and in local state so the dropdown's error updates
                // immediately.
                preChatField.errorType = preChatField.validate()
                validationError = preChatField.errorType
            }
        }
    )
}

@ExcludeFromJacocoGeneratedReport
@Preview(showBackground = true)
@Composable
private fun PreChatSelectionFieldPreview() {
    val field = PreviewTestData.choiceListField
    // Presets an error so the preview shows the error state with displayValidationErrors on.
    field.errorType = PreChatErrorType.RequiredField

    SMITheme {
        PreChatSelectionField(
            readOnly = false,
            preChatField = field,
            displayValidationErrors = true,
            imeOptions = ImeOptions.Default,
        )
    }
}
