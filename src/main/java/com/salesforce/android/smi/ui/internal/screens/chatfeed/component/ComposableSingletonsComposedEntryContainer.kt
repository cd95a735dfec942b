/*
 * Supplies stored composable lambdas for the composed-entry container: a padded copy-action label
 * and four sample renders of ConversationEntryContainer. The samples cover two entry sources, a
 * received message entry and PreviewTestData.entry. Each source is shown once with default
 * grouping and once with isLastInGroup cleared. Every callback is passed as a no-op.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.InternalChatFeedEntry
import com.salesforce.android.smi.ui.internal.common.preview.PreviewTestData
import com.salesforce.android.smi.ui.internal.theme.SMIDimens

object ComposableSingletonsComposedEntryContainer {
  /**
   * The label text comes from the smi_action_copy string resource and is padded by the dp4 inset
   * on the left and right.
   */
  internal val lambda1:
    @Composable()
    () ->
    Unit =
    {
      Text(
        text = stringResource(R.string.smi_action_copy),
        modifier =
          androidx.compose.ui.Modifier.padding(horizontal = SMIDimens.Padding.dp4),
      )
    }

  internal val lambda2:
    @Composable()
    () ->
    Unit =
    {
      val model = InternalChatFeedEntry.ComposedEntryModel(
            PreviewTestData.messageEntry(
              isReceived = true,
            ),
          )
      ConversationEntryContainer(model, null, { }, { }, {}, {})
    }

  /**
   * Clearing isLastInGroup after the model is built but before rendering gives the
   * not-last-in-group variant of lambda2, so this order of steps must hold.
   */
  internal val lambda3:
    @Composable()
    () ->
    Unit =
    {
      val model = InternalChatFeedEntry.ComposedEntryModel(
          PreviewTestData.messageEntry(
            isReceived = true,
          ),
        )
      model.isLastInGroup = false
      ConversationEntryContainer(
        model,
        null,
        { },
        { },
        {},
        {},
      )
    }

  internal val lambda4:
    @Composable()
    () ->
    Unit =
    {
      val model = InternalChatFeedEntry.ComposedEntryModel(
          PreviewTestData.entry,
        )
      ConversationEntryContainer(
        model,
        null,
        { },
        { },
        {},
        {},
      )
    }

  /**
   * Uses the same not-last-in-group setup as lambda3, but over PreviewTestData.entry instead of a
   * received message.
   */
  internal val lambda5:
    @Composable()
    () ->
    Unit =
    {
      val model = InternalChatFeedEntry.ComposedEntryModel(
          PreviewTestData.entry,
        )
      model.isLastInGroup = false
      ConversationEntryContainer(
        model,
        null,
        { },
        { },
        {},
        {},
      )
    }
}
