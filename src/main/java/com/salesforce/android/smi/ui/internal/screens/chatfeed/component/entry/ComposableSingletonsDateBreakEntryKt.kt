/*
 * Holds a Text composable and a DateBreakEntry lambda that passes that Text in as its leading
 * content.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.salesforce.android.smi.ui.internal.theme.branding

import java.util.Date

@Suppress("ClassName")
internal object ComposableSingletonsDateBreakEntryKt {
    /**
     * Copies the branding chat separator color with alpha set to 1.0f, so the label is fully
     * opaque whatever alpha the theme color carries.
     */
    internal val `lambda-1`: @Composable () -> Unit = {
        Text(
            text = "Hello world",
            color = MaterialTheme.branding.chatFeed.chatSeparator.copy(alpha = 1.0f),
            style = MaterialTheme.typography.bodySmall
        )
    }

    /**
     * Date().time is read each time this lambda composes, so the timestamp is the current epoch
     * time in milliseconds at that moment.
     */
    internal val `lambda-2`: @Composable () -> Unit = {
        DateBreakEntry(
            timestamp = Date().time,
            leadingContent = `lambda-1`,
        )
    }
}
