/*
 * Private (String) -> Unit object; every query passed to it is ignored.
 */
package com.salesforce.android.smi.ui.internal.screens.options.components

private object ActiveResultsPreviewQueryHandler : (String) -> Unit {
    override fun invoke(query: String) {
        // no-op
    }
}
