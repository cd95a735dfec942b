package com.salesforce.android.smi.ui.internal.common.component

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

// The callback parameter is typed (Nothing) -> Unit so these fit a callback of any parameter type.
internal val screenScaffoldLambda1: @Composable RowScope.((Nothing) -> Unit) -> Unit = {
}

internal val screenScaffoldLambda2: @Composable RowScope.((Nothing) -> Unit) -> Unit = {
}

internal val screenScaffoldLambda3: @Composable RowScope.((Nothing) -> Unit) -> Unit = {
}

/**
 * Both the padding and the callback are ignored, so this content draws nothing.
 */
internal val screenScaffoldLambda4: @Composable (PaddingValues, (Nothing) -> Unit) -> Unit = { _, _ ->
}

/**
 * The second positional argument is a no-op callback, and actionItem and content are both empty.
 */
internal val screenScaffoldLambda5: @Composable () -> Unit = {
    ScreenScaffold("Title Text", { }, topAppBarActions = screenScaffoldLambda3, content = screenScaffoldLambda4)
}
