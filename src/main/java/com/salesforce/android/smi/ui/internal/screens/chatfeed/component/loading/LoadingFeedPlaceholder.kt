/*
 * Draws a static skeleton of the chat feed while the conversation loads: a shimmering page-break
 * bar, three fake message entries, and the input bar placeholder beneath them. The outer column
 * carries the accessibility label. The inner column is weighted so the fake entries fill the
 * height left over after the input bar.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview

import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.input.ChatFeedInputBarPlaceholder
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import com.salesforce.android.smi.ui.internal.theme.branding

@Composable
internal fun LoadingFeedPlaceholder(
    attachmentButtonEnabled: Boolean,
) {
    // Resolved here because stringResource is composable and cannot be called inside the
    // non-composable semantics lambda below.
    val loadingAccessibility = stringResource(id = R.string.smi_loading_screen_accessibility)

    Column(
        modifier = Modifier.semantics(mergeDescendants = true) { paneTitle = loadingAccessibility },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // weight(1f) makes this column take whatever height remains once the unweighted input bar
        // is measured, which keeps the bar at the bottom.
        Column(
            modifier = Modifier
                .background(MaterialTheme.branding.loading.background)
                .fillMaxWidth()
                .padding(SMIDimens.Padding.dp12)
                .weight(1f),
            verticalArrangement = Arrangement.spacedBy(SMIDimens.Padding.dp12),
            horizontalAlignment = Alignment.Start,
        ) {
            PageBreakPlaceholder()
            // Heights run 64, 48, 64 dp across outbound, inbound and outbound entries, mimicking a
            // back-and-forth exchange.
            ComposedEntryPlaceholder(isOutboundEntry = true, height = SMIDimens.Size.dp64)
            ComposedEntryPlaceholder(isOutboundEntry = false, height = SMIDimens.Size.dp48)
            ComposedEntryPlaceholder(isOutboundEntry = true, height = SMIDimens.Size.dp64)
        }
        ChatFeedInputBarPlaceholder(attachmentButtonEnabled = attachmentButtonEnabled)
    }
}

@ExcludeFromJacocoGeneratedReport
@Preview
@Composable
private fun LoadingFeedPlaceholderPreview() {
    SMITheme {
        LoadingFeedPlaceholder(false)
    }
}
