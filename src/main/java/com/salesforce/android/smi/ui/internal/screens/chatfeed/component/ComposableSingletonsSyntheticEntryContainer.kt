/*
 * Stores composable samples for synthetic chat-feed entries. One is a bare pre-chat bubble. The
 * others are date-break and pre-chat-receipt models, each rendered through SyntheticEntryContainer
 * with a no-op callback.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component

import androidx.compose.runtime.Composable
import com.salesforce.android.smi.ui.ChatFeedEntry
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry.PreChatBubbleEntry
import java.util.Date

object ComposableSingletonsSyntheticEntryContainer {
  internal val lambda1: @Composable() () -> Unit = {
    PreChatBubbleEntry()
  }

  /**
   * Date().time is read each time the lambda runs, so the model holds the current epoch
   * milliseconds at that moment.
   */
  internal val lambda2: @Composable() () -> Unit = {
    val entry = ChatFeedEntry.DateBreakModel(
        Date().time,
      )
    SyntheticEntryContainer(entry, {})
  }

  internal val lambda3: @Composable() () -> Unit = {
    val entry = ChatFeedEntry.PreChatReceiptModel(
        Date().time,
      )
    SyntheticEntryContainer(entry, {})
  }
}
