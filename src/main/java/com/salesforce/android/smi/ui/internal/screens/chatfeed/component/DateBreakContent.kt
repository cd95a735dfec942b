/*
 * Renders a date break header through SyntheticEntryContainer as a parameterless composable.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component

import androidx.compose.runtime.Composable
import com.salesforce.android.smi.ui.ChatFeedEntry

internal class DateBreakContent(
    private val startHeader: ChatFeedEntry.DateBreakModel,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // IgnoreDestination drops every navigation request from the header.
        SyntheticEntryContainer(startHeader, IgnoreDestination)
    }
}
