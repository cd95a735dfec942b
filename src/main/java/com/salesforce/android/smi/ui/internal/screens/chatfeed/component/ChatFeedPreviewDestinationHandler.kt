/*
 * Gives previews a destination callback of the expected function type that ignores every
 * navigation request.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component

import com.salesforce.android.smi.ui.internal.navigation.ChatFeedDestination

/** No-op handler for Compose previews. */
internal object ChatFeedPreviewDestinationHandler : (ChatFeedDestination) -> Unit {
    /**
     * The destination is discarded and nothing happens.
     */
    override fun invoke(destination: ChatFeedDestination) = Unit
}
