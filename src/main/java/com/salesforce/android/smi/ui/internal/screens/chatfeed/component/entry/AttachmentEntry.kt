/*
 * Shows a chat entry made of file attachments, each drawn inside a message bubble, with an
 * optional text caption. The entry function resolves every FileAsset into a mime type and a
 * content URI through the current Android context, then draws one column per attachment. The
 * caption is passed to TextEntry inside the final column. Two previews render the same
 * single-image entry, one as local and highlighted, one as remote and unhighlighted.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import com.salesforce.android.smi.ui.internal.common.domain.extensions.getContentUri
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common.AttachmentRendering
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common.MessageBubble
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common.defaultInboundColors
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import java.io.File

/**
 * Renders each attachment in its own bubble, with the optional caption under the last one. An empty
 * attachment list renders nothing, so the caption is not shown either.
 */
@Composable
internal fun AttachmentEntry(
    isLocal: Boolean,
    highlight: Boolean,
    attachments: List<FileAsset>,
    text: String?,
) {
    // The context is read from the composition because getContentUri needs it to turn each asset's
    // file into a URI.
    val context = LocalContext.current
    // Pairs keep list order, so the index in the loop below matches the attachment's position.
    val attachmentPairs = attachments.map {
        it.mimeType to context.getContentUri(it.file)
    }

    // The caption sits inside this loop but is drawn only under the last attachment.
    attachmentPairs.forEachIndexed { index, (mimeType, contentUri) ->
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Inbound colors are used whatever isLocal is, and zero padding lets the attachment
            // fill the bubble. The attachment's size is bounded between dp128 and dp256 wide and
            // between dp64 and dp256 tall.
            MessageBubble(
                isLocal = isLocal,
                colors = defaultInboundColors(),
                contentPadding = PaddingValues(SMIDimens.zero),
                highlight = highlight,
                content = {
                    AttachmentRendering(
                        modifier = Modifier.sizeIn(
                            minWidth = SMIDimens.Size.dp128,
                            minHeight = SMIDimens.Size.dp64,
                            maxWidth = SMIDimens.Size.dp256,
                            maxHeight = SMIDimens.Size.dp256,
                        ),
                        attachment = contentUri,
                    )
                },
            )

            // With three attachments, lastIndex is 2, so only index 2 gets the caption. A null or
            // empty caption is skipped at every index.
            text?.takeIf { index == attachmentPairs.lastIndex && it.isNotEmpty() }?.let {
                TextEntry(isLocal, highlight, text)
            }
        }
    }
}

/**
 * Preview-only code, left out of the coverage report.
 */
@ExcludeFromJacocoGeneratedReport
@Composable
@Preview
private fun AttachmentOutboundPreview() {
    SMITheme {
        // Local and highlighted, to show the outbound look.
        AttachmentEntry(
            isLocal = true,
            highlight = true,
            attachments = listOf(
                FileAsset.ImageAsset(
                    file = File("1233fa6", "file"),
                    mimeType = "image/jpeg",
                ),
            ),
            text = "Here is a sample image",
        )
    }
}

@ExcludeFromJacocoGeneratedReport
@Composable
@Preview
private fun AttachmentInboundPreview() {
    SMITheme {
        // Remote and unhighlighted, for the inbound look.
        AttachmentEntry(
            isLocal = false,
            highlight = false,
            attachments = listOf(
                FileAsset.ImageAsset(
                    file = File("1233fa6", "file"),
                    mimeType = "image/jpeg",
                ),
            ),
            text = "Here is a sample image",
        )
    }
}
