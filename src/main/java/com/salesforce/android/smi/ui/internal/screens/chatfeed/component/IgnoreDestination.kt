/*
 * A navigation callback that accepts any ChatFeedDestination and does nothing.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component

import com.salesforce.android.smi.ui.internal.navigation.ChatFeedDestination

internal object IgnoreDestination : (ChatFeedDestination) -> Unit {
    override fun invoke(it: ChatFeedDestination) = Unit
}
