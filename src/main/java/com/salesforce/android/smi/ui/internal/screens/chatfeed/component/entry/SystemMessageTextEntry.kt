/*
 * Renders a system message as centered text with an optional second line, followed by a full-width
 * page divider. The outer column stacks the padded text block above PageDivider. The inner column
 * centers one or two SystemText lines, spaced evenly. Each line takes the branding chat separator
 * color at full opacity.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common.PageDivider
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import com.salesforce.android.smi.ui.internal.theme.branding

/**
 * Composite composable rendering a system message entry
 *
 * @param text the main text of the message entry
 * @param secondaryText additional text serving as a subscript for [text]
 */
@Composable
public fun SystemMessageTextEntry(
    text: String,
    secondaryText: String? = null,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The horizontal padding narrows this block, so long centered text wraps well inside the
        // divider's width.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = SMIDimens.Padding.dp64, vertical = SMIDimens.Padding.dp8),
            verticalArrangement = Arrangement.spacedBy(SMIDimens.Padding.dp8, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            SystemText(text = text)
            // When secondaryText is null only one line is drawn, and spacedBy adds no gap below
            // it.
            if (secondaryText != null) {
                SystemText(text = secondaryText)
            }
        }
        // The divider sits outside the inner column's padding, so it spans the full width below
        // the text.
        PageDivider()
    }
}

@ExcludeFromJacocoGeneratedReport
@Preview
@Composable
private fun SystemMessageTextEntryPreview() {
    SMITheme {
        SystemMessageTextEntry("Text", "Secondary text")
    }
}

@Composable
private fun SystemText(text: String) {
    Text(
        text = text,
        color = MaterialTheme.branding.chatFeed.chatSeparator.copy(alpha = 1f),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodySmall
    )
}
