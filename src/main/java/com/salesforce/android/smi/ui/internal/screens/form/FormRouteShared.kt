package com.salesforce.android.smi.ui.internal.screens.form

import com.salesforce.android.smi.ui.ChatFeedEntry
import wh.a2_2

internal interface FormRouteShared {
    /**
     * Nullable: callers must handle an id with no matching entry.
     */
    fun getEntryById(entryId: String): ChatFeedEntry?
    fun submitForm(entry: ChatFeedEntry): a2_2
}
