/*
 * Returns an entry's keyId, so it can be passed wherever a lazy-list item-key lambda is expected.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component

import com.salesforce.android.smi.ui.ChatFeedEntry

internal object KeyIdSelector : (ChatFeedEntry) -> Any? {
    override fun invoke(it: ChatFeedEntry) = it.keyId
}
