/*
 * Draws the chat message bubble and its loading placeholder. MessageBubble puts the caller's
 * content, after an optional leading slot, inside a shaped and bordered Surface. MessageContainer
 * then places that Surface on the end side for local messages and on the start side for remote
 * ones. A highlighted bubble first shows its highlight colors, then fades them back to the regular
 * colors. MessageBubblePlaceholder uses the same container and shape for a shimmer box. The color
 * helpers fill BubbleColors from the theme's branding, and getBubbleShape squares off one bottom
 * corner depending on the side.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common

import androidx.compose.animation.Animatable
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.salesforce.android.smi.ui.internal.animation.shimmerBackground
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import com.salesforce.android.smi.ui.internal.theme.branding
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay

/**
 * UI tests look up the bubble's Surface by this tag, so changing the value breaks any test that
 * searches for it.
 */
const val MESSAGE_BUBBLE_SURFACE_TEST_TAG = "MESSAGE_BUBBLE_SURFACE_TEST_TAG"

/**
 * The defaults for colors and shape come from isLocal, so a caller that sets only isLocal gets the
 * outbound or inbound look that matches it.
 */
@Composable
@Suppress("LambdaParameterInRestartableEffect", "LongMethod")
fun MessageBubble(
    modifier: Modifier = Modifier,
    isLocal: Boolean,
    colors: BubbleColors = if (isLocal) defaultOutboundColors() else defaultInboundColors(),
    leadingContent: (@Composable () -> Unit)? = null,
    contentPadding: PaddingValues = messageBubbleDefaultContentPadding(),
    contentSpacedBy: Dp = SMIDimens.zero,
    highlight: Boolean = false,
    useIntrinsicSize: Boolean = true,
    shape: Shape = getBubbleShape(isLocal),
    content: @Composable () -> Unit,
) {
    // Start from the highlight colors when the bubble is highlighted
    val initialBorderColor = remember {
        // These remember calls have no keys, so each Animatable takes its start value on the first
        // composition only. Later changes to highlight or colors do not reset the animation.
        Animatable(if (highlight) colors.containerOutlineHighlightColor else colors.containerOutlineColor)
    }
    val initialContainerColor = remember {
        Animatable(if (highlight) colors.containerHighlightColor else colors.containerColor)
    }
    val initialContentColor = remember {
        Animatable(if (highlight) colors.contentHighlightColor else colors.contentColor)
    }
    // The border width follows the current border color rather than the highlight flag. It targets
    // 3dp while the color equals containerOutlineHighlightColor and 1dp otherwise, so the border
    // thins once the color fade moves away from that value.
    val initialBorderSize by animateDpAsState(
        targetValue = if (initialBorderColor.value == colors.containerOutlineHighlightColor) SMIDimens.Stroke.dp3 else SMIDimens.Stroke.dp1,
        label = "highlightAnimation",
    )

    // After a delay, animate the highlighted colors back to the regular colors
    LaunchedEffect(Unit) {
        if (highlight) {
            // Holds the highlight on screen for 2 seconds before any fade starts.
            delay(2000)
            // Border, container and content fade at the same time in separate child coroutines,
            // and awaitAll waits for all three. The bubble therefore settles about 5 seconds after
            // it first appears: 2 seconds of delay plus 3 seconds of fade.
            listOf(
                async {
                    initialBorderColor.animateTo(
                        colors.containerOutlineColor,
                        animationSpec = tween(durationMillis = 3000),
                    )
                },
                async {
                    initialContainerColor.animateTo(
                        colors.containerColor,
                        animationSpec = tween(durationMillis = 3000),
                    )
                },
                async {
                    initialContentColor.animateTo(
                        colors.contentColor,
                        animationSpec = tween(durationMillis = 3000),
                    )
                },
            ).awaitAll()
        }
    }

    // The caller's modifier goes to the Surface, not to the outer row, so size or click modifiers
    // act on the bubble itself while MessageContainer controls where it sits.
    MessageContainer(isLocal) {
        Surface(
            modifier = modifier.semantics {
                testTag = MESSAGE_BUBBLE_SURFACE_TEST_TAG
            },
            shape = shape,
            color = initialContainerColor.value,
            contentColor = initialContentColor.value,
            border = BorderStroke(initialBorderSize, initialBorderColor.value),
        ) {
            // With useIntrinsicSize the row's height is set to the tallest child's max intrinsic
            // height. That lets a leading child using fillMaxHeight match the content height
            // instead of having no bound.
            Row(
                modifier = if (useIntrinsicSize) Modifier.height(intrinsicSize = IntrinsicSize.Max) else Modifier,
                horizontalArrangement = Arrangement.spacedBy(contentSpacedBy),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The leading content sits outside contentPadding and is separated from the padded
                // content box only by contentSpacedBy.
                leadingContent?.invoke()
                Box(
                    contentAlignment = Alignment.TopStart,
                    modifier = Modifier.padding(
                        paddingValues = contentPadding,
                    ),
                ) {
                    content()
                }
            }
        }
    }
}

