/*
 * Draws a read-only outlined text field that opens a menu of choice-list labels, for use as a
 * pre-chat form field, plus a preview that drives it with sample data. The field shows the label
 * of the item at the remembered selection index. Picking a menu item updates that index, reports
 * the index and item to the caller, and closes the menu. Colours come from the pre-chat branding
 * in the Material theme, and the field's error state follows the validation error passed in.
 */
package com.salesforce.android.smi.ui.internal.screens.prechat.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.tooling.preview.Preview
import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType
import com.salesforce.android.smi.network.data.domain.prechat.choicelist.ChoiceListValue
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.common.preview.PreviewTestData
import com.salesforce.android.smi.ui.internal.screens.prechat.fields.PreChatValidationError
import com.salesforce.android.smi.ui.internal.screens.prechat.util.mapToString
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import com.salesforce.android.smi.ui.internal.theme.branding

/**
 * Test tag set on the dropdown box, so UI tests can find this field.
 */
internal const val FORM_DROP_DOWN_MENU = "FORM_DROP_DOWN_MENU"

/**
 * Preview only: keeps the chosen index in local state and writes the callback's index back to it.
 * No validationError is passed, so it stays None and the field is not shown in error even though
 * displayValidationErrors is true.
 */
@ExcludeFromJacocoGeneratedReport
@Preview(showBackground = true)
@Composable
private fun FormDropDownMenu() {
    // Starts at -1 so the preview opens with no item selected and an empty field.
    var selectedItemIndex by remember { mutableIntStateOf(-1) }
    SMITheme {
        FormDropdownMenu(
            modifier = Modifier.fillMaxWidth(),
            label = "Test",
            items = PreviewTestData.choiceListField.choiceList.choiceListValues,
            displayValidationErrors = true,
            selectedIndex = selectedItemIndex,
            imeOptions = ImeOptions(),
            onItemSelected = { index, _ -> selectedItemIndex = index }
        )
    }
}

/**
 * The caller's modifier is applied to the outer Column, the text field and the menu alike, so
 * sizing placed in it affects all three. When isEditable is false, the field is disabled, the
 * trailing arrow is hidden and the menu never shows.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun FormDropdownMenu(modifier: Modifier = Modifier,
                              isEditable: Boolean = true,
                              label: String,
                              items: List<ChoiceListValue>,
                              validationError: PreChatErrorType = PreChatErrorType.None,
                              displayValidationErrors: Boolean,
                              selectedIndex: Int,
                              imeOptions: ImeOptions,
                              onItemSelected: (index:Int, item:ChoiceListValue)->Unit) {
    // Whether the menu is open. It is plain remember, so it resets to closed when the state is
    // restored.
    var expanded by remember {
        mutableStateOf(false)
    }
    // selectedIndex only seeds this saved state on first composition. After that, only a menu
    // click changes it, and it survives configuration changes.
    var selectedItem = rememberSaveable { mutableIntStateOf(selectedIndex) }
    // Branding colours used for text, background, borders, labels and errors below.
    val preChatBranding = MaterialTheme.branding.preChat

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each expand request flips the flag rather than using the requested value, so a tap on
        // the anchor toggles the menu open or closed.
        ExposedDropdownMenuBox(
            expanded = expanded,
            onExpandedChange = {
                expanded = !expanded
            },
            modifier = Modifier
                .height(IntrinsicSize.Min)
                .testTag(FORM_DROP_DOWN_MENU),
        ) {
            Column {
                // Focused, unfocused and disabled text and labels share prechatText or
                // prechatTextActive, so a read-only or disabled field looks like an active input.
                val textFieldColors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor = preChatBranding.prechatText,
                    unfocusedTextColor = preChatBranding.prechatText,
                    disabledTextColor = preChatBranding.prechatText,
                    focusedContainerColor = preChatBranding.prechatInputBackground,
                    unfocusedContainerColor = preChatBranding.prechatInputBackground,
                    errorContainerColor = preChatBranding.prechatInputBackground,
                    focusedBorderColor = preChatBranding.prechatTextActive,
                    disabledBorderColor = preChatBranding.prechatBorder,
                    errorBorderColor = preChatBranding.prechatError,
                    focusedLabelColor = preChatBranding.prechatTextActive,
                    unfocusedLabelColor = preChatBranding.prechatText,
                    disabledLabelColor = preChatBranding.prechatText,
                    errorPlaceholderColor = preChatBranding.prechatError,
                )

                // An index outside the list yields an empty field. For example, -1 or 5 with three
                // items gives "", while 1 gives the second item's label.
                val value = (items.getOrNull(selectedItem.intValue)?.label) ?: ""

                // The field is in error whenever validationError is not None. Supporting text
                // appears only when mapToString returns a string for that error.
                OutlinedTextField(
                    value = value,
                    onValueChange = {
                        // Read-only; the value only changes through the menu.
                    },
                    readOnly = true,
                    label = {
                        Text(text = label)
                    },
                    trailingIcon = {
                        if(isEditable) {
                            // The arrow icon reflects the same expanded flag that drives the menu.
                            ExposedDropdownMenuDefaults.TrailingIcon(
                                expanded = expanded
                            )
                        }
                    },
                    colors = textFieldColors,
                    isError = validationError != PreChatErrorType.None,
                    supportingText = {
                        validationError.mapToString()?.let { errorString ->
                            PreChatValidationError(
                                displayValidationErrors = displayValidationErrors,
                                text = errorString)
                        }

                    },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = imeOptions.keyboardType,
                        imeAction = imeOptions.imeAction,
                    ),
                    modifier = modifier
                        .menuAnchor(MenuAnchorType.PrimaryNotEditable, true)
                        .fillMaxWidth(),
                    enabled = isEditable
                )
                // Gated on isEditable as well, so toggling expanded on a non-editable field never
                // shows the menu. Dismissing it, for example with an outside tap, only closes it
                // and keeps the selection.
                ExposedDropdownMenu(
                    expanded = isEditable && expanded,
                    onDismissRequest = {
                        expanded = false
                    },
                    modifier = modifier.fillMaxWidth()
                ) {
                    // indexOf returns the first equal entry. If the list holds two equal items,
                    // picking the second one stores and reports the first one's index. The
                    // callback runs before the menu closes.
                    items.forEach { item ->
                        DropdownMenuItem(
                            text = {
                                Text(
                                    text = item.label
                                )
                            },
                            onClick = {
                                selectedItem.intValue = items.indexOf(item)
                                onItemSelected(selectedItem.intValue, item)
                                expanded = false
                            }
                        )
                    }
                }
            }
        }
    }

}
