/*
 * Builds a lazy-list item for a date break by handing the header to OverridableEntryContainer,
 * with DateBreakContent over the same header as the default body.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.salesforce.android.smi.ui.ChatFeedEntry
import com.salesforce.android.smi.ui.ViewComponents

internal class DateBreakItem(
    private val viewComponents: ViewComponents,
    private val startHeader: ChatFeedEntry.DateBreakModel,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        // The call runs with the item's LazyItemScope as receiver, so scope-bound calls inside it
        // resolve against this item.
        with(item) { OverridableEntryContainer(viewComponents, startHeader, DateBreakContent(startHeader)) }
    }
}
