/*
 * Draws an indeterminate circular progress indicator whose arc and track colors default to the
 * current branding's icon foreground and background, plus a preview of it inside the theme.
 */
package com.salesforce.android.smi.ui.internal.common.component

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview

import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import com.salesforce.android.smi.ui.internal.theme.branding

/**
 * Either color can be overridden, and the defaults are read from MaterialTheme.branding during
 * composition, so the spinner follows whatever theme wraps it.
 */
@Composable
fun LoadingSpinner(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.branding.common.iconForeground,
    trackColor: Color =
        MaterialTheme.branding.common.iconBackground,
) = CircularProgressIndicator(
    modifier = modifier,
    color = color,
    trackColor = trackColor
)

@Composable
@Preview
@ExcludeFromJacocoGeneratedReport
private fun LoadingSpinnerPreview() {
    SMITheme() {
        LoadingSpinner()
    }
}
