/*
 * Renders the chat feed's attachment menu as a dialog at the bottom of the screen, with options to
 * pick images, take a photo or pick PDF files, and hands the chosen content URIs to
 * onAttachmentsUpdated. BottomSheetMenu registers every activity-result launcher on each
 * composition, sizing the photo picker by how many of five attachment slots remain. It shows
 * BottomDialogContainer only while isActionMenuVisible is true. Each item goes through
 * launchMenuAction, which either starts its launcher or shows a limit-reached snackbar, and then
 * dismisses the menu. The camera path has two steps: the permission is granted first, then a file
 * URI is created and held in state until the picture result arrives.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.input

import android.Manifest
import android.content.Context
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.component.CardMenu
import com.salesforce.android.smi.ui.internal.common.component.CardMenuItem
import com.salesforce.android.smi.ui.internal.common.domain.extensions.createFileUri
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import kotlinx.coroutines.launch

/**
 * Passed to the RequestPermission launcher when the take-photo item is tapped.
 */
private const val CAMERA_PERMISSION = Manifest.permission.CAMERA

/**
 * Shows the three menu items with no-op handlers inside the same container the real menu uses; the
 * annotation keeps it out of the coverage report.
 */
@ExcludeFromJacocoGeneratedReport
@Preview(showBackground = true)
@Composable
private fun BottomActionMenuPreview() = SMITheme {
    BottomDialogContainer(DialogProperties(usePlatformDefaultWidth = false), onDismiss = {}) {
        CardMenuItem(
            text = R.string.smi_feed_action_menu_photo_send,
            leadingIcon = { Icon(painterResource(R.drawable.ic_gallery_24), contentDescription = null) },
            trailingIcon = { Icon(painterResource(R.drawable.ic_chevron_right_24), contentDescription = null) },
            onClick = {}
        )
        CardMenuItem(
            text = R.string.smi_feed_action_menu_photo_take,
            leadingIcon = { Icon(painterResource(R.drawable.ic_camera_24), contentDescription = null) },
            trailingIcon = { Icon(painterResource(R.drawable.ic_chevron_right_24), contentDescription = null) },
            onClick = {}
        )
        CardMenuItem(
            text = R.string.smi_feed_action_menu_file_send,
            leadingIcon = { Icon(painterResource(R.drawable.ic_file_24), contentDescription = null) },
            trailingIcon = { Icon(painterResource(R.drawable.ic_chevron_right_24), contentDescription = null) },
            onClick = {})
    }
}

/**
 * Puts the caller's items in one card and a separate cancel card below it; the cancel item and any
 * outside dismissal both call the same onDismiss.
 */
@Composable
private fun BottomDialogContainer(
    properties: DialogProperties,
    onDismiss: () -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    Dialog(onDismissRequest = onDismiss, properties = properties) {
        (LocalView.current.parent as? DialogWindowProvider)?.window?.setDimAmount(0.2f)
        // A full-size box with BottomCenter alignment pushes the two cards to the bottom edge,
        // inset by 8dp on every side.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(SMIDimens.Padding.dp8),
            contentAlignment = Alignment.BottomCenter
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(SMIDimens.Padding.dp8),
                horizontalAlignment = Alignment.Start
            ) {
                CardMenu(content = content)
                CardMenu {
                    CardMenuItem(
                        text = stringResource(id = R.string.smi_action_cancel),
                        onClick = onDismiss,
                        textStyle = MaterialTheme.typography.titleLarge
                    )
                }
            }
        }
    }
}

