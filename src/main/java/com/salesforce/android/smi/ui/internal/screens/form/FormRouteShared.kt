/*
 * Gives form screens entry lookup by id and form submission for a chat feed entry.
 */
package com.salesforce.android.smi.ui.internal.screens.form

import com.salesforce.android.smi.ui.ChatFeedEntry
import kotlinx.coroutines.Job

internal interface FormRouteShared {
    fun getEntryById(entryId: String): ChatFeedEntry?
    fun submitForm(entry: ChatFeedEntry): Job?
}
