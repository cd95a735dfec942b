/*
 * Shows a conversation transcript as a PDF once a view model has produced it, with save and share
 * actions and a confirmation step before leaving. TranscriptViewerRoute builds the view model from
 * the global state and starts retrieval once. It then passes the collected Result<File> and the
 * side-effect callbacks to TranscriptViewerScreen, which holds no loading logic and can be
 * previewed on its own. The screen picks its body from the Result: a spinner while loading, the
 * PDF pager with a save and share bar on success, and an error text on empty or error. Every back
 * action goes through a leave dialog, and only that dialog's leave button calls onBack.
 */
package com.salesforce.android.smi.ui.internal.screens.transcriptViewer

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.common.api.data
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.SMIGlobalState
import com.salesforce.android.smi.ui.internal.common.component.LeaveScreenDialog
import com.salesforce.android.smi.ui.internal.common.component.LeaveScreenDialogColors
import com.salesforce.android.smi.ui.internal.common.component.LoadingSpinner
import com.salesforce.android.smi.ui.internal.common.component.PermissionGate
import com.salesforce.android.smi.ui.internal.common.component.ScreenScaffold
import com.salesforce.android.smi.ui.internal.common.domain.extensions.saveMedia
import com.salesforce.android.smi.ui.internal.common.domain.extensions.shareFile
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.navigation.ChatFeedDestination
import com.salesforce.android.smi.ui.internal.screens.attachmentViewer.component.PdfPager
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import com.salesforce.android.smi.ui.internal.theme.branding
import kotlinx.coroutines.launch
import java.io.File

/**
 * Connects the view model and the Android context to the screen. The default onBack pops the chat
 * feed back stack. The default model comes from viewModel with a factory, so it is kept for its
 * owning store across recomposition and configuration changes, and it is built from this
 * globalState only when the store has none yet.
 */
@Composable
internal fun TranscriptViewerRoute(
    globalState: SMIGlobalState,
    onBack: () -> Unit = {
        globalState.navigate(ChatFeedDestination.PopBackStack)
    },
    model: TranscriptViewerViewModel = viewModel(
        factory = object : ViewModelProvider.Factory {
            // Ignores modelClass and always builds a TranscriptViewerViewModel, so the unchecked
            // cast holds only while this factory is asked for that type.
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return TranscriptViewerViewModel(globalState) as T
            }
        }
    )
) {
    val context = LocalContext.current
    // The scope is tied to this composition, so saves launched on it are cancelled if the route
    // leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // Collection pauses while the lifecycle is below STARTED, and the current value decides which
    // branch the screen shows.
    val state = model.transcriptState.collectAsStateWithLifecycle()
    val title = stringResource(id = R.string.smi_transcript_title)

    // Keyed on Unit, so retrieval starts when the route enters composition and does not rerun on
    // recomposition; the localized title is passed along with the context.
    LaunchedEffect(Unit) {
        model.retrieveTranscript(context, title)
    }

    // The trailing Unit makes this lambda a (File) -> Unit that matches the screen's parameter,
    // instead of returning the launched Job. The save itself runs asynchronously.
    val saveFile = { transcript: File ->
        coroutineScope.launch {
            context.saveMedia(transcript)
        }
        Unit
    }

    // context::shareFile binds the Context extension as a (File, String) -> Unit, which serves
    // both the share button and the automatic offer.
    TranscriptViewerScreen(
        state.value,
        title,
        onBack,
        saveFile,
        context::shareFile,
    )
}

/**
 * Renders a transcript Result without side effects of its own. All actions arrive as callbacks,
 * which is why the previews can pass no-op lambdas.
 */
