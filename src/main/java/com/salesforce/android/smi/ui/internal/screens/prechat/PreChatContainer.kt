/*
 * Renders the pre-chat form as a title, the visible fields and an optional terms and conditions
 * entry. PreChatFormContainer picks a fixed column when terms and conditions is the only visible
 * field, and a scrolling lazy list in every other case. In the list, each field is sent to a field
 * composable chosen by its runtime class and, for PreChatField, by its type. Every field is
 * read-only when the view mode is SubmissionReceipt, and the validation-error flag is passed down
 * unchanged. Keyboard actions in the list move focus down from field to field and clear focus
 * after the last one.
 */
package com.salesforce.android.smi.ui.internal.screens.prechat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.ImeOptions

import com.salesforce.android.smi.network.data.domain.prechat.FormField
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import com.salesforce.android.smi.network.data.domain.prechat.PreChatFieldType
import com.salesforce.android.smi.network.data.domain.prechat.choicelist.ChoiceListField
import com.salesforce.android.smi.network.data.domain.prechat.termsAndConditions.TermsAndConditions
import com.salesforce.android.smi.ui.internal.screens.prechat.components.PreChatTitle
import com.salesforce.android.smi.ui.internal.screens.prechat.fields.PreChatCheckboxField
import com.salesforce.android.smi.ui.internal.screens.prechat.fields.PreChatSelectionField
import com.salesforce.android.smi.ui.internal.screens.prechat.fields.PreChatTextField
import com.salesforce.android.smi.ui.internal.screens.prechat.fields.TermsAndConditionsField
import com.salesforce.android.smi.ui.internal.screens.prechat.util.mapToKeyboardType
import com.salesforce.android.smi.ui.internal.theme.SMIDimens

/**
 * Chooses between the static and lazy layouts inside a full-size column padded by 16 dp, and
 * passes the view mode, error flag and URL opener through to both.
 */
@Composable
internal fun PreChatFormContainer(
    modifier: Modifier = Modifier,
    visibleFields: List<FormField>,
    displayValidationErrors: Boolean,
    viewMode: PreChatViewMode,
    openUrl: (url: String) -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(SMIDimens.Padding.dp16),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only the first TermsAndConditions entry is used, and the value is null when the list has
        // none.
        val termsAndConditions = visibleFields.filterIsInstance<TermsAndConditions>().firstOrNull()

        // For example, [terms] takes the static layout, while [terms, email] or an empty list
        // takes the lazy one, which shows at least the title.
        if (visibleFields.size == 1 && termsAndConditions != null) {
            StaticColumnLayout(
                viewMode = viewMode,
                termsAndConditions = termsAndConditions,
                displayValidationErrors = displayValidationErrors,
                openUrl = openUrl
            )
        } else {
            LazyColumnLayout(
                viewMode = viewMode,
                termsAndConditions = termsAndConditions,
                displayValidationErrors = displayValidationErrors,
                openUrl = openUrl,
                visibleFields = visibleFields
            )
        }
    }
}

/**
 * Non-scrolling layout: the title sits at the top and the terms and conditions field sits below a
 * weighted spacer.
 */
@Composable
private fun StaticColumnLayout(
    viewMode: PreChatViewMode,
    termsAndConditions: TermsAndConditions,
    displayValidationErrors: Boolean,
    openUrl: (url: String) -> Unit
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        PreChatTitle(viewMode = viewMode)
        // Pushes the terms & conditions field to the bottom when it is the only field
        Spacer(Modifier.testTag(TERMS_ONLY_SPACER).weight(1f))

        // Read-only in SubmissionReceipt mode, so a submitted receipt cannot be changed.
        TermsAndConditionsField(
            modifier = Modifier,
            termsAndConditions = termsAndConditions,
            readOnly = (viewMode == PreChatViewMode.SubmissionReceipt),
            displayValidationErrors = displayValidationErrors,
            openUrl = openUrl
        )
    }
}