/**
 * Every preview wraps its bubble in SMITheme because the default colors and the placeholder colors
 * read MaterialTheme.branding.
 */
@Composable
@Preview
@ExcludeFromJacocoGeneratedReport
private fun MessageBubbleRemotePreview() {
    SMITheme {
        MessageBubble(
            isLocal = false,
            content = { Text(text = "Hello World!", modifier = Modifier) },
        )
    }
}

@Composable
@Preview
@ExcludeFromJacocoGeneratedReport
private fun MessageBubbleLocalPreview() {
    SMITheme {
        MessageBubble(
            isLocal = true,
            content = { Text(text = "Hello World!", modifier = Modifier) },
        )
    }
}

@Composable
@Preview
@ExcludeFromJacocoGeneratedReport
private fun MessageBubblePlaceholderPreview() {
    SMITheme {
        MessageBubblePlaceholder(
            isLocal = true,
            width = 100.dp,
            height = 20.dp,
        )
    }
}

@Composable
@Preview
@ExcludeFromJacocoGeneratedReport
private fun MessageBubblePlaceholderLocalPreview() {
    SMITheme {
        MessageBubblePlaceholder(
            isLocal = true,
            width = 100.dp,
            height = 20.dp,
        )
    }
}

@Composable
@Preview
@ExcludeFromJacocoGeneratedReport
private fun MessageBubbleRemoteLeadingPreview() {
    SMITheme {
        MessageBubble(
            isLocal = false,
            leadingContent = {
                Text(text = "Leading", modifier = Modifier)
            },
            content = { Text(text = "Hello World!", modifier = Modifier) },
        )
    }
}

@Composable
@Preview
@ExcludeFromJacocoGeneratedReport
private fun MessageBubbleLocalLeadingPreview() {
    SMITheme {
        MessageBubble(
            isLocal = true,
            leadingContent = {
                Text(text = "Leading", modifier = Modifier)
            },
            content = { Text(text = "Hello World!", modifier = Modifier) },
        )
    }
}

@Composable
fun MessageBubblePlaceholder(
    isLocal: Boolean,
    width: Dp,
    height: Dp,
) {
    // The placeholder takes its colors from the loading branding, not the chat-feed bubble colors
    // that real bubbles use.
    val backgroundColor = when (isLocal) {
        true -> MaterialTheme.branding.loading.sentBubbleBackground
        false -> MaterialTheme.branding.loading.receivedBubbleBackground
    }

    // The caller fixes the size. The shimmer is painted in the same side-dependent shape, so the
    // placeholder's outline matches the bubble that replaces it.
    MessageContainer(isLocal = isLocal) {
        Box(
            modifier = Modifier
                .size(width = width, height = height)
                .shimmerBackground(
                    color = backgroundColor,
                    shape = getBubbleShape(isLocal),
                ),
        )
    }
}

/**
 * The highlight text and highlight border default to the regular text and border.
 * containerHighlightColor is not passed here, so it keeps BubbleColors' own default. Agent
 * search-highlight colors are used for inbound bubbles.
 */
