/*
 * Draws a form entry in the chat feed as a bubble on the remote side, with a form icon on a
 * colored strip beside the title text. The enabled flag only chooses the icon's background and
 * tint from the branding theme, and the preview shows the enabled case inside SMITheme.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.salesforce.android.smi.ui.internal.common.domain.extensions.tintable
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common.MessageBubble
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import com.salesforce.android.smi.ui.internal.theme.branding
import com.salesforce.android.smi.ui.internal.theme.icons

/**
 * highlight is passed straight to MessageBubble, and title is shown as given, so an empty title
 * gives an empty text line.
 */
@Composable
internal fun FormMessageEntry(
    highlight: Boolean,
    title: String,
    isEnabled: Boolean,
) {
    // When disabled, the strip background comes from the common branding group.
    val iconBackground = if (isEnabled)
        MaterialTheme.branding.common.iconBackground
    else MaterialTheme.branding.common.iconDisabled
    // The disabled tint comes from the form branding group, not the common one, so the two
    // disabled colors are themed separately.
    val iconForeground = if (isEnabled)
        MaterialTheme.branding.common.iconForeground
    else MaterialTheme.branding.form.formCellIconDisabled
    // isLocal is fixed to false, so form entries always render as incoming messages.
    MessageBubble(
        isLocal = false,
        highlight = highlight,
        leadingContent = {
            Box(
                // We need fill the height for the icon background color
                Modifier
                    .background(color = iconBackground)
                    .fillMaxHeight(),
                contentAlignment = Alignment.Center,
            ) {
                // contentDescription is null, so accessibility services skip the icon and read
                // only the title.
                Icon(
                    painter = MaterialTheme.icons.form,
                    contentDescription = null,
                    modifier = Modifier.padding(SMIDimens.Padding.dp12),
                    tint = iconForeground.tintable(MaterialTheme.icons.form),
                )
            }
        },
        content = {
            Text(
                text = title,
                style = MaterialTheme.typography.bodyMedium,
            )
        },
    )
}

@ExcludeFromJacocoGeneratedReport
@Composable
@Preview
private fun FormMessageEntryPreview() {
    SMITheme {
        FormMessageEntry(
            highlight = false,
            title = "Provide Device Details",
            isEnabled = true,
        )
    }
}