/**
 * Scrolling layout: the title comes first, then one item per visible field, then the terms and
 * conditions field when one was found.
 */
@SuppressWarnings("ComplexMethod")
@Composable
private fun LazyColumnLayout(
    viewMode: PreChatViewMode,
    termsAndConditions: TermsAndConditions?,
    displayValidationErrors: Boolean,
    openUrl: (url: String) -> Unit,
    visibleFields: List<FormField>
) {
    // Read once here so that every item's keyboard callbacks share the same focus manager.
    val focusManager = LocalFocusManager.current
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(SMIDimens.Padding.dp4)
    ) {
        item {
        PreChatTitle(viewMode = viewMode)
    }
        itemsIndexed(visibleFields) { index, field ->
            val imeAction = if (index == visibleFields.lastIndex) ImeAction.Done else ImeAction.Next
            val keyboardActions = KeyboardActions(
                onDone = { focusManager.clearFocus() },
                onNext = { focusManager.moveFocus(FocusDirection.Down) },
            )
            PreChatFieldItem(
                viewMode = viewMode,
                displayValidationErrors = displayValidationErrors,
                field = field,
                imeAction = imeAction,
                keyboardActions = keyboardActions
            )
        }

        // Terms and conditions gets its own trailing item, so it is always placed after every
        // field in the loop.
        if(termsAndConditions != null) {
            item {
                TermsAndConditionsField(
                    termsAndConditions = termsAndConditions,
                    readOnly = (viewMode == PreChatViewMode.SubmissionReceipt),
                    displayValidationErrors = displayValidationErrors,
                    openUrl = openUrl
                )
            }
        }
    }
}

/**
 * Maps one form field to its composable. ChoiceListField is checked before PreChatField, so a
 * ChoiceListField gets the selection control. Any other class, or any other PreChatField type,
 * renders nothing.
 */
@Composable
private fun PreChatFieldItem(
    viewMode: PreChatViewMode,
    displayValidationErrors: Boolean,
    field: FormField,
    imeAction: ImeAction,
    keyboardActions: KeyboardActions,
) {
    when(field) {
        is ChoiceListField -> {
            // This field gets IME options carrying the keyboard type and action, but no
            // KeyboardActions, so Next and Done have no focus handlers here.
            PreChatSelectionField(
                readOnly = viewMode == PreChatViewMode.SubmissionReceipt,
                preChatField = field,
                displayValidationErrors = displayValidationErrors,
                imeOptions = ImeOptions.Default.copy(keyboardType = field.mapToKeyboardType(), imeAction = imeAction),
            )
        }
        is PreChatField -> {
            when (field.type) {
                // A PreChatField whose type is ChoiceList is still rendered as a single-line text
                // field, with its keyboard type taken from mapToKeyboardType.
                PreChatFieldType.Email, PreChatFieldType.Text, PreChatFieldType.Number,
                PreChatFieldType.Phone, PreChatFieldType.ChoiceList -> {
                    PreChatTextField(
                        preChatField = field,
                        readOnly = viewMode == PreChatViewMode.SubmissionReceipt,
                        displayValidationErrors = displayValidationErrors,
                        keyboardActions = keyboardActions,
                        imeOptions = ImeOptions.Default.copy(singleLine = true, keyboardType = field.mapToKeyboardType(), imeAction = imeAction),
                    )
                }
                PreChatFieldType.Checkbox -> {
                    // Checkboxes receive neither IME options nor keyboard actions.
                    PreChatCheckboxField(
                        preChatField = field,
                        readOnly = viewMode == PreChatViewMode.SubmissionReceipt,
                        displayValidationErrors = displayValidationErrors
                    )
                }
                else -> {}
            }
        }
        else -> {}
    }
}

/**
 * Test tag set on the spacer in the terms-only layout, so that UI tests can find it.
 */
const val TERMS_ONLY_SPACER = "TERMS_ONLY_SPACER"
