package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.domain.DateUtils
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common.PageBreak
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import com.salesforce.android.smi.ui.internal.theme.branding

/**
 * A Date-time leading header for a grouping of chat feed entries.
 *
 * @param timestamp timestamp the reference timestamp
 * @param relativeTimestamp boolean controlling whether relative date formatting should be performed.
 * Defaults to true.
 * @param leadingContent optional content shown before a separator and the date
 */
@Composable
internal fun DateBreakEntry(
    timestamp: Long,
    relativeTimestamp: Boolean = true,
    leadingContent: (@Composable () -> Unit)? = null,
) {
    PageBreak {
        // The separator is emitted only after non-null leading content; with null, the break shows
        // the date alone.
        leadingContent?.let {
            it()
            // The separator and the date both copy the branded separator color with alpha forced
            // to 1, so a translucent brand color still draws fully opaque text.
            Text(
                text = stringResource(R.string.smi_misc_separator),
                color = MaterialTheme.branding.chatFeed.chatSeparator.copy(alpha = 1f),
                style = MaterialTheme.typography.bodySmall,
            )
        }
        Text(
            text = if (relativeTimestamp) {
                DateUtils.timestampToRelativeDateFormat(timestamp)
            } else {
                DateUtils.timestampToTimeFormat(timestamp)
            },
            color = MaterialTheme.branding.chatFeed.chatSeparator.copy(alpha = 1f),
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

@Preview
@Composable
@ExcludeFromJacocoGeneratedReport
private fun DateBreakEntryPreview() {
    SMITheme {
        // The preview uses the current time, so relative formatting output depends on when it
        // renders.
        DateBreakEntry(timestamp = System.currentTimeMillis())
    }
}