@Composable
fun defaultInboundColors(
    receivedBubbleBackground: Color = MaterialTheme.branding.chatFeed.receivedBubbleBackground,
    receivedBubbleText: Color = MaterialTheme.branding.chatFeed.receivedBubbleText,
    buttonDisabledBackground: Color = MaterialTheme.branding.common.buttonDisabledBackground,
    buttonDisabledText: Color = MaterialTheme.branding.common.buttonDisabledText,
    receivedBubbleBorder: Color = MaterialTheme.branding.chatFeed.receivedBubbleBorder,
    receivedBubbleHighlightText: Color = receivedBubbleText,
    receivedBubbleHighlightBorder: Color = receivedBubbleBorder,
    searchHighlightBorderAgent: Color = MaterialTheme.branding.options.messageSearchHighlightBorderAgent,
    searchHighlightTextAgent: Color = MaterialTheme.branding.options.messageSearchHighlightTextAgent,
    searchHighlightBackgroundAgent: Color = MaterialTheme.branding.options.messageSearchHighlightBackgroundAgent,
): BubbleColors = BubbleColors(
    containerColor = receivedBubbleBackground,
    contentColor = receivedBubbleText,
    disabledContainerColor = buttonDisabledBackground,
    disabledContentColor = buttonDisabledText,
    containerOutlineColor = receivedBubbleBorder,
    contentHighlightColor = receivedBubbleHighlightText,
    containerOutlineHighlightColor = receivedBubbleHighlightBorder,
    searchHighlightBorder = searchHighlightBorderAgent,
    searchHighlightText = searchHighlightTextAgent,
    searchHighlightBackground = searchHighlightBackgroundAgent,
)

/**
 * Only the container, content and user search-highlight colors are set. The disabled, outline and
 * highlight fields keep whatever defaults BubbleColors declares.
 */
@Composable
fun defaultOutboundColors(
    sentBubbleBackground: Color = MaterialTheme.branding.chatFeed.sentBubbleBackground,
    sentBubbleText: Color = MaterialTheme.branding.chatFeed.sentBubbleText,
    searchHighlightBorderUser: Color = MaterialTheme.branding.options.messageSearchHighlightBorderUser,
    searchHighlightTextUser: Color = MaterialTheme.branding.options.messageSearchHighlightTextUser,
    searchHighlightBackgroundUser: Color = MaterialTheme.branding.options.messageSearchHighlightBackgroundUser,
): BubbleColors = BubbleColors(
    containerColor = sentBubbleBackground,
    contentColor = sentBubbleText,
    searchHighlightBorder = searchHighlightBorderUser,
    searchHighlightText = searchHighlightTextUser,
    searchHighlightBackground = searchHighlightBackgroundUser,
)

/**
 * Creates bubble shape for chat component.
 *
 * @param isLocal true to create bubble shape for local component.
 * @return RoundedCornerShape
 */
private fun getBubbleShape(isLocal: Boolean) =
    RoundedCornerShape(
        topStart = SMIDimens.Radius.dp16,
        topEnd = SMIDimens.Radius.dp16,
        bottomStart = if (isLocal) SMIDimens.Radius.dp16 else SMIDimens.zero,
        bottomEnd = if (isLocal) SMIDimens.zero else SMIDimens.Radius.dp16,
    )

/**
 * All four sides default to 12dp, so a caller can override a single side. For example,
 * messageBubbleDefaultContentPadding(top = SMIDimens.zero) gives start 12, top 0, end 12 and
 * bottom 12.
 */
fun messageBubbleDefaultContentPadding(
    start: Dp = SMIDimens.Padding.dp12,
    top: Dp = SMIDimens.Padding.dp12,
    end: Dp = SMIDimens.Padding.dp12,
    bottom: Dp = SMIDimens.Padding.dp12,
): PaddingValues =
    PaddingValues(
        start = start,
        top = top,
        end = end,
        bottom = bottom,
    )

/**
 * Creates surface alignment and arrangement within layout column depending
 * on local or remote component.
 *
 * @param isLocal true if crafting a chat component in the 'local' context.
 * @param content Content composable to be rendered for the chat component.
 */
@Composable
private fun MessageContainer(
    isLocal: Boolean,
    content: @Composable RowScope.() -> Unit,
) {
    // The 64dp gutter on the side opposite the sender keeps a bubble from spanning the full width.
    // The row's arrangement pushes the bubble to the sender's side, and Bottom alignment lines up
    // children of different heights along their lower edge.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = if (isLocal) SMIDimens.Padding.dp64 else SMIDimens.zero,
                end = if (isLocal) SMIDimens.zero else SMIDimens.Padding.dp64,
            ),
        horizontalArrangement = if (isLocal) Arrangement.End else Arrangement.Start,
        verticalAlignment = Alignment.Bottom,
        content = content,
    )
}
