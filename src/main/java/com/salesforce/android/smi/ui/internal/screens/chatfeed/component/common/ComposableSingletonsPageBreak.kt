/*
 * Wraps a Text in a RowScope lambda and passes it as the only argument to PageBreak.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * The RowScope receiver lets this lambda fill PageBreak's slot parameter.
 */
internal val pageBreakLambda1: @Composable RowScope.() -> Unit = { Text("Test Text") }

internal val pageBreakLambda2: @Composable () -> Unit = { PageBreak(pageBreakLambda1) }
