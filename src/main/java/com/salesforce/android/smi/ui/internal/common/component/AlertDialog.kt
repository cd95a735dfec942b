/*
 * Builds the chat feed's confirm-or-cancel alert dialog on top of Material 3's AlertDialog, with
 * colors taken from the current branding theme. The overload taking string resource IDs resolves
 * them and hands the text to the overload taking plain strings, which lays out the title, body
 * text and two text buttons. The title slot also lowers the dim of the dialog window behind it. A
 * preview renders the dialog inside SMITheme.
 */
package com.salesforce.android.smi.ui.internal.common.component

import androidx.annotation.StringRes
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider

import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import com.salesforce.android.smi.ui.internal.theme.branding

/**
 * Provides a simply consistent look and feel for the Alert Dialogs within ChatFeed.
 * Resources can be used to provide a language agnostic approach. All colors
 * are derived from the current branding.
 */
@Composable
internal fun ChatFeedAlertDialog(
    @StringRes titleRes: Int,
    @StringRes textRes: Int,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    @StringRes dismissTextRes: Int = R.string.smi_action_cancel,
    @StringRes confirmTextRes: Int = R.string.smi_form_message_footer_submit,
    properties: DialogProperties = DialogProperties(),
) = ChatFeedAlertDialog(
    title = stringResource(titleRes),
    text = stringResource(textRes),
    onDismiss = onDismiss,
    onConfirm = onConfirm,
    dismissText = stringResource(dismissTextRes),
    confirmText = stringResource(confirmTextRes),
    properties = properties,
)

/**
 * Both the dismiss button and onDismissRequest call onDismiss, so tapping outside, pressing back
 * and pressing cancel all take the same path. The dim change sits in the title slot because
 * LocalView there belongs to the dialog's own window: its parent is cast with as? to
 * DialogWindowProvider, and setDimAmount(0.2f) runs on each composition of that slot. If the
 * parent is not a DialogWindowProvider, the safe cast gives null and the dim is left unchanged.
 */
@Composable
internal fun ChatFeedAlertDialog(
    title: String,
    text: String,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    dismissText: String = stringResource(R.string.smi_action_cancel),
    confirmText: String = stringResource(R.string.smi_form_message_footer_submit),
    properties: DialogProperties = DialogProperties(),
) = AlertDialog(
    onDismissRequest = onDismiss,
    confirmButton = {
        @Suppress("ComposableLambdaParameterNaming")
        TextButton(
            onClick = onConfirm,
            colors = ButtonDefaults.textButtonColors(
                contentColor = MaterialTheme.branding.common.buttonText,
            ),
            content = { Text(text = confirmText) },
        )
    },
    dismissButton = {
        @Suppress("ComposableLambdaParameterNaming")
        TextButton(
            onClick = onDismiss,
            colors = ButtonDefaults.textButtonColors(
                contentColor = MaterialTheme.branding.common.buttonText,
            ),
            content = { Text(text = dismissText) },
        )
    },
    title = {
        // Lighten the scrim behind the dialog
        val dialogWindowProvider = LocalView.current.parent as? DialogWindowProvider
        dialogWindowProvider?.window?.setDimAmount(0.2f)
        Text(
            text = title,
            style = MaterialTheme.typography.titleLarge,
            color = MaterialTheme.branding.common.cardHeadlineText,
        )
    },
    text = {
        Text(
            text = text,
            style = MaterialTheme.typography.titleMedium,
            color = MaterialTheme.branding.common.cardSubheaderText,
        )
    },
    containerColor = MaterialTheme.branding.common.cardBackground,
    properties = properties,
)

/**
 * Wrapped in SMITheme so that MaterialTheme.branding has values to resolve when the preview
 * renders, and left out of the Jacoco coverage report.
 */
@ExcludeFromJacocoGeneratedReport
@Composable
@Preview
private fun ChatFeedAlertDialogPreview() = SMITheme {
    // Leaves out the button texts, so the default cancel and submit string resources supply the
    // labels.
    ChatFeedAlertDialog(
        title = "This is a title",
        text = "This is the text that describes the alert",
        onDismiss = {},
        onConfirm = {},
    )
}
