/*
 * Holds the leave dialog's colours, each defaulting to Unspecified, and resolve replaces every
 * unspecified colour with one from the theme's common branding.
 */
package com.salesforce.android.smi.ui.internal.common.component

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import com.salesforce.android.smi.ui.internal.theme.branding

/**
 * Colours of [LeaveScreenDialog]; an unspecified colour takes the common branding's.
 */
internal data class LeaveScreenDialogColors(
    val background: Color = Color.Unspecified,
    val content: Color = Color.Unspecified,
    val leaveButton: Color = Color.Unspecified,
    val leaveButtonText: Color = Color.Unspecified,
    val leaveButtonBorder: Color = Color.Unspecified,
    val cancelButton: Color = Color.Unspecified,
    val cancelButtonText: Color = Color.Unspecified,
    val cancelButtonBorder: Color = Color.Unspecified,
) {
    /**
     * Composable because it reads MaterialTheme.branding from the composition; it returns a new
     * instance and leaves this one unchanged.
     */
    @Composable
    fun resolve(): LeaveScreenDialogColors = MaterialTheme.branding.common.let { common ->
        val leave = leaveButton.takeOrElse { common.buttonBackground }
        // The cancel border falls back to this resolved text colour, so a custom red cancel text
        // also gives a red border.
        val cancelText = cancelButtonText.takeOrElse { common.cancelButtonActive }
        LeaveScreenDialogColors(
            background = background.takeOrElse { common.cardBackground },
            content = content.takeOrElse { common.cardHeadlineText },
            leaveButton = leave,
            leaveButtonText = leaveButtonText.takeOrElse { common.buttonText },
            leaveButtonBorder = leaveButtonBorder.takeOrElse { leave },
            cancelButton = cancelButton.takeOrElse { common.cancelButtonBgActive },
            cancelButtonText = cancelText,
            cancelButtonBorder = cancelButtonBorder.takeOrElse { cancelText },
        )
    }
}
