/*
 * Shows one form section as a scrolling content area above a footer holding a back button, a
 * progress bar and a next or submit button. The container keeps the current validation error as
 * state keyed on the section, hands it to the section content, and lets the footer button update
 * it. The footer button validates the section on click, reports the first error upward, and calls
 * moveSection only when validation finds nothing. A preview renders the container with a section
 * whose text input holds 100 lines.
 */
package com.salesforce.android.smi.ui.internal.screens.form.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormFormat
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.component.ActionButton
import com.salesforce.android.smi.ui.internal.common.domain.extensions.messageContent
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.common.preview.PreviewTestData
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import com.salesforce.android.smi.ui.internal.theme.branding

/**
 * The progress value goes straight to the footer bar, and moveSection receives Back, Next or
 * Submit depending on which footer button was pressed.
 */
@Composable
internal fun FormMessageSectionContainer(
    modifier: Modifier = Modifier,
    progress: Float,
    moveSection: (SectionDirection) -> Unit,
    section: InputSection.SingleInputSection,
) {

    val formSingleSectionPair = section

    // A null submitForm counts as false, so such a section shows the Next button and moves with
    // SectionDirection.Next.
    val submitSection = formSingleSectionPair.submitForm ?: false

    // Keying remember on section drops any earlier error when a different section is passed in, so
    // an error from one section is not shown on the next.
    var validationError by remember(section) { mutableStateOf<Input.ValidationError?>(null) }

    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(SMIDimens.Padding.dp12)
            .background(MaterialTheme.branding.form.formBackground),
        verticalArrangement = Arrangement.spacedBy(SMIDimens.Padding.dp12),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // weight(1f) gives this row all the height the footer row leaves over, which keeps the
        // footer pinned to the bottom of the column.
        Row(
            Modifier
                .fillMaxWidth()
                .weight(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            FormMessageSection(
                section = formSingleSectionPair,
                validationError = validationError
            )
        }

        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(SMIDimens.Padding.dp12),
            verticalAlignment = Alignment.CenterVertically,
        ) {

            // Going back calls moveSection directly with no validation, so the user can leave a
            // section that still has errors.
            ActionButton(
                text = stringResource(R.string.smi_form_message_footer_back),
                onClick = { moveSection(SectionDirection.Back) },
                color = MaterialTheme.branding.form.formBackButton,
                textColor = MaterialTheme.branding.form.formBackButtonText,
            )

            // The weight makes the bar take the width left between the two buttons.
            LinearProgressIndicator(
                progress = { progress },
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                color = MaterialTheme.branding.form.formProgressBarForeground,
                trackColor = MaterialTheme.branding.form.formCellIconBackgroundDisabled,
            )

            // The error callback writes into the container's state, which recomposes
            // FormMessageSection with the new error.
            FormActionButton(
                submitSection = submitSection,
                section = section,
                moveSection = moveSection,
                onValidationError = { validationError = it },
            )
        }
    }
}

@Composable
private fun FormActionButton(
    submitSection: Boolean,
    section: InputSection,
    moveSection: (SectionDirection) -> Unit,
    onValidationError: (Input.ValidationError?) -> Unit,
) {

    // Button and text colors, as well as the label, all follow submitSection, so one flag switches
    // the button between its Submit and Next look.
    val formSubmitButton = if (submitSection) {
        MaterialTheme.branding.form.formSubmitButton
    } else {
        MaterialTheme.branding.form.formNextButton
    }

    val formSubmitButtonText = if (submitSection) {
        MaterialTheme.branding.form.formSubmitButtonText
    } else {
        MaterialTheme.branding.form.formNextButtonText
    }

    ActionButton(
        text = if (submitSection) {
            R.string.smi_form_message_footer_submit
        } else {
            R.string.smi_form_message_footer_next
        }.let {
            stringResource(it)
        },
        color = formSubmitButton,
        textColor = formSubmitButtonText,
        onClick = {

            val error = section.validate()

            onValidationError(error.firstOrNull())

            // Only move on once the section passes validation
            if (error.isEmpty()) {
                // By this point onValidationError has already received firstOrNull of an empty
                // list, which is null, so a passing section clears any shown error before moving;
                // for example, submitSection true sends Submit, false sends Next.
                moveSection(
                    if (submitSection) SectionDirection.Submit else SectionDirection.Next
                )
            }
        },
        enabled = true
    )
}

@ExcludeFromJacocoGeneratedReport
@Preview
@Composable
private fun FormMessageSectionContainerPreview() {

    // The cast assumes the preview entry's content is an InputsFormat and its first section is a
    // SingleInputSection with a TextInput, or the preview throws.
    val formMessage = PreviewTestData.formEntry.messageContent as FormFormat.InputsFormat

    // Long multi-line value so the section content overflows
    val formMessageFixedSize = (formMessage.sections.first() as InputSection.SingleInputSection)
        .apply {
            (this.input as Input.TextInput).value = buildList {
                for (i in 0 until 100) add("$i")
            }.joinToString(separator = "\n")
        }

    SMITheme {
        // A progress of 0.5f draws the bar half filled, and the empty moveSection lambda makes
        // every footer button a no-op.
        FormMessageSectionContainer(
            progress = 0.5f,
            moveSection = {},
            section = formMessageFixedSize
        )
    }
}
