package com.salesforce.android.smi.ui.internal.screens.options.components

/**
 * No-op query handler for the active recents preview
 */
private object ActiveRecentsPreviewQueryHandler : (String) -> Unit {
    /**
     * Every query is dropped, so nothing changes whatever string arrives here.
     */
    override fun invoke(query: String) {
        // no-op
    }
}
