package com.salesforce.android.smi.ui.internal.screens.chatfeed.component

/**
 * What the badge over the feed's jump-to-bottom button shows: nothing, someone typing, or new messages.
 */
internal enum class NotificationBadgeState {
    None,
    Typing,
    Message,
}
