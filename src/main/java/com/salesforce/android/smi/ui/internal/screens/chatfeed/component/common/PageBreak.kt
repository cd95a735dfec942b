/*
 * Draws a horizontal rule with centered content. PageBreak builds a full-width row in which two
 * PageDivider lines take the leftover width on either side of an inner row holding the caller's
 * content. PageDivider wraps a Material3 HorizontalDivider with themed stroke and color defaults.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp

import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import com.salesforce.android.smi.ui.internal.theme.branding

/**
 * Divides the content with a line.
 */
@Composable
fun PageBreak(
    content: @Composable RowScope.() -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(
            SMIDimens.Padding.dp8,
            Alignment.CenterHorizontally,
        ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Both lines take weight 1.0f, so they split the leftover width equally and keep the
        // content centered; an 8dp gap separates each line from it.
        PageDivider(Modifier.weight(1.0f))
        // The inner row is only as wide as its content and spaces the caller's items 4dp apart.
        Row(
            horizontalArrangement = Arrangement.spacedBy(
                SMIDimens.Padding.dp4,
                Alignment.CenterHorizontally,
            ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            content()
        }
        PageDivider(Modifier.weight(1.0f))
    }
}

/**
 * Thickness and color can be overridden; the defaults come from the theme's dimensions and chat
 * separator branding.
 */
@Composable
fun PageDivider(
    modifier: Modifier = Modifier,
    thickness: Dp = SMIDimens.Stroke.dp1,
    color: Color = MaterialTheme.branding.chatFeed.chatSeparator,
) {
    HorizontalDivider(
        modifier = modifier,
        thickness = thickness,
        color = color,
    )
}

@Preview
@Composable
@ExcludeFromJacocoGeneratedReport
private fun PageDividerPreview() {
    // The theme wrapper gives the default separator color its branding values in the preview.
    SMITheme {
        PageBreak {
            Text(text = "This is a page divider")
        }
    }
}