@Composable
internal fun BottomSheetMenu(
    isActionMenuVisible: Boolean,
    currentAttachmentsSize: Int,
    onDismiss: () -> Unit,
    onAttachmentsUpdated: (List<Uri>) -> Unit,
    showSnackBar: (String) -> Unit,
    properties: DialogProperties = DialogProperties(usePlatformDefaultWidth = false),
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    // Remaining slots out of five, for example 3 current attachments gives 2 and 7 gives 0; this
    // value picks the photo picker contract and gates every menu action.
    val availableItems = availableAttachmentRoom(currentAttachmentsSize)
    // This picker takes no item limit; the MIME type to filter by is given when it is launched.
    val multipleFilePickerRequest =
        rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris: List<Uri> ->
            coroutineScope.launch { onAttachmentsUpdated(uris) }
        }

    // The picker depends on the slots left: with 1 it is the single-item picker, with 2 to 5 it is
    // the multi-item picker capped at that count, and with 0 it is null.
    val photoPickerLauncher =
        when (availableItems) {
            1 -> rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
                coroutineScope.launch {
                    // The single picker returns null when the user cancels, so listOfNotNull turns
                    // that into an empty list.
                    onAttachmentsUpdated(listOfNotNull(uri))
                }
            }

            in 2..5 -> rememberLauncherForActivityResult(
                ActivityResultContracts.PickMultipleVisualMedia(
                    maxItems = availableItems
                )
            ) { uris ->
                coroutineScope.launch { onAttachmentsUpdated(uris) }
            }

            else -> null
        }

    // Remembered so the URI created in the permission callback is still there when the separate
    // camera result arrives.
    var cameraImageUri: Uri? by remember { mutableStateOf(null) }
    val cameraLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.TakePicture(),
        onResult = { success ->
            if (success) {
                coroutineScope.launch {
                    // The photo was written to cameraImageUri, so that URI is reported, then
                    // cleared before the next capture.
                    onAttachmentsUpdated(listOfNotNull(cameraImageUri))
                    cameraImageUri = null
                }
            }
        }
    )
    // The camera starts only from this callback, after the permission is granted; a denial does
    // nothing.
    val cameraPermissionLauncher =
        rememberLauncherForActivityResult(
            ActivityResultContracts.RequestPermission(),
            onResult = { success ->
                if (success) coroutineScope.launch {
                    // If no file URI can be created, the camera is not launched and nothing is
                    // reported.
                    context.createFileUri()?.let {
                        cameraImageUri = it
                        cameraLauncher.launch(it)
                    }
                }
            }
        )

    // The launchers above are registered whether or not the menu is shown, so their results still
    // arrive after onDismiss hides the dialog.
    if (isActionMenuVisible) {
        BottomDialogContainer(properties, onDismiss) {
            CardMenuItem(
                text = R.string.smi_feed_action_menu_photo_send,
                leadingIcon = { Icon(painterResource(R.drawable.ic_gallery_24), contentDescription = null) },
                trailingIcon = { Icon(painterResource(R.drawable.ic_chevron_right_24), contentDescription = null) },
                onClick = {
                    context.launchMenuAction(availableItems, showSnackBar) {
                        // This is null only when no slots remain, and launchMenuAction already
                        // turns that case into a snackbar.
                        photoPickerLauncher?.launch(
                            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                        )
                    }
                    onDismiss()
                }
            )
            CardMenuItem(
                text = R.string.smi_feed_action_menu_photo_take,
                leadingIcon = { Icon(painterResource(R.drawable.ic_camera_24), contentDescription = null) },
                trailingIcon = { Icon(painterResource(R.drawable.ic_chevron_right_24), contentDescription = null) },
                onClick = {
                    context.launchMenuAction(availableItems, showSnackBar) {
                        // Asks for the camera permission first; the capture itself starts in
                        // cameraPermissionLauncher's callback.
                        cameraPermissionLauncher.launch(CAMERA_PERMISSION)
                    }
                    onDismiss()
                }
            )
            CardMenuItem(
                text = R.string.smi_feed_action_menu_file_send,
                leadingIcon = { Icon(painterResource(R.drawable.ic_file_24), contentDescription = null) },
                trailingIcon = { Icon(painterResource(R.drawable.ic_chevron_right_24), contentDescription = null) },
                onClick = {
                    context.launchMenuAction(availableItems, showSnackBar) {
                        // Passes the PDF MIME type as the content filter for the document picker.
                        multipleFilePickerRequest.launch(FileAsset.PdfAsset.PdfMimeType.PDF.value)
                    }
                    onDismiss()
                })
        }
    }
}

/**
 * Runs launchBlock only when 1 to 5 slots remain; otherwise it shows the localized
 * attachment-limit message. With availableAttachmentRoom's range, the else branch means zero
 * slots.
 */
private fun Context.launchMenuAction(
    availableItems: Int,
    showSnackBar: (String) -> Unit,
    launchBlock: () -> Unit
) {
    when (availableItems) {
        in 1..5 -> launchBlock()
        else -> showSnackBar(getString(R.string.smi_alert_attachment_limit_reached))
    }
}

/**
 * Slots left, clamped to 0..max: with max 5, 2 current gives 3, 6 current gives -1 and becomes 0,
 * and a negative count is capped at 5.
 */
private fun availableAttachmentRoom(currentAttachmentsSize: Int, max: Int = 5): Int =
    (max - currentAttachmentsSize).coerceIn(0, max)
