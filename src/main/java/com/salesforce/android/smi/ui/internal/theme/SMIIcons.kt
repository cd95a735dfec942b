/*
 * Supplies the painters the Messaging UI draws for message status, composer actions, avatars,
 * banners and menus. Each property is a getter with no backing field, so nothing is loaded until a
 * composable reads it, and every read goes back to painterResource or, for arrowBack, to
 * rememberVectorPainter. An instance is reached through LocalIcons, whose default is an anonymous
 * subclass that adds nothing, so these getters decide which drawables are shown.
 */
package com.salesforce.android.smi.ui.internal.theme

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.painterResource
import com.salesforce.android.smi.ui.R

/**
 * Immutable holder of icons used throughout the Messaging UI.
 */
public abstract class SMIIcons {
    public val statusSending: Painter
        @Composable get() = painterResource(id = R.drawable.smi_icon_sending)

    public val statusSent: Painter
        @Composable get() = painterResource(id = R.drawable.smi_icon_sent)

    public val statusRead: Painter
        @Composable get() = painterResource(id = R.drawable.smi_icon_read)

    public val statusFailed: Painter
        @Composable get() = painterResource(id = R.drawable.smi_icon_failed)

    /**
     * This is separate from statusFailed: the two properties load different drawables, so changing
     * one does not affect the other.
     */
    public val error: Painter
        @Composable get() = painterResource(id = R.drawable.smi_icon_error)

    public val send: Painter
        @Composable get() = painterResource(id = R.drawable.smi_action_send)

    public val file: Painter
        @Composable get() = painterResource(id = R.drawable.smi_action_attach_file)

    public val photo: Painter
        @Composable get() = painterResource(id = R.drawable.smi_action_attach_photo)

    public val camera: Painter
        @Composable get() = painterResource(id = R.drawable.smi_action_take_photo)

    public val botAvatar: Painter
        @Composable get() = painterResource(id = R.drawable.smi_avatar_bot)

    public val userAvatar: Painter
        @Composable get() = painterResource(id = R.drawable.smi_avatar_user)

    public val check: Painter
        @Composable get() = painterResource(id = R.drawable.smi_icon_check)

    public val placeholderImage: Painter
        @Composable get() = painterResource(id = R.drawable.smi_image_icon)

    public val preChatCard: Painter
        @Composable get() = painterResource(id = R.drawable.smi_icon_pre_chat_receipt)

    public val download: Painter
        @Composable get() = painterResource(id = R.drawable.smi_action_download)

    public val bannerConnection: Painter
        @Composable get() = painterResource(id = R.drawable.smi_icon_offline)

    public val bannerBusinessHours: Painter
        @Composable get() = painterResource(id = R.drawable.smi_icon_clock)

    public val optionsMenu: Painter
        @Composable get() = painterResource(id = R.drawable.smi_options_menu_icon)

    public val noSearch: Painter
        @Composable get() = painterResource(id = R.drawable.smi_no_search_results)

    public val cancel: Painter
        @Composable get() = painterResource(id = R.drawable.smi_action_cancel)

    /**
     * Unlike the others, this painter is built from the Material outlined back-arrow vector
     * instead of an app drawable. The auto-mirrored variant is flipped in right-to-left layouts,
     * and rememberVectorPainter keeps the painter across recompositions.
     */
    public val arrowBack: Painter
        @Composable get() = rememberVectorPainter(image = Icons.AutoMirrored.Outlined.ArrowBack)

    public val add: Painter
        @Composable get() = painterResource(id = R.drawable.smi_add)

    public val form: Painter
        @Composable get() = painterResource(id = R.drawable.smi_icon_form)

    public val share: Painter
        @Composable get() = painterResource(id = R.drawable.smi_action_share)

    public val delete: Painter
        @Composable get() = painterResource(id = R.drawable.smi_action_delete)

    public val jumpTo: Painter
        @Composable get() = painterResource(id = R.drawable.smi_action_jump_to)

    public val search: Painter
        @Composable get() = painterResource(id = R.drawable.smi_action_search)

    public val chevronDown: Painter
        @Composable get() = painterResource(id = R.drawable.smi_chevron_down)

    public val chevronEnd: Painter
        @Composable get() = painterResource(id = R.drawable.smi_chevron_right)
}
