/*
 * Renders one form section as a full screen. For a single-input section it shows a title, with a
 * required marker when the input is required, then optional hint text and the input inside a
 * vertically scrolling box. Two paths keep the bottom of the content in view: a global layout
 * listener on the hosting Android view, and the input's change callback. Both scroll to the end
 * whenever content extends below the viewport. When a new input id arrives, focus is cleared and
 * then moved to the title so accessibility services announce it; sections of any other kind render
 * nothing.
 */
package com.salesforce.android.smi.ui.internal.screens.form.components

import android.view.ViewTreeObserver
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormFormat
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.domain.extensions.messageContent
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.common.preview.PreviewTestData
import com.salesforce.android.smi.ui.internal.screens.form.components.inputs.FormSingleInput
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import com.salesforce.android.smi.ui.internal.theme.branding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
internal fun FormMessageSection(modifier: Modifier = Modifier, section: InputSection, validationError: Input.ValidationError?) {
    // One scroll state is shared by the scrolling box, the layout listener and the input callback,
    // so any of them can move the same viewport.
    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()
    val view = LocalView.current
    val viewTreeObserver = view.viewTreeObserver
    // Keyed on the observer, so the listener is registered again if the observer changes;
    // onDispose removes it so it stops firing after this composable leaves composition.
    DisposableEffect(viewTreeObserver) {
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            // Layout passes happen often, so a coroutine is launched only when content actually
            // lies below the current position.
            if (scrollState.canScrollForward) {
                coroutineScope.launch {
                    // scrollTo jumps without animation; maxValue is the bottom of the scrollable
                    // range.
                    scrollState.scrollTo(scrollState.maxValue)
                }
            }
        }
        viewTreeObserver.addOnGlobalLayoutListener(listener)
        onDispose {
            viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    }

    // Remembered so the same requester survives recomposition and stays attached to the title.
    val focusRequester = remember { FocusRequester() }
    val focusManager: FocusManager = LocalFocusManager.current

    if (section is InputSection.SingleInputSection) {
        val input = section.input
        // required is nullable; null is treated the same as false.
        val title = if (input.required == true) {
            stringResource(R.string.smi_form_message_required, input.label.title)
        } else {
            input.label.title
        }

        // Clear focus, wait briefly, then move focus to the title
        LaunchedEffect(input.id) {
            // The effect is keyed on input.id, so this runs on first display and for each new
            // input, not on every recomposition; passing true forces focus off the current holder.
            focusManager.clearFocus(true)
            delay(100)
            focusRequester.requestFocus()
        }

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(SMIDimens.Padding.dp4),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Setting paneTitle from this string lets accessibility services treat the title as a
            // pane change.
            val contentDescription = stringResource(R.string.smi_form_message_screen_accessibility, title)
            Text(
                text = title,
                modifier = modifier.semantics { paneTitle = contentDescription }
                    .focusRequester(focusRequester)
                    .focusable()
                    .fillMaxWidth()
                    .padding(SMIDimens.Padding.dp8),
                color = MaterialTheme.branding.form.formInputTitleText,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleLarge
            )
            // The hint row is shown only when hintText is non-null.
            input.hintText?.let {
                Text(
                    text = it,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(SMIDimens.Padding.dp8),
                    color = MaterialTheme.branding.form.formSubTitleText,
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.titleMedium
                )
            }

            // verticalScroll uses the shared state, so both scroll triggers move this box.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.branding.form.formInputBackground)
                    .verticalScroll(scrollState),
                contentAlignment = Alignment.TopStart
            ) {
                FormSingleInput(
                    input = input,
                    validationError = validationError,
                    onInputChanged = {
                        if (scrollState.canScrollForward) {
                            // When an edit grows the content past the viewport, this scrolls to
                            // the end so the newest content stays visible.
                            coroutineScope.launch {
                                scrollState.scrollTo(scrollState.maxValue)
                            }
                        }
                    }
                )
            }
        }
    }
}

@ExcludeFromJacocoGeneratedReport
@Preview(showBackground = true)
@Composable
private fun FormMessageSectionPreview() {
    // Both casts assume the preview data holds an inputs form whose first section is a single
    // input; any other shape throws here.
    val sections = (PreviewTestData.formEntry.messageContent as FormFormat.InputsFormat).sections
    val section = sections.first() as InputSection.SingleInputSection
    (section.input as Input.TextInput).value = List(100) { it.toString() }.joinToString("\n")

    // The theme supplies the branding colours and typography that the section reads.
    SMITheme {
        FormMessageSection(
            section = section,
            validationError = null
        )
    }
}
