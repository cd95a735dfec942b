/*
 * A singleton ChatFeedDestination callback whose invoke ignores the destination, so no navigation
 * happens when it is passed as onNavigate.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed

import com.salesforce.android.smi.ui.internal.navigation.ChatFeedDestination

internal object ChatFeedLoadingPreviewDestinationCallback :
    Function1<ChatFeedDestination, Unit> {
    override fun invoke(it: ChatFeedDestination) {}
}
