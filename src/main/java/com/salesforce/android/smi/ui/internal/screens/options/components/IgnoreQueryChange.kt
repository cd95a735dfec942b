package com.salesforce.android.smi.ui.internal.screens.options.components

/**
 * Handler object to ignore query changes
 */
private object IgnoreQueryChange : (String) -> Unit {
    /**
     * Accepts any query, the empty string included, and does nothing with it.
     */
    override fun invoke(query: String) {
        // Should ignore query change
    }
}
