/*
 * Shows the pre-chat submit button, full width with the branded colors and the localized submit
 * label, and hands each click to onClick. When isVisible is false nothing is drawn. The caller
 * decides when the form may be sent. The button itself has no enabled flag, so it can always be
 * clicked.
 */
package com.salesforce.android.smi.ui.internal.screens.prechat.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.branding

/**
 * PreChatButton.kt
 *
 * A composable function representing a customizable button for pre-chat forms.
 */
@Composable
fun PreChatButton(isVisible: Boolean = true, onClick: () -> Unit) {
    val branding = MaterialTheme.branding.preChat
    // A hidden button adds no row, so its 16dp padding leaves no empty space either.
    if (isVisible) {
        Row(modifier = Modifier.padding(SMIDimens.Padding.dp16), verticalAlignment = Alignment.Top) {
            // The disabled colors come from ButtonDefaults, since ButtonColors needs all four
            // values.
            Button(
                onClick = { onClick() },
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(SMIDimens.Radius.dp4),
                colors = ButtonColors(
                    containerColor = branding.prechatButton,
                    contentColor = branding.prechatButtonText,
                    disabledContainerColor = ButtonDefaults.buttonColors().disabledContainerColor,
                    disabledContentColor = ButtonDefaults.buttonColors().disabledContentColor,
                )
            ) {
                // The label comes from a string resource, so it follows the app's locale. It gets
                // 8dp of padding inside the button.
                Text(
                    text = stringResource(R.string.smi_pre_chat_submit_button),
                    modifier = Modifier.padding(SMIDimens.Padding.dp8),
                    style = MaterialTheme.typography.titleMedium,
                )
            }
        }
    }
}
