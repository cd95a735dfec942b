/*
 * Holds stored composable lambdas for the automated-message container. There is a pass-through
 * wrapper, an unknown-entry render with isLocal set to false, and a sample render built from
 * preview test data. Each lambda is held in a val, so every use shares one instance.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component

import androidx.compose.runtime.Composable
import com.salesforce.android.smi.ui.internal.InternalChatFeedEntry
import com.salesforce.android.smi.ui.internal.common.preview.PreviewTestData
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry.UnknownEntry

object ComposableSingletonsAutomatedMessageContainer {
  // Renders the given content as is
  internal val lambda1:
    @Composable()
    (@Composable () -> Unit) ->
    Unit =
    { content ->
      content()
    }

  internal val lambda2:
    @Composable()
    () ->
    Unit =
    {
      UnknownEntry(isLocal = false)
    }

  /**
   * Wraps a received sample message in an automated entry model and renders it, passing null and a
   * no-op trailing lambda.
   */
  internal val lambda3:
    @Composable()
    () ->
    Unit =
    {
      val entry =
        InternalChatFeedEntry.AutomatedEntryModel(
          entry =
            PreviewTestData.messageEntry(
              isReceived = true,
            ),
        )
      AutomatedEntryContainer(entry, null) {}
    }
}
