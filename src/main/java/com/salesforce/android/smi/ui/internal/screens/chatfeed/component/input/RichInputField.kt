/*
 * Draws the chat feed's message input: a rounded, bordered, scrollable column that holds an
 * optional attachment strip above a multi-line text field. The caller owns the text and attachment
 * list and receives edits and removals through callbacks. One scroll state drives the column's
 * vertical scroll and is also used by two effects, one on global layout and one on text change.
 * Each effect jumps to the bottom whenever more content lies below. The previews render it with
 * text, empty, and disabled.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.input

import android.net.Uri
import android.view.ViewTreeObserver
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.animation.shimmerBackground
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import com.salesforce.android.smi.ui.internal.theme.branding
import kotlinx.coroutines.launch

/**
 * Stateless input: the shown text and attachments come from the caller, so typing only changes
 * what is shown once the caller passes the new text back in.
 */
@Composable
fun RichInputField(
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
    text: String,
    attachments: List<Uri>,
    onValueChange: (new: String) -> Unit,
    onIndexRemoved: (index: Int) -> Unit,
) {
    // Shared by the column's verticalScroll and both effects below, so their scrollTo calls move
    // the same container.
    val scrollState = rememberScrollState()
    // scrollTo is a suspend call, and the layout listener is a plain callback, so it needs this
    // composition-bound scope to launch the scroll.
    val coroutineScope = rememberCoroutineScope()

    // Keep the field scrolled to the bottom whenever the layout changes
    val viewTreeObserver = LocalView.current.viewTreeObserver
    // Keyed on the observer, so a different view tree gets a fresh listener, and onDispose removes
    // the old one before it can leak or fire on a stale view.
    DisposableEffect(viewTreeObserver) {
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            // Skips launching a scroll when the content already sits at the bottom or does not
            // overflow.
            if (scrollState.canScrollForward) {
                coroutineScope.launch {
                    scrollState.scrollTo(scrollState.maxValue)
                }
            }
        }
        viewTreeObserver.addOnGlobalLayoutListener(listener)
        onDispose {
            viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    }

    // Runs again each time the text changes, so a new line pushes the view to the bottom even if
    // no global layout pass has fired yet.
    LaunchedEffect(text) {
        if (scrollState.canScrollForward) {
            coroutineScope.launch {
                scrollState.scrollTo(scrollState.maxValue)
            }
        }
    }

    val branding = MaterialTheme.branding
    // A disabled field draws its text transparent, so only the shimmer placeholder below is
    // visible.
    val inputTextColor = if (isEnabled) {
        branding.common.inputText
    } else {
        Color.Transparent
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .border(
                width = SMIDimens.Stroke.dp1,
                color = branding.common.inputBorder,
                shape = RoundedCornerShape(SMIDimens.Radius.dp24),
            )
            .background(
                color = branding.common.inputBackground,
                shape = RoundedCornerShape(SMIDimens.Radius.dp24),
            )
            .verticalScroll(
                state = scrollState,
            ),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start,
    ) {
        // The attachment strip appears only when there is at least one item; removals report a
        // list index to the caller.
        if (attachments.isNotEmpty()) {
            InputFieldAttachments(attachments, onIndexRemoved)
        }
        TextField(
            value = text,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            enabled = isEnabled,
            readOnly = false,
            textStyle = MaterialTheme.typography.bodyLarge.copy(color = inputTextColor),
            placeholder = {
                Text(
                    text = stringResource(R.string.smi_feed_input_text),
                    modifier = if (!isEnabled) {
                        // While disabled, the placeholder text is transparent (see
                        // disabledPlaceholderColor), so this shimmer is the only visible content.
                        Modifier.shimmerBackground(
                            branding.loading.inputTextPlaceholder,
                            RoundedCornerShape(SMIDimens.Radius.dp24),
                        )
                    } else {
                        Modifier
                    },
                )
            },
            isError = false,
            singleLine = false,
            maxLines = 6,
            minLines = 1,
            colors = TextFieldDefaults.colors(
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                disabledContainerColor = Color.Transparent,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
                focusedPlaceholderColor = branding.common.inputPlaceholder,
                unfocusedPlaceholderColor = branding.common.inputPlaceholder,
                disabledPlaceholderColor = Color.Transparent,
            ),
        )
    }
}

@Preview
@Composable
@ExcludeFromJacocoGeneratedReport
private fun RichInputFieldPreview() {
    // Shows the field with text and no attachments.
    SMITheme {
        RichInputField(
            text = "SMI Sample Text",
            attachments = listOf(),
            onValueChange = {},
            onIndexRemoved = {},
        )
    }
}

@Preview
@Composable
@ExcludeFromJacocoGeneratedReport
private fun RichInputFieldEmptyPreview() {
    // Empty text, so the enabled placeholder is shown.
    SMITheme {
        RichInputField(
            text = "",
            attachments = listOf(),
            onValueChange = {},
            onIndexRemoved = {},
        )
    }
}

@Preview
@Composable
@ExcludeFromJacocoGeneratedReport
private fun RichInputFieldDisabledPreview() {
    // Disabled with empty text, so the shimmer placeholder is shown.
    SMITheme {
        RichInputField(
            isEnabled = false,
            text = "",
            attachments = listOf(),
            onValueChange = {},
            onIndexRemoved = {},
        )
    }
}
