package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry

/**
 * The state of a submitted form as its response entry shows it.
 */
internal enum class FormResponseState {
    Loading,
    Submitted,
    Error,
}