@Composable
internal fun TranscriptViewerScreen(
    transcript: Result<File>,
    transcriptTitle: String = stringResource(id = R.string.smi_transcript_title),
    onBack: () -> Unit,
    saveFile: (File) -> Unit,
    shareFile: (File, String) -> Unit,
) {
    // Held with remember, not rememberSaveable, so an open leave dialog closes after a
    // configuration change.
    val showLeaveScreenDialog = remember { mutableStateOf(false) }
    // titleText labels the scaffold and the pane, while transcriptTitle is passed to the pager as
    // its content description.
    val titleText = stringResource(id = R.string.smi_transcript_title)
    val shareMessage = stringResource(id = R.string.smi_transcript_share_button_accessibility)

    // Always enabled, so system back never leaves the screen directly. One press shows the dialog
    // and a second press hides it, the same as the toolbar back button below.
    BackHandler(enabled = true) {
        showLeaveScreenDialog.value = !showLeaveScreenDialog.value
    }

    // The content lambda receives the scaffold padding and a callback that posts snackbar
    // messages, which the save action uses to report results.
    ScreenScaffold(
        title = titleText,
        onBack = { showLeaveScreenDialog.value = !showLeaveScreenDialog.value },
        containerColor = MaterialTheme.branding.transcript.background
    ) { innerPadding, onSnackBar ->
        // Offer the transcript for sharing as soon as it has been loaded
        val offeredFile = rememberSaveable { mutableStateOf<String?>(null) }
        LaunchedEffect(transcript.data) {
            // The effect is keyed on the file, and the offered path survives recreation, so each
            // new file is offered once; while loading or after an error the data is null and
            // nothing is shared.
            transcript.data?.takeIf { it.path != offeredFile.value }?.let { file ->
                offeredFile.value = file.path
                shareFile(file, shareMessage)
            }
        }

        // While the dialog is shown it replaces the whole body, so the pager leaves composition
        // until the user cancels.
        if (showLeaveScreenDialog.value) {
            LeaveScreenDialog(
                modifier = Modifier.padding(innerPadding),
                title = stringResource(id = R.string.smi_transcript_leave_title),
                subTitle = stringResource(id = R.string.smi_transcript_leave_subtitle),
                leaveText = stringResource(id = R.string.smi_transcript_leave_button),
                cancelText = stringResource(id = R.string.smi_transcript_cancel_button),
                onLeaveSelected = onBack,
                onCancelSelected = { showLeaveScreenDialog.value = false },
                colors = LeaveScreenDialogColors(
                    background = MaterialTheme.branding.transcript.background,
                    content = MaterialTheme.branding.transcript.text,
                    leaveButton = MaterialTheme.branding.transcript.buttonLeave,
                    leaveButtonText = MaterialTheme.branding.transcript.buttonLeaveText,
                    leaveButtonBorder = MaterialTheme.branding.transcript.buttonLeaveBorder,
                    cancelButton = MaterialTheme.branding.transcript.buttonCancel,
                    cancelButtonText = MaterialTheme.branding.transcript.buttonCancelText,
                    cancelButtonBorder = MaterialTheme.branding.transcript.buttonCancelBorder
                )
            )
        } else {
            // Success aligns to the bottom so the save and share bar sits under the pager; loading
            // sits at the top and the error text in the centre.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
                    .semantics { paneTitle = titleText },
                verticalArrangement = when (transcript) {
                    is Result.Loading -> Arrangement.Top
                    is Result.Success -> Arrangement.Bottom
                    else -> Arrangement.Center
                },
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                when (transcript) {
                    Result.Loading -> {
                        val loadingMessage =
                            stringResource(id = R.string.smi_loading_screen_accessibility)
                        LoadingSpinner(
                            modifier = Modifier
                                .padding(SMIDimens.Padding.dp12)
                                .semantics { contentDescription = loadingMessage },
                            color = MaterialTheme.branding.transcript.progressIndicator,
                            trackColor = MaterialTheme.branding.transcript.progressIndicatorBackground
                        )
                    }

                    is Result.Success -> {
                        // weight(1f) gives the pager all the height the action bar does not use,
                        // which keeps the bar at the bottom edge.
                        PdfPager(
                            modifier = Modifier.weight(1f),
                            file = transcript.data,
                            contentDescription = transcriptTitle
                        )

                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(MaterialTheme.branding.common.navigationBackground),
                            horizontalArrangement = Arrangement.SpaceEvenly,
                            verticalAlignment = Alignment.Top,
                        ) {
                            val saveFailure =
                                stringResource(id = R.string.smi_transcript_alert_save_failed)
                            val saveSuccess =
                                stringResource(id = R.string.smi_transcript_alert_save_succeed)
                            // The first argument is passed as null. Tapping the download button
                            // calls requestPermissions. A grant saves the file and posts the
                            // success message straight away, because saveFile only launches the
                            // save and does not report when it finishes. A denial posts the
                            // failure message.
                            PermissionGate(
                                null,
                                onDenied = {
                                    onSnackBar(saveFailure)
                                },
                                onGranted = {
                                    saveFile(transcript.data)
                                    onSnackBar(saveSuccess)
                                },
                                content = {
                                    IconButton(onClick = requestPermissions) {
                                        // Both action icons pass a null content description.
                                        Icon(
                                            imageVector = ImageVector.vectorResource(id = R.drawable.ic_download),
                                            contentDescription = null
                                        )
                                    }
                                }
                            )

                            // Shares on every tap, separately from the one-time offer made when
                            // the file first loads.
                            IconButton(
                                onClick = { shareFile(transcript.data, shareMessage) }
                            ) {
                                Icon(
                                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_share),
                                    contentDescription = null
                                )
                            }
                        }
                    }

                    // Empty and Error show the same fixed message, and the exception carried by
                    // Error is not displayed.
                    Result.Empty,
                    is Result.Error -> {
                        Text(
                            text = stringResource(id = R.string.smi_transcript_error_message),
                            color = MaterialTheme.branding.transcript.text,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
    }
}

//region Previews
@ExcludeFromJacocoGeneratedReport
@Composable
@Preview
private fun TranscriptViewerScreenLoadingPreview() {
    // Each preview calls the screen directly with no-op callbacks, one preview per Result state.
    SMITheme {
        TranscriptViewerScreen(
            transcript = Result.Loading,
            onBack = {},
            saveFile = {},
            shareFile = { _, _ -> }
        )
    }
}

@ExcludeFromJacocoGeneratedReport
@Composable
@Preview
private fun TranscriptViewerScreenSuccessPreview() {
    SMITheme {
        // Exercises the Success layout, with the pager placed above the save and share bar.
        TranscriptViewerScreen(
            transcript = Result.Success(File("dummy.pdf")),
            onBack = {},
            saveFile = {},
            shareFile = { _, _ -> }
        )
    }
}

@ExcludeFromJacocoGeneratedReport
@Composable
@Preview
private fun TranscriptViewerScreenFailurePreview() {
    SMITheme {
        // The exception text here is never rendered, because the screen shows only its fixed error
        // string.
        TranscriptViewerScreen(
            transcript = Result.Error(
                exception = Exception("Failed to load file! file could be too large or not been found on your device."),
            ),
            onBack = {},
            saveFile = {},
            shareFile = { _, _ -> }
        )
    }
}

//endregion Previews
