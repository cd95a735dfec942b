package com.salesforce.android.smi.ui.internal.screens.prechat

/**
 * What the pre-chat screen is shown for; the constants match [ChatFeedDestination.PreChat.PreChatMode]
 * by name.
 */
internal enum class PreChatViewMode {
    ConversationStart,
    SessionStart,
    SubmissionReceipt,
}
