/*
 * Stores two NotificationBadge samples, both passing true and a no-op callback: one in Message
 * state, one in Typing state.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component

import androidx.compose.runtime.Composable

object ComposableSingletonsNotificationBadge {
  internal val lambda1: @Composable() () -> Unit = {
    NotificationBadge(true, NotificationBadgeState.Message, {})
  }

  internal val lambda2: @Composable() () -> Unit = {
    NotificationBadge(true, NotificationBadgeState.Typing, {})
  }
}
