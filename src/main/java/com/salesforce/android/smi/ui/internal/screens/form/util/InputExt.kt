/*
 * Turns a form input validation error into the localized message shown to the user. It branches
 * first on the error family and then on the specific error, and reads the text through the given
 * Context.
 */
package com.salesforce.android.smi.ui.internal.screens.form.util

import android.content.Context

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input
import com.salesforce.android.smi.ui.R

/**
 * A null receiver, or an error from any other family, reaches the else branch and returns null.
 */
internal fun Input.ValidationError?.mapToString(context: Context): String? = when (this) {
    is Input.InputValidationError -> when (this) {
        Input.InputValidationError.Required -> context.getString(R.string.smi_form_message_text_input_required_message)
    }
    is Input.SelectInput.SelectInputValidationError -> when (this) {
        Input.SelectInput.SelectInputValidationError.MultipleSelection ->
            context.getString(R.string.smi_form_message_option_required_message)
    }
    is Input.TextInput.TextInputValidationError -> when (this) {
        Input.TextInput.TextInputValidationError.EmailAddress ->
            context.getString(R.string.smi_form_message_text_invalid_email)
        Input.TextInput.TextInputValidationError.URL ->
            context.getString(R.string.smi_form_message_text_invalid_url)
        Input.TextInput.TextInputValidationError.MaxCharacters -> ""
    }
    else -> null
}
