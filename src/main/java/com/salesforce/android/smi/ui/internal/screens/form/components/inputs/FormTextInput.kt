/*
 * Renders one form text field as a Material outlined text field and writes each edit back into the
 * given `Input.TextInput`. A local `TextFieldValue` state, keyed on the input's id, holds the text
 * and cursor. Its text is copied into `textInput.value` on every recomposition, and
 * `onInputChanged` is called after each edit. The label is decorated when the input is required.
 * The supporting row shows the mapped validation message and, near the character limit, a used/max
 * counter. The form's keyboard type is translated into a Compose `KeyboardType` by a private
 * extension.
 */
package com.salesforce.android.smi.ui.internal.screens.form.components.inputs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.common.preview.PreviewTestData
import com.salesforce.android.smi.ui.internal.screens.form.util.mapToString
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import com.salesforce.android.smi.ui.internal.theme.branding

@Composable
internal fun FormTextInput(
    modifier: Modifier = Modifier,
    textInput: Input.TextInput,
    validationError: Input.ValidationError?,
    onInputChanged: () -> Unit,
) {
    // Keying `remember` on `textInput.id` keeps edits across recompositions for the same input. A
    // different id rebuilds the state from the stored value, with the cursor placed after its last
    // character, or at 0 when the value is null.
    var textValue by remember(textInput.id) {
        mutableStateOf(
            TextFieldValue(
                text = textInput.value ?: "",
                selection = TextRange(textInput.value?.length ?: 0)
            )
        )
    }

    // Runs on every recomposition, so the model always holds the text currently shown, including
    // truncated text, for whoever reads `textInput` after `onInputChanged` fires.
    textInput.value = textValue.text

    // Only the `Multiline` type allows several lines; a null type or any other type gives a
    // single-line field.
    val singleLine = textInput.textInputType != Input.TextInput.TextInputType.Multiline
    val plainLabelText = textInput.label.title
    // `required` is a nullable Boolean; only `true` wraps the title in the required-field string
    // resource, while `false` and null show the plain title.
    val labelText = if (textInput.required == true) {
        stringResource(
            id = R.string.smi_form_message_required, plainLabelText
        )
    } else {
        plainLabelText
    }

    // On each edit, when `maximumCharacterCount` is set, the text is cut to that many characters.
    // For example, with a limit of 5, pasting "abcdefg" keeps "abcde". With no limit, the new
    // value is used as is. `onInputChanged` is called after the state update, even when truncation
    // leaves the text unchanged.
    OutlinedTextField(
        value = textValue,
        onValueChange = {
            textValue = textInput.maximumCharacterCount?.let { maxCount ->
                it.copy(text = it.text.substring(0, maxCount.coerceAtMost(it.text.length)))
            } ?: it
            onInputChanged()
        },
        modifier = modifier.fillMaxWidth(),
        label = {
            Text(labelText)
        },
        placeholder = {
            textInput.placeholder?.let { Text(it) }
        },
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = textInput.keyboardType.mapToKeyboardType()
        ),
        prefix = { textInput.prefixText?.let { Text(text = it) } },
        supportingText = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                // The message takes all spare width through `weight(1f)`, which pushes the counter
                // to the end. With no error it renders an empty string, so the counter still stays
                // right-aligned.
                Text(
                    text = validationError.mapToString(LocalContext.current).orEmpty(),
                    modifier = Modifier.weight(1f)
                )

                // The counter exists only when a maximum is set.
                textInput.maximumCharacterCount?.let {
                    // The counter appears once 80% of the allowed characters are used
                    val showFooterCounter = it
                        .let { maxCount -> textValue.text.length.toDouble() / maxCount >= 0.8 }
                    // With a maximum of 50, the counter appears at 40 characters (40 / 50 = 0.8)
                    // and stays visible while typing up to 50.
                    if (showFooterCounter) {
                        val max = it
                        Text(
                            text = stringResource(
                                id = R.string.smi_form_message_divider, textValue.text.length, max
                            ),
                            color = validationError?.let {
                                // The counter switches to the theme's error color whenever any
                                // validation error is present; otherwise it uses the branded
                                // footer label color.
                                MaterialTheme.colorScheme.error
                            } ?: MaterialTheme.branding.form.formInputFooterLabel,
                            textAlign = TextAlign.End,
                            style = MaterialTheme.typography.labelSmall
                        )
                    }
                }
            }
        },
        isError = validationError != null,
        singleLine = singleLine,
        colors = OutlinedTextFieldDefaults.colors(
            focusedTextColor = MaterialTheme.branding.form.formInputText,
            unfocusedTextColor = MaterialTheme.branding.form.formInputText,
            focusedBorderColor = MaterialTheme.branding.form.formInputBorderActive,
            unfocusedBorderColor = MaterialTheme.branding.form.formInputBorder,
            errorBorderColor = MaterialTheme.branding.form.formInputBorderError,
            focusedLabelColor = MaterialTheme.branding.form.formTitleText,
            unfocusedLabelColor = MaterialTheme.branding.form.formTitleText
        )
    )
}

/**
 * A null keyboard type falls back to `KeyboardType.Text`, as do types without a closer Compose
 * equivalent (`NamePhonePad`, `Twitter`, `WebSearch`). `NumbersAndPunctuation` and `DecimalPad`
 * both map to `Decimal`.
 */
private fun Input.TextInput.TextKeyboardType?.mapToKeyboardType(): KeyboardType = when (this) {
    null, Input.TextInput.TextKeyboardType.Default -> KeyboardType.Text
    Input.TextInput.TextKeyboardType.AsciiCapable -> KeyboardType.Ascii
    Input.TextInput.TextKeyboardType.NumbersAndPunctuation -> KeyboardType.Decimal
    Input.TextInput.TextKeyboardType.URL -> KeyboardType.Uri
    Input.TextInput.TextKeyboardType.NumberPad -> KeyboardType.Number
    Input.TextInput.TextKeyboardType.PhonePad -> KeyboardType.Phone
    Input.TextInput.TextKeyboardType.NamePhonePad -> KeyboardType.Text
    Input.TextInput.TextKeyboardType.EmailAddress -> KeyboardType.Email
    Input.TextInput.TextKeyboardType.DecimalPad -> KeyboardType.Decimal
    Input.TextInput.TextKeyboardType.Twitter -> KeyboardType.Text
    Input.TextInput.TextKeyboardType.WebSearch -> KeyboardType.Text
}

@ExcludeFromJacocoGeneratedReport
@Composable
@Preview(showBackground = true)
private fun FormTextInputPreview() {
    // The preview uses shared preview data and no validation error, inside `SMITheme`, so the
    // branded form colors resolve.
    val textInput = PreviewTestData.input
    SMITheme {
        FormTextInput(
            textInput = textInput, onInputChanged = { }, validationError = null
        )
    }
}
