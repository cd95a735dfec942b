/*
 * Draws an elevated Material 3 button that shows a text label and takes its container and text
 * colours from the caller. The two colours are turned into ButtonColors, while the click handler,
 * modifier, enabled flag, shape and border go straight to ElevatedButton. The label gets its own
 * padding inside the button's content area.
 */
package com.salesforce.android.smi.ui.internal.common.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight

import com.salesforce.android.smi.ui.internal.theme.SMIDimens

@Composable
internal fun ActionButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    color: Color,
    textColor: Color,
    shape: Shape = RoundedCornerShape(SMIDimens.Radius.dp8),
    border: BorderStroke? = null,
    enabled: Boolean = true,
    contentPadding: PaddingValues = PaddingValues(SMIDimens.Padding.dp4),
) {
    // Only the enabled colours are set here, so the disabled colours keep the Material defaults.
    val colors = ButtonDefaults.buttonColors(
        containerColor = color,
        contentColor = textColor
    )

    ElevatedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        colors = colors,
        border = border,
    ) {
        // contentPadding is added inside the button's own padding, so the 4 dp default adds to it
        // on every side; titleSmall is used with its weight forced to normal.
        Text(
            text = text,
            modifier = Modifier.padding(contentPadding),
            style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.Normal),
        )
    }
}
