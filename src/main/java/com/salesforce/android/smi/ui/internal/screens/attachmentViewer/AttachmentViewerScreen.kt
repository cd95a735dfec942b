/*
 * Shows chat attachments full screen. The route builds an AttachmentViewerViewModel from the start
 * attachment id and the shared attachment list, collects its initial index and list, and draws the
 * screen only once that list is non-empty. The screen puts a horizontal pager inside an immersive
 * container. Tapping a page toggles immersive mode, which hides or shows the bottom action bar for
 * the current page, and a finished vertical drag closes the viewer. Each page uses a PDF pager or
 * a generic viewport, and swiping between pages is disabled while the page is zoomed.
 */
package com.salesforce.android.smi.ui.internal.screens.attachmentViewer

import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.SMIGlobalState
import com.salesforce.android.smi.ui.internal.common.component.ImmersibleScreen
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.navigation.ChatFeedDestination
import com.salesforce.android.smi.ui.internal.screens.attachmentViewer.component.AttachmentBottomActionBar
import com.salesforce.android.smi.ui.internal.screens.attachmentViewer.component.AttachmentViewport
import com.salesforce.android.smi.ui.internal.screens.attachmentViewer.component.PdfPager
import com.salesforce.android.smi.ui.internal.theme.SMITheme

/**
 * AttachmentViewerScreen displays a horizontal pager with the attachments and a bottom action bar.
 */
@Composable
internal fun AttachmentViewerRoute(
    backStackEntry: NavBackStackEntry,
    globalState: SMIGlobalState,
    sharedViewModel: AttachmentViewerRouteShared,
    onNavigate: (ChatFeedDestination) -> Unit = globalState::navigate,
    onClose: () -> Unit = { globalState.navigate(destination = ChatFeedDestination.ChatFeed(null)) },
    startAttachmentId: String? = backStackEntry.arguments?.getString("attachmentId"),
    viewModel: AttachmentViewerViewModel = viewModel(
        factory = object : ViewModelProvider.Factory {
            // The factory ignores modelClass and captures startAttachmentId and
            // sharedViewModel.attachments. viewModel() calls it only when no model exists yet for
            // this owner, so later changes to these parameters do not rebuild the model.
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The cast is unchecked because the factory returns an AttachmentViewerViewModel
                // whatever class is requested.
                @Suppress("UNCHECKED_CAST")
                return AttachmentViewerViewModel(
                    startAttachmentId,
                    sharedViewModel.attachments
                ) as T
            }
        }
    ),
) {
    val initialAttachmentIndex by viewModel.initialIndex.collectAsStateWithLifecycle()
    val attachmentsList by viewModel.attachmentsList.collectAsStateWithLifecycle()

    // Nothing is drawn while the list is empty, so the pager is never created with zero pages.
    if (attachmentsList.isNotEmpty()) {
        AttachmentViewerScreen(
            initialIndex = initialAttachmentIndex,
            attachmentList = attachmentsList,
            onClose = onClose,
            onNavigate = onNavigate,
        )
    }
}

@Composable
internal fun AttachmentViewerScreen(
    initialIndex: Int,
    attachmentList: List<FileAsset>,
    onClose: () -> Unit,
    onNavigate: (ChatFeedDestination) -> Unit,
) {

    // pageCount is a lambda that is read on demand, so it follows the current attachmentList size.
    // initialPage only applies when the state is first remembered, so a later change to
    // initialIndex does not move the pager.
    val state = rememberPagerState(
        initialPage = initialIndex,
        pageCount = { attachmentList.size }
    )

    val attachmentViewerScreenDesc = stringResource(id = R.string.smi_image_preview_accessibility)

    ImmersibleScreen(
        modifier = Modifier.semantics {
            paneTitle = attachmentViewerScreenDesc
        },
        title = R.string.smi_chat_feed_title,
        onClose = onClose,
        content = {
            val immersive = isInImmersiveMode
            val toggleMode = toggleMode
            val showSnackBar = showSnackBar
            Column(
                modifier = Modifier
                    .pointerInput(Unit) {
                        // Only onDragEnd does anything, and the per-move callback is empty. Any
                        // vertical drag that completes closes the viewer, whatever its distance or
                        // direction.
                        detectVerticalDragGestures(onDragEnd = { onClose() }) { _, _ ->
                        }
                    }
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                AttachmentPager(
                    scope = this,
                    state = state,
                    list = attachmentList,
                    onClick = { toggleMode() }
                )
                // In immersive mode the action bar is left out. getOrNull passes null when
                // currentPage is past the end of the list.
                if (!immersive) {
                    AttachmentBottomActionBar(
                        attachmentList.getOrNull(state.currentPage),
                        onNavigate,
                        showSnackBar
                    )
                }
            }
        }
    )
}

@Composable
private fun AttachmentPager(
    scope: ColumnScope,
    state: PagerState,
    list: List<FileAsset>,
    onClick: () -> Unit,
) {
    // One flag is shared by all pages, and each page's zoom callback writes it. It is true only at
    // a scale of exactly 1f: zooming to 1.5f turns swiping off until the page returns to 1f.
    var enablePager by remember { mutableStateOf(true) }
    HorizontalPager(
        modifier = with(scope) { Modifier.fillMaxWidth().weight(1f) },
        state = state,
        userScrollEnabled = enablePager
    ) {
        // A page whose attachment has no file renders nothing. PDF pages describe themselves by
        // attachment id, and other pages by their page index.
        list[it].file?.let { file ->
            when (val attachment = list[it]) {
                is FileAsset.PdfAsset -> PdfPager(
                    file = file,
                    onZoomChanged = { newScale -> enablePager = newScale == 1f },
                    onClick = onClick,
                    contentDescription = "${attachment.mimeType} ${attachment.id}"
                )

                else -> AttachmentViewport(
                    file = file,
                    onZoomChanged = { newScale -> enablePager = newScale == 1f },
                    onClick = onClick,
                    contentDescription = "${attachment.mimeType} $it"
                )
            }
        }
    }
}

/**
 * Preview of the screen with three image assets, opened on the first page.
 */
@ExcludeFromJacocoGeneratedReport
@Composable
@Preview
private fun AttachmentViewerScreenPreview() {
    SMITheme {
        AttachmentViewerScreen(
            initialIndex = 0,
            attachmentList = List(3) { FileAsset.ImageAsset(name = "testname", mimeType = "") },
            onClose = {},
            onNavigate = {},
        )
    }
}
