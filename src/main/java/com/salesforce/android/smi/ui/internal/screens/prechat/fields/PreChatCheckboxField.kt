/*
 * Shows one pre-chat field as a checkbox by wrapping FormCheckbox in a full-width column, and adds
 * a preview that renders sample field data inside SMITheme.
 */
package com.salesforce.android.smi.ui.internal.screens.prechat.fields

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.common.preview.PreviewTestData
import com.salesforce.android.smi.ui.internal.screens.prechat.components.FormCheckbox
import com.salesforce.android.smi.ui.internal.theme.SMITheme

@Composable
internal fun PreChatCheckboxField(
    modifier: Modifier = Modifier,
    preChatField: PreChatField,
    readOnly: Boolean = false,
    displayValidationErrors: Boolean = false
) {
    Column(modifier = modifier.fillMaxWidth()) {
        // The field's own flag overrides the caller: readOnly becomes true whenever isEditable is
        // false, so readOnly=false with isEditable=false still gives a read-only checkbox, while
        // isEditable is also passed on unchanged.
        FormCheckbox(
            formField = preChatField,
            displayValidationErrors = displayValidationErrors,
            readOnly = readOnly || preChatField.isEditable.not(),
            isEditable = preChatField.isEditable
        )
    }
}

@ExcludeFromJacocoGeneratedReport
@Preview(showBackground = true)
@Composable
private fun PreChatCheckboxFieldPreview() {
    val termsFormField = PreviewTestData.preChatField
    SMITheme {
        // Only the field is set, so the preview keeps readOnly=false and
        // displayValidationErrors=false and shows no error state.
        PreChatCheckboxField(
            modifier = Modifier,
            preChatField = termsFormField
        )
    }
}
