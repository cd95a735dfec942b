package com.salesforce.android.smi.ui.internal.screens.options.components

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role

/**
 * Object to set the semantic role of a search item button
 */
private object SearchResultItemButtonRole : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Accessibility services then announce the item as a button and report that it can be
        // activated.
        receiver.role = Role.Button
    }
}
