/*
 * Draws the sender's name, a separator and the time of a received entry in one row. The time is
 * formatted once, shown as text and reused in the row's content description. showFooter is passed
 * to the visible modifier together with an intrinsic-height modifier.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.domain.DateUtils
import com.salesforce.android.smi.ui.internal.common.domain.extensions.visible
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.branding

/**
 * The footer under a received entry: who sent it and when, packed against the start edge.
 */
@Composable
internal fun InboundFooter(
    displayName: String,
    timestamp: Long,
    showFooter: Boolean = true,
) {
    // Formatted once so the visible text and the content description show the same string.
    val formattedTimestamp = DateUtils.timestampToTimeFormat(timestamp)
    val separator = stringResource(id = R.string.smi_misc_separator)
    // The row's content description joins the name and the time with " - ", not with the separator
    // resource, so screen readers get their own wording.
    Row(
        horizontalArrangement = Arrangement.spacedBy(SMIDimens.Padding.dp4, Alignment.Start),
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .visible(showFooter) { Modifier.height(IntrinsicSize.Max) }
            .semantics { contentDescription = "$displayName - $formattedTimestamp" }
    ) {
        // The order is fixed: name, separator, then time. All three share the label style and the
        // timestamp colour.
        listOf(displayName, separator, formattedTimestamp).forEach {
            Text(
                text = it,
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.branding.chatFeed.timestamp,
            )
        }
    }
}
