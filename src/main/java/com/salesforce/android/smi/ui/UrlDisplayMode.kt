package com.salesforce.android.smi.ui

/**
 * Where a link tapped in the conversation opens.
 */
public enum class UrlDisplayMode {
    /** In the device's browser. */
    ExternalBrowser,

    /** In a Custom Tab over the conversation. */
    InlineBrowser,
}
