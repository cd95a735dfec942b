package com.salesforce.android.smi.ui.internal.screens.prechat.util

import android.text.Spanned
import android.text.style.URLSpan

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.KeyboardType

import com.salesforce.android.smi.network.data.domain.prechat.FormField
import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import com.salesforce.android.smi.network.data.domain.prechat.PreChatFieldType
import com.salesforce.android.smi.network.data.domain.prechat.termsAndConditions.TermsAndConditions
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.screens.prechat.PreChatViewMode
import com.salesforce.android.smi.ui.internal.theme.branding

/**
 * Maps a [PreChatErrorType] to a string representation to be displayed with the error to the user.
 */
@Composable
internal fun PreChatErrorType.mapToString(): String? = when (this) {
    // Error types not listed here map to null, so no message text is produced for them.
    PreChatErrorType.RequiredField -> stringResource(id = R.string.smi_pre_chat_error_field_required)
    PreChatErrorType.EmailFormat -> stringResource(id = R.string.smi_pre_chat_error_valid_email_format)
    PreChatErrorType.NumberFormat -> stringResource(id = R.string.smi_pre_chat_error_valid_number_format)
    PreChatErrorType.PhoneFormat -> stringResource(id = R.string.smi_pre_chat_error_valid_phone_format)
    PreChatErrorType.RequiresTermsAccepted -> stringResource(id = R.string.smi_terms_and_conditions_error)
    else -> null
}

/**
 * Maps a [PreChatViewMode] to a string representation to be displayed as a title to the user.
 */
@Composable
internal fun PreChatViewMode.mapToString(): String = when (this) {
    // Both start modes share one title; only the submission receipt gets the review title.
    PreChatViewMode.ConversationStart,
    PreChatViewMode.SessionStart,
    -> stringResource(id = R.string.smi_pre_chat_title)
    PreChatViewMode.SubmissionReceipt -> stringResource(id = R.string.smi_pre_chat_submission_review_title)
}

/**
 * Helper extension function to determine the checked state of a [FormField].
 */
internal fun FormField.mapToChecked(): Boolean = userInput == "true"

/**
 * Maps a [FormField] that is a [PreChatField] to a [KeyboardType] that is used by the keyboard in a text field.
 */
internal fun PreChatField.mapToKeyboardType(): KeyboardType = when (type) {
    // Field types not listed fall back to an ASCII keyboard.
    PreChatFieldType.Text -> KeyboardType.Text
    PreChatFieldType.Email -> KeyboardType.Email
    PreChatFieldType.Number -> KeyboardType.Number
    PreChatFieldType.Phone -> KeyboardType.Phone
    else -> KeyboardType.Ascii
}

/**
 * Maps a [FormField] to a string representation that can be displayed to the user.
 */
@Composable
internal fun FormField.mapToLabel(): String = when (this) {
    is PreChatField -> {
        // Required fields pass the display label into the required-field format string; optional
        // fields show the label unchanged.
        if (required) {
            stringResource(id = R.string.smi_pre_chat_required, labels.display)
        } else {
            labels.display
        }
    }
    is TermsAndConditions -> stringResource(R.string.smi_terms_and_conditions_accept)
    else -> ""
}

/**
 * Converts a [Spanned] into an [AnnotatedString].
 */
@Composable
internal fun Spanned.toAnnotatedString(): AnnotatedString = buildAnnotatedString {
    // The plain text goes in first and unchanged, so span offsets read from the Spanned index the
    // annotated string directly.
    append(this@toAnnotatedString.toString())

    // Only URLSpan ranges carry over, each getting the branding link color and a clickable URL
    // annotation over the same range. Other span types are dropped.
    getSpans(0, this@toAnnotatedString.length, URLSpan::class.java).forEach {
        val start = getSpanStart(it)
        val end = getSpanEnd(it)
        addStyle(style = SpanStyle(color = MaterialTheme.branding.common.urlText), start = start, end = end)
        addLink(LinkAnnotation.Url(it.url), start = start, end = end)
    }
}
