/*
 * Builds a composable lambda that shows ChatFeedTopBarActions, passing onNavigate through
 * unchanged, for composition later in an AnimatedVisibilityScope.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.salesforce.android.smi.ui.internal.navigation.ChatFeedDestination

internal fun chatFeedTopBarActionsContent(
    onNavigate: (ChatFeedDestination) -> Unit
): @Composable AnimatedVisibilityScope.() -> Unit = {
    ChatFeedTopBarActions(onNavigate)
}
