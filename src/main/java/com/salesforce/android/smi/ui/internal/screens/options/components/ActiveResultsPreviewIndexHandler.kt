/*
 * Private (Int) -> Unit object; invoking it with any index does nothing.
 */
package com.salesforce.android.smi.ui.internal.screens.options.components

private object ActiveResultsPreviewIndexHandler : (Int) -> Unit {
    override fun invoke(index: Int) {
        // no-op
    }
}
