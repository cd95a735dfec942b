/*
 * Draws a shimmering skeleton of one chat entry (avatar, message bubble and two footer bars) to
 * show while real entries load. One flag, isOutboundEntry, is passed to the message container and
 * the bubble and also sets the footer alignment, so every part sits on the same side of the feed.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.loading

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp

import com.salesforce.android.smi.ui.internal.animation.shimmerBackground
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.ComposedMessageContainer
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common.MessageBubblePlaceholder
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import com.salesforce.android.smi.ui.internal.theme.branding

import kotlin.random.Random

// When no side is given, the placeholder is shown on a random side.
@Composable
internal fun ComposedEntryPlaceholder(
  isOutboundEntry: Boolean = Random.nextBoolean(),
  width: Dp = SMIDimens.Size.dp256,
  height: Dp = SMIDimens.Size.dp48,
) {
  Column(verticalArrangement = Arrangement.spacedBy(SMIDimens.Padding.dp4)) {
    // The footer's start padding is the 32dp avatar width plus 8dp, so the footer bars line up
    // past the avatar instead of under it.
    ComposedMessageContainer(
      avatar = { AvatarPlaceholder() },
      footer = {
        Row(
          verticalAlignment = Alignment.CenterVertically,
          horizontalArrangement = Arrangement.spacedBy(SMIDimens.Padding.dp4, if (isOutboundEntry) Alignment.End else Alignment.Start),
          modifier = Modifier
            .fillMaxWidth()
            .padding(
              start = SMIDimens.Icon.dp32 + SMIDimens.Padding.dp8,
              top = SMIDimens.Padding.dp4,
            ),
        ) {
          // Two 48x12 bars, 4dp apart, are grouped at the end of the row for outbound entries and
          // at the start for inbound ones.
          FooterPlaceholder()
          FooterPlaceholder()
        }
      },
      content = { MessageBubblePlaceholder(isOutboundEntry, width, height) },
      isOutboundEntry = isOutboundEntry,
    )
  }
}

/**
 * A 32dp circle with the branded avatar loading color. Its size matches the 32dp in the footer's
 * start padding, so changing one means changing the other.
 */
@Composable
internal fun AvatarPlaceholder() =
  Spacer(
    modifier = Modifier
      .size(SMIDimens.Icon.dp32)
      .shimmerBackground(MaterialTheme.branding.loading.avatar, CircleShape),
  )

/**
 * Each bar uses the branded text-placeholder loading color with 16dp rounded corners.
 */
@Composable
private fun FooterPlaceholder() =
  Spacer(
    Modifier
      .size(width = SMIDimens.Size.dp48, height = SMIDimens.Size.dp12)
      .shimmerBackground(MaterialTheme.branding.loading.textPlaceholder, RoundedCornerShape(SMIDimens.Radius.dp16)),
  )

/**
 * The side is fixed here so the preview does not pick a random side through the default argument;
 * this one shows the outbound layout.
 */
@ExcludeFromJacocoGeneratedReport
@Preview
@Composable
private fun ComposedEntryContainerPlaceholderLocalPreview() =
  SMITheme {
    ComposedEntryPlaceholder(isOutboundEntry = true)
  }

/**
 * Shows the inbound layout, aligned to the start.
 */
@ExcludeFromJacocoGeneratedReport
@Preview
@Composable
private fun ComposedEntryContainerPlaceholderRemotePreview() =
  SMITheme {
    ComposedEntryPlaceholder(isOutboundEntry = false)
  }
