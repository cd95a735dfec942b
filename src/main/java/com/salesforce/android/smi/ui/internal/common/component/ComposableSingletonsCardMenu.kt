/*
 * Builds a CardMenu from a stored column-scoped content lambda that holds two identical items
 * whose clicks do nothing.
 */
package com.salesforce.android.smi.ui.internal.common.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal val cardMenuLambda1: @Composable ColumnScope.() -> Unit = {
    CardMenuItem(text = "test", onClick = { })
    CardMenuItem(text = "test", onClick = { })
}

/**
 * Passes cardMenuLambda1 by reference, so this top-level value reuses that same content instance.
 */
internal val cardMenuLambda2: @Composable () -> Unit = {
    CardMenu(content = cardMenuLambda1)
}
