/*
 * Draws the attachment viewer's bottom bar with three icon buttons: back to the chat feed, save
 * the file, and share it. Each action reads the nullable asset at click time. When the asset or
 * its file is null, save and share only log a message. Saving goes through a permission gate, and
 * its result is reported through the caller's showSnackBar.
 */
package com.salesforce.android.smi.ui.internal.screens.attachmentViewer.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBackIos
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.component.PermissionGate
import com.salesforce.android.smi.ui.internal.common.domain.extensions.saveMedia
import com.salesforce.android.smi.ui.internal.common.domain.extensions.shareFile
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.navigation.ChatFeedDestination
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import com.salesforce.android.smi.ui.internal.theme.branding
import kotlinx.coroutines.launch
import java.util.logging.Level
import java.util.logging.Logger

/**
 * Shared by the save and share branches to record why an action was skipped.
 */
private val logger = Logger.getLogger("AttachmentViewerRoute")

@Composable
internal fun AttachmentBottomActionBar(
    asset: FileAsset?,
    onNavigate: (ChatFeedDestination) -> Unit,
    showSnackBar: (String) -> Unit,
) {
    val context = LocalContext.current
    // The scope is tied to this composable, so a save still running is cancelled when the bar
    // leaves composition.
    val coroutineScope = rememberCoroutineScope()
    Row(
        modifier = Modifier
            .background(color = MaterialTheme.branding.common.navigationBackground)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(
            SMIDimens.Padding.dp64,
            Alignment.CenterHorizontally,
        ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Returns to the chat feed at the asset's parent entry, or with a null entry id when there
        // is no asset.
        IconButton(
            onClick = {
                onNavigate(ChatFeedDestination.ChatFeed(asset?.parentEntryId))
            },
        ) {
            Icon(
                imageVector = Icons.AutoMirrored.Default.ArrowBackIos,
                contentDescription = null,
            )
        }
        // Both messages are resolved here during composition, because stringResource is composable
        // and cannot be called inside the callbacks.
        val downloadDeniedString = stringResource(id = R.string.smi_image_download_denied_body)
        val downloadSuccessString = stringResource(id = R.string.smi_image_saved_message)
        // onDenied and onGranted are passed through to PermissionGate, which decides which one
        // runs after the button asks for permissions.
        SaveFileButton(
            onDenied = { showSnackBar(downloadDeniedString) },
            onGranted = {
                asset?.file?.let {
                    // The success snackbar is launched in the same coroutine, so it appears only
                    // after saveMedia returns.
                    coroutineScope.launch {
                        context.saveMedia(it)
                        showSnackBar(downloadSuccessString)
                    }
                } ?: run {
                    // Reached when the asset or its file is null; asset?.id then logs "null" for a
                    // missing asset.
                    logger.log(
                        Level.INFO,
                        "Cannot save file with entryId: ${asset?.id} to media storage",
                    )
                }
            },
        ) {
            Icon(
                imageVector = Icons.Default.Download,
                contentDescription = null,
            )
        }
        // Sharing runs directly on click, with no permission gate or coroutine.
        IconButton(onClick = {
            asset?.file?.let {
                context.shareFile(it)
            } ?: run {
                logger.log(
                    Level.INFO,
                    "Cannot share file with entryId: ${asset?.id}",
                )
            }
        }) {
            Icon(
                imageVector = Icons.Default.Share,
                contentDescription = null,
            )
        }
    }
}

@ExcludeFromJacocoGeneratedReport
@Preview
@Composable
private fun AttachmentBottomActionBarPreview() {
    // A sample image asset so the preview has something to render; the no-op callbacks mean clicks
    // do nothing.
    val asset =
        FileAsset.ImageAsset(
            name = "testname",
            url = "",
        )
    SMITheme {
        AttachmentBottomActionBar(
            asset = asset,
            onNavigate = {},
            showSnackBar = {},
        )
    }
}

@Composable
private fun SaveFileButton(
    onDenied: () -> Unit,
    onGranted: () -> Unit,
    content: @Composable () -> Unit,
) {
    // The button is built inside the gate's content so its click can call requestPermissions from
    // that scope.
    PermissionGate(
        null,
        onDenied = onDenied,
        onGranted = onGranted,
        content = { IconButton(onClick = requestPermissions, content = content) },
    )
}
