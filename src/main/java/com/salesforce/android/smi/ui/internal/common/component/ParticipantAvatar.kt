/*
 * Draws round chat participant avatars: ParticipantAvatar picks an end-user icon, a bot icon or an
 * agent initials badge by role, and ParticipantMoreAvatar draws an add icon in the same circle.
 * Every avatar sits in AvatarContainer, a fixed-size box that clears the semantics of everything
 * inside it, so the content descriptions on the icons are not exposed to accessibility services.
 * The agent badge fits its initials by repeated layout: each layout that overflows shrinks the
 * style by 0.85 and forces another layout, and drawing waits until the text fits or reaches the
 * minimum size.
 */
package com.salesforce.android.smi.ui.internal.common.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp

import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.domain.extensions.ParticipantRoleType
import com.salesforce.android.smi.ui.internal.common.domain.extensions.initials
import com.salesforce.android.smi.ui.internal.common.domain.extensions.tintable
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import com.salesforce.android.smi.ui.internal.theme.branding
import com.salesforce.android.smi.ui.internal.theme.icons

import java.util.logging.Level
import java.util.logging.Logger

/**
 * Records each step of the agent initials shrink loop at INFO level.
 */
private val logger = Logger.getLogger("ParticipantAvatar")
/**
 * Floor for the shrink loop: once the font is at or below this, the text is drawn even if it still
 * overflows. From the default 32sp it takes 13 scalings, since 32 times 0.85 to the 13th power is
 * about 3.9sp.
 */
private val MIN_FONT_SIZE = 4.sp

/**
 * When isVisible is false, or the role is not one of the three handled, the container still takes
 * up size by size but stays empty, so rows of messages keep their alignment. The default 32sp text
 * style is only the starting size for the agent shrink loop, not the size that is drawn.
 */
@Composable
internal fun ParticipantAvatar(
    name: String,
    roleType: ParticipantRoleType,
    isVisible: Boolean = true,
    size: Dp = SMIDimens.Icon.dp32,
    textStyle: TextStyle = MaterialTheme.typography.labelLarge.copy(fontSize = 32.sp),
) {
    AvatarContainer(size) {
        if (isVisible) {
            when (roleType) {
                ParticipantRoleType.EndUser -> EndUserAvatar(size)
                ParticipantRoleType.Agent -> AgentAvatar(name, size, textStyle)
                ParticipantRoleType.Chatbot -> ChatBotAvatar(size)
                else -> {
                    // Ignore all other roles. Only the above ones needs avatar.
                }
            }
        }
    }
}

/**
 * Uses a smaller inner padding (4dp) than the end-user icon (8dp), so the add glyph fills more of
 * its circle.
 */
@Composable
fun ParticipantMoreAvatar(
    size: Dp = SMIDimens.Icon.dp32,
) {
    AvatarContainer(size) {
        Icon(
            painter = MaterialTheme.icons.add,
            contentDescription = stringResource(R.string.smi_message_search_user_avatar_accessibility),
            tint = MaterialTheme.branding.chatFeed.avatarForeground.tintable(MaterialTheme.icons.add),
            modifier = Modifier
                .size(size)
                .background(
                    color = MaterialTheme.branding.chatFeed.avatarBackground,
                    shape = CircleShape,
                )
                .padding(SMIDimens.Padding.dp4),
        )
    }
}

/**
 * The empty clearAndSetSemantics block removes the semantics of all children, including the icons'
 * content descriptions. This hides the avatar from screen readers even though each icon sets one.
 */
@Composable
private fun AvatarContainer(size: Dp, container: @Composable () -> Unit) {
    Box(
        // Hidden for a11y
        modifier = Modifier
            .clearAndSetSemantics {
                // noop
            }
            .size(size),
        contentAlignment = Alignment.TopStart,
    ) {
        container.invoke()
    }
}

@Composable
private fun EndUserAvatar(size: Dp) {
    // The modifier order size, then background, then padding makes the circle fill the whole size,
    // while the padding shrinks only the glyph inside it.
    Icon(
        MaterialTheme.icons.userAvatar,
        contentDescription = stringResource(R.string.smi_message_search_user_avatar_accessibility),
        tint = MaterialTheme.branding.chatFeed.avatarForeground.tintable(MaterialTheme.icons.userAvatar),
        modifier = Modifier
            .size(size)
            .background(color = MaterialTheme.branding.chatFeed.avatarBackground, shape = CircleShape)
            .padding(SMIDimens.Padding.dp8),
    )
}

@Composable
private fun ChatBotAvatar(size: Dp) {
    // Has no padding, so the bot glyph fills the whole circle.
    Icon(
        MaterialTheme.icons.botAvatar,
        contentDescription = stringResource(R.string.smi_message_search_agent_bot_accessibility),
        tint = MaterialTheme.branding.chatFeed.avatarForeground.tintable(MaterialTheme.icons.botAvatar),
        modifier = Modifier
            .size(size)
            .background(color = MaterialTheme.branding.chatFeed.avatarBackground, shape = CircleShape),
    )
}

/**
 * Centres the initials in a filled circle and shrinks them until they fit; the Text itself has no
 * size limit apart from what the Box gives it.
 */
