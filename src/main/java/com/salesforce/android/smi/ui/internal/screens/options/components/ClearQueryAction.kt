/*
 * Wraps a query-change callback as a no-argument action that, when invoked, reports an emptied
 * query through that callback.
 */
package com.salesforce.android.smi.ui.internal.screens.options.components

import com.salesforce.android.smi.ui.internal.common.domain.extensions.EMPTY_STRING

/**
 * Class to perform the clear query action
 */
private class ClearQueryAction(
    private val onQueryChanged: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onQueryChanged(String.EMPTY_STRING)
    }
}
