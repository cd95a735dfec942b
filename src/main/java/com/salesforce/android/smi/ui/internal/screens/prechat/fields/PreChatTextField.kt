/*
 * Renders one pre-chat form field as an outlined text field bound to a PreChatField. Each edit is
 * cut to the field's maxLength and written back into userInput. While validation errors are
 * displayed, each edit also re-runs validate(), which updates the red border and the message.
 * Below an editable field, a character counter appears once 80% of the limit is used, and the
 * current error message is passed to PreChatValidationError, which draws nothing unless errors are
 * to be displayed.
 */
package com.salesforce.android.smi.ui.internal.screens.prechat.fields

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit

import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.common.preview.PreviewTestData
import com.salesforce.android.smi.ui.internal.screens.prechat.util.mapToLabel
import com.salesforce.android.smi.ui.internal.screens.prechat.util.mapToString
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import com.salesforce.android.smi.ui.internal.theme.branding

/**
 * Test tag on the character counter text, so UI tests can find the counter only when it is shown.
 */
internal const val PRE_CHAT_CHAR_COUNT = "PRE_CHAT_CHAR_COUNT"

@Composable
internal fun PreChatTextField(
    modifier: Modifier = Modifier,
    preChatField: PreChatField,
    readOnly: Boolean = false,
    displayValidationErrors: Boolean = false,
    keyboardActions: KeyboardActions,
    imeOptions: ImeOptions,
) {
    val branding = MaterialTheme.branding.preChat
    // Seeded from the field's stored input with the cursor at its end, so input "abc" starts with
    // selection TextRange(3). remember has no keys, so a later change to preChatField.userInput
    // made elsewhere does not reset what is shown.
    var textState by remember {
        mutableStateOf(TextFieldValue(
            text = preChatField.userInput,
            selection = TextRange(preChatField.userInput.count())
        ))
    }
    // Keyed on displayValidationErrors, so flipping that flag re-reads the field's errorType.
    // Until then, the error stored on the field is what decides the border and message.
    var errorState by remember(displayValidationErrors) { mutableStateOf(preChatField.errorType) }
    val labelText = preChatField.mapToLabel()
    Column {
        // onValueChange keeps at most maxLength characters. With maxLength 5, pasting "abcdefg"
        // stores and shows "abcde". The selection is copied unchanged from the incoming value.
        OutlinedTextField(
            value = textState,
            onValueChange = { userInput ->
                val maxlength = preChatField.maxLength
                val inputValue = userInput.text.substring(startIndex = 0, endIndex = minOf(maxlength,userInput.text.length))
                val updatedInputText = userInput.copy(text = inputValue)
                preChatField.userInput = updatedInputText.text
                textState = updatedInputText
                if (displayValidationErrors) {
                    // Validation runs only while errors are displayed. Before that, typing never
                    // changes errorType, so the field is not marked as an error while the user is
                    // still filling it in.
                    preChatField.errorType = preChatField.validate()
                    // Copied into local state because isError and the message below read
                    // errorState, not the field, so this assignment is what triggers their update.
                    errorState = preChatField.errorType
                }
            },
            modifier = modifier
                .fillMaxWidth(),
            enabled = if (readOnly) false else preChatField.isEditable,
            readOnly = readOnly,
            label = { Text(text = labelText) },
            isError = errorState != PreChatErrorType.None,
            keyboardOptions = KeyboardOptions(
                keyboardType = imeOptions.keyboardType,
                imeAction = imeOptions.imeAction
            ),
            keyboardActions = keyboardActions,
            singleLine = false,
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = branding.prechatText,
                unfocusedTextColor = branding.prechatText,
                disabledTextColor = branding.prechatText,
                focusedContainerColor = branding.prechatInputBackground,
                unfocusedContainerColor = branding.prechatInputBackground,
                errorContainerColor = branding.prechatInputBackground,
                focusedBorderColor = branding.prechatTextActive,
                disabledBorderColor = branding.prechatBorder,
                errorBorderColor = branding.prechatError,
                focusedLabelColor = branding.prechatTextActive,
                unfocusedLabelColor = branding.prechatText,
                disabledLabelColor = branding.prechatText,
                errorPlaceholderColor = branding.prechatError
            ),
            supportingText = {
                if (readOnly.not()) {
                    // Read-only fields get no supporting content, so they show neither the counter
                    // nor an error message.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color.Transparent)
                    ) {
                        // The division is done in Double so the ratio is not truncated to zero.
                        // With maxLength 50, 40 characters gives 0.8 and the counter shows; 39
                        // characters gives 0.78 and it stays hidden.
                        val maxLength = preChatField.maxLength
                        // The character count is shown once 80% of the maximum length is used
                        val textField = maxLength.takeIf {
                            (textState.text.length.toDouble()/maxLength) >= 0.8
                        }
                        // maxLength is non-null here only when the 80% threshold was met. The
                        // counter formats the current length and the limit through a string
                        // resource and is drawn in the theme's error colour.
                        textField?.let {
                            Text(
                                text = stringResource(
                                    id = R.string.smi_form_message_divider,
                                    textState.text.length,
                                    maxLength
                                ),
                                modifier = Modifier
                                    .background(Color.Transparent)
                                    .testTag(PRE_CHAT_CHAR_COUNT),
                                color = MaterialTheme.colorScheme.error,
                                textAlign = TextAlign.End,
                                style = MaterialTheme.typography.labelSmall
                            )
                        }
                        // A null message from mapToString adds nothing. A non-null message is
                        // still hidden by PreChatValidationError unless displayValidationErrors is
                        // true.
                        errorState.mapToString()?.let{
                            PreChatValidationError(displayValidationErrors = displayValidationErrors, text = it)
                        }
                    }
                }
            }
        )
    }
}

@ExcludeFromJacocoGeneratedReport
@Composable
@Preview(showBackground = true)
private fun PreChatTextFieldPreview() {
    // Preview using shared test data with default read-only and validation flags, so the field is
    // editable and shows no error text.
    val preChatField = PreviewTestData.preChatField
    SMITheme {
        PreChatTextField(
            modifier = Modifier,
            preChatField = preChatField,
            keyboardActions = KeyboardActions(),
            imeOptions = ImeOptions()
        )
    }
}

/**
 * Emits a single Text in the branding error colour at labelSmall size when displayValidationErrors
 * is true, and emits nothing otherwise; callers can pass it unconditionally.
 */
@Composable
internal fun PreChatValidationError(
    modifier: Modifier = Modifier,
    displayValidationErrors: Boolean = false,
    text: String,
    color: Color = MaterialTheme.branding.preChat.prechatError,
    fontSize: TextUnit = MaterialTheme.typography.labelSmall.fontSize
) {
    if (displayValidationErrors) Text(text = text, modifier = modifier, color = color, fontSize = fontSize)
}