@Composable
private fun AgentAvatar(
    name: String,
    size: Dp,
    textStyle: TextStyle,
) {
    Box(
        modifier = Modifier
            .background(
                color = MaterialTheme.branding.chatFeed.avatarBackground,
                shape = CircleShape,
            )
            .size(size),
        contentAlignment = Alignment.Center,
    ) {
        // Both states survive recomposition, so the loop only ever shrinks from the last scaled
        // size. Both states are keyed on name and textStyle and start over when either changes.
        var scaledTextStyle by remember(name, textStyle) { mutableStateOf(textStyle) }
        // Stays false while the loop is still shrinking, so the oversized first layouts are
        // measured but never painted.
        var readyToDraw by remember(name, textStyle) { mutableStateOf(false) }

        Text(
            text = name.initials,
            modifier = Modifier.drawWithContent {
                // Skipping drawContent leaves the text measured and laid out, so onTextLayout
                // still reports overflow for it.
                if (readyToDraw) {
                    drawContent()
                }
            },
            style = scaledTextStyle,
            color = MaterialTheme.branding.chatFeed.avatarForeground,
            textAlign = TextAlign.Center,
            softWrap = false,
            maxLines = 1,
            lineHeight = scaledTextStyle.lineHeight,
            onTextLayout = { result ->
                when {
                    // Stop scaling once the font size reaches the minimum.
                    scaledTextStyle.fontSize <= MIN_FONT_SIZE ||

                        // For the rest of the cases, check for overflow and scale text style accordingly.
                        // Repeat the process until it fits to the area without getting cut off.
                        (!result.didOverflowWidth && !result.didOverflowHeight) -> {
                        // Scale once more before the first draw to leave some padding
                        if (!readyToDraw) {
                            // On the first fitting layout, one more 0.85 step leaves a margin. For
                            // example, 32sp overflows, 27.2sp overflows and 23.12sp fits, so the
                            // text ends up drawn at about 19.65sp.
                            logger.log(Level.INFO, "Avatar fits. Apply Padding")
                            scaledTextStyle = scaledTextStyle.scale()
                        }
                        // Set in the same pass as the final scaling. The layout that follows at
                        // the smaller size therefore falls into this branch again without scaling,
                        // and the loop ends there.
                        readyToDraw = true
                    }
                    else -> {
                        // Resize and retry
                        logger.log(Level.INFO, "Overflow. Apply Scale: ${scaledTextStyle.fontSize}")
                        // Writing the state causes recomposition and a new layout, which calls
                        // onTextLayout again. This is what drives the loop without an explicit
                        // iteration.
                        scaledTextStyle = scaledTextStyle.scale()
                    }
                }
            },
        )
    }
}

/**
 * Scales font size and line height by the same factor, so their ratio stays fixed across steps,
 * and keeps the alignment centred.
 */
private fun TextStyle.scale(scaleFactor: Float = 0.85f) = this.copy(
    fontSize = fontSize * scaleFactor,
    textAlign = TextAlign.Center,
    lineHeight = lineHeight * scaleFactor,
)

/**
 * Shows all three roles side by side at the default size with the same name.
 */
@ExcludeFromJacocoGeneratedReport
@Preview
@Composable
private fun ParticipantAvatarPreview() {
    SMITheme {
        Row {
            val name = "Agent Name"
            ParticipantAvatar(
                name = name,
                roleType = ParticipantRoleType.Agent,
            )
            ParticipantAvatar(
                name = name,
                roleType = ParticipantRoleType.EndUser,
            )
            ParticipantAvatar(
                name = name,
                roleType = ParticipantRoleType.Chatbot,
            )
        }
    }
}

/**
 * At 20dp the agent initials must shrink further than at the default size before they fit.
 */
@ExcludeFromJacocoGeneratedReport
@Preview
@Composable
private fun ParticipantAvatarMiniPreview() {
    SMITheme {
        Row {
            val name = "Agent Name"
            ParticipantAvatar(
                name = name,
                roleType = ParticipantRoleType.Agent,
                size = SMIDimens.Size.dp20,
            )
            ParticipantAvatar(
                name = name,
                roleType = ParticipantRoleType.EndUser,
                size = SMIDimens.Size.dp20,
            )
            ParticipantAvatar(
                name = name,
                roleType = ParticipantRoleType.Chatbot,
                size = SMIDimens.Size.dp20,
            )
        }
    }
}

/**
 * At 88dp the 32sp start fits at once, so only the single margin step is applied.
 */
@ExcludeFromJacocoGeneratedReport
@Preview
@Composable
private fun ParticipantAvatarSinglePreview() {
    SMITheme {
        ParticipantAvatar(
            name = "Agent",
            roleType = ParticipantRoleType.Agent,
            size = SMIDimens.Size.dp88,
        )
    }
}

@ExcludeFromJacocoGeneratedReport
@Preview
@Composable
private fun ParticipantAvatarBotPreview() {
    SMITheme {
        ParticipantAvatar(
            name = "Agent Name",
            roleType = ParticipantRoleType.Chatbot,
            size = SMIDimens.Size.dp88,
        )
    }
}

@ExcludeFromJacocoGeneratedReport
@Preview
@Composable
private fun EndUserAvatarPreview() {
    SMITheme {
        ParticipantAvatar(
            name = "End User",
            roleType = ParticipantRoleType.EndUser,
            size = SMIDimens.Size.dp88,
        )
    }
}

@ExcludeFromJacocoGeneratedReport
@Preview
@Composable
private fun ParticipantMorePreview() {
    SMITheme {
        ParticipantMoreAvatar(
            size = SMIDimens.Size.dp88,
        )
    }
}
