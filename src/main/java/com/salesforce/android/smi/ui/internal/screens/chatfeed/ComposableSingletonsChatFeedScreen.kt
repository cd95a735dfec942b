/*
 * Holds one reusable composable lambda that draws the chat feed's options-menu icon, using the
 * theme's icon, a branding tint and a localized accessibility description.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.domain.extensions.tintable
import com.salesforce.android.smi.ui.internal.theme.branding
import com.salesforce.android.smi.ui.internal.theme.icons

// Options menu icon shown in the chat feed
internal object ComposableSingletonsChatFeedScreen {

    /**
     * Stored as a val, so every caller reuses the same lambda instance. The theme's options-menu
     * painter is read twice: once to draw the icon and once as an argument to tintable along with
     * the branding color.
     */
    val optionsMenuIcon: @Composable () -> Unit = {
        Icon(
            painter = MaterialTheme.icons.optionsMenu,
            contentDescription = stringResource(id = R.string.smi_participant_client_menu_title_accessibility),
            tint = MaterialTheme.branding.options.participantClientMenuItemIcon.tintable(
                MaterialTheme.icons.optionsMenu,
            ),
        )
    }
}
