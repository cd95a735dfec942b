/*
 * Returns an entry's contentType, so it can be passed wherever a lazy-list content-type lambda is
 * expected.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component

import com.salesforce.android.smi.ui.ChatFeedEntry

internal object ContentTypeSelector : (ChatFeedEntry) -> Any? {
    override fun invoke(it: ChatFeedEntry) = it.contentType
}
