/*
 * Renders a rich link preview as a chat bubble: an optional image on top and an info bar below
 * with the title, the URL host and a trailing chevron. RichLinkEntry picks a width modifier from
 * whether an image exists and hands it to InfoBar, which applies it to both text lines. The bubble
 * has no content padding, so the image can touch the bubble edges while InfoBar supplies its own
 * padding. Three previews show the inbound, outbound and outbound-with-image variants inside
 * SMITheme.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.domain.extensions.tintable
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common.AttachmentRendering
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common.MessageBubble
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common.defaultInboundColors
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import com.salesforce.android.smi.ui.internal.theme.branding
import com.salesforce.android.smi.ui.internal.theme.icons

import java.io.File
import java.net.URL

/**
 * isLocal and highlight go straight to MessageBubble, but the colors are always the default
 * inbound ones whatever isLocal is; a null url leaves only the title in the info bar.
 */
@Composable
public fun RichLinkEntry(
    isLocal: Boolean,
    highlight: Boolean,
    title: String,
    url: URL?,
    image: File? = null,
) {
    // Fill the width when an image is shown, otherwise keep a minimum width.
    val infoBarMinSizeModifier = if (image != null) {
        Modifier.fillMaxWidth()
    } else {
        Modifier.widthIn(min = SMIDimens.Size.dp128)
    }

    // Zero content padding lets the image span the full bubble width; the text gets its spacing
    // from InfoBar's own padding instead.
    MessageBubble(
        isLocal = isLocal,
        colors = defaultInboundColors(),
        contentPadding = PaddingValues(SMIDimens.zero),
        highlight = highlight,
    ) {
        Column(
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            if (image != null) {
                // The image fills the bubble width and its height is held between the dp64 and
                // dp256 sizes.
                AttachmentRendering(
                    modifier = Modifier
                        .fillMaxWidth()
                        .sizeIn(minHeight = SMIDimens.Size.dp64, maxHeight = SMIDimens.Size.dp256),
                    attachment = image,
                    contentDescription = stringResource(id = R.string.smi_image_accessibility),
                )
            }
            // The title and host text both get this modifier, so with an image both fill the
            // width, and without one each is at least dp128 wide.
            InfoBar(infoBarMinSizeModifier, title, url)
        }
    }
}

@Composable
private fun InfoBar(
    modifier: Modifier = Modifier,
    title: String,
    url: URL?,
) {
    // Aligning to the end and centre places the chevron in the end padding that the column
    // reserves, vertically centred against the text.
    Box(
        modifier = Modifier.padding(SMIDimens.Padding.dp12),
        contentAlignment = Alignment.CenterEnd,
    ) {
        // Add more padding to the end to reserve room to render the icon.
        Column(
            modifier = Modifier.padding(end = SMIDimens.Padding.dp8 + SMIDimens.Icon.dp20),
            verticalArrangement = Arrangement.spacedBy(SMIDimens.Padding.dp4, Alignment.CenterVertically),
            horizontalAlignment = Alignment.Start,
        ) {
            // Both text lines use the received-bubble text color, which matches the inbound colors
            // the bubble always uses.
            val brandingTextColor = MaterialTheme.branding.chatFeed.receivedBubbleText
            Text(
                text = title,
                modifier = modifier,
                style = MaterialTheme.typography.bodyMedium,
                color = brandingTextColor,
            )

            if (url != null) {
                Text(
                    text = url.host,
                    modifier = modifier,
                    style = MaterialTheme.typography.bodySmall,
                    color = brandingTextColor,
                )
            }
        }

        // A null contentDescription marks the chevron as decorative for accessibility services;
        // its tint comes from the secondary icon branding color passed through tintable with the
        // same painter.
        Icon(
            painter = MaterialTheme.icons.chevronEnd,
            contentDescription = null,
            modifier = Modifier
                .size(SMIDimens.Icon.dp20),
            tint = MaterialTheme.branding.common.iconBackgroundSecondary.tintable(
                MaterialTheme.icons.chevronEnd,
            ),
        )
    }
}

/**
 * Previews use fixed sample values and are excluded from coverage reports by the annotation.
 */
@ExcludeFromJacocoGeneratedReport
@Preview
@Composable
private fun RichLinkEntryInboundPreview() {
    SMITheme {
        RichLinkEntry(
            isLocal = false,
            highlight = false,
            title = "Test Title",
            url = URL("https://www.sample.example/"),
        )
    }
}

@ExcludeFromJacocoGeneratedReport
@Preview
@Composable
private fun RichLinkEntryOutboundPreview() {
    SMITheme {
        RichLinkEntry(
            isLocal = true,
            highlight = false,
            title = "Test Title",
            url = URL("https://www.sample.example/"),
        )
    }
}

@ExcludeFromJacocoGeneratedReport
@Preview
@Composable
private fun RichLinkEntryOutboundImagePreview() {
    // Only this preview passes an image, so it shows the full-width info bar; the file path is a
    // sample value.
    SMITheme {
        RichLinkEntry(
            isLocal = true,
            highlight = false,
            title = "Test Title",
            url = URL("https://www.sample.example/"),
            image = File("sample_image.png"),
        )
    }
}
