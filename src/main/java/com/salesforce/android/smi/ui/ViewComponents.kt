package com.salesforce.android.smi.ui

import androidx.compose.runtime.Composable

/**
 * Lets an app wrap or replace how each chat feed entry is drawn; [content] is the default rendering.
 */
public interface ViewComponents {
    @Composable
    public fun ChatFeedEntry(entry: ChatFeedEntry, content: @Composable () -> Unit) {
        content()
    }

    public companion object {
        /** Draws every entry with its default rendering. */
        public val default: ViewComponents = object : ViewComponents {}
    }
}
