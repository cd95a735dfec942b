package com.salesforce.android.smi.ui.internal.common.component

import androidx.annotation.StringRes
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.domain.extensions.tintable
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import com.salesforce.android.smi.ui.internal.theme.branding
import com.salesforce.android.smi.ui.internal.theme.icons
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * A [androidx.compose.material3.Scaffold] whose title is given as a string resource.
 *
 * @param title Title of the [ScreenScaffold].
 * @param onBack Callback to be notified with the user requests to leave the [ScreenScaffold].
 * @param backIcon The icon to be displayed in the [TopAppBar] navigationIcon slot. This defaults to
 * the back button.
 * @param containerColor Background color of the screen.
 * @param topAppBarActions Optional actions to be rendered on the right side of the [TopAppBar].
 * @param content Content inside [ScreenScaffold].
 */
@Composable
internal fun ScreenScaffold(
    @StringRes title: Int,
    onBack: () -> Unit,
    backIcon: Painter? = MaterialTheme.icons.arrowBack,
    topAppBarActions: @Composable RowScope.(onSnackBar: (String) -> Unit) -> Unit = {},
    containerColor: Color = MaterialTheme.branding.chatFeed.chatBackground,
    content: @Composable (PaddingValues, onSnackBar: (String) -> Unit) -> Unit,
) {
    // Resolves the resource here and delegates, so both overloads share one layout. The defaults
    // are repeated because Kotlin does not forward them between overloads.
    ScreenScaffold(
        title = stringResource(title),
        onBack = onBack,
        backIcon = backIcon,
        topAppBarActions = topAppBarActions,
        containerColor = containerColor,
        content = content
    )
}

/**
 * ScreenScaffold consists of a Top bar and content area for use in Chat UI.
 *
 * @param title Title of the [ScreenScaffold].
 * @param onBack Callback to be notified with the user requests to leave the [ScreenScaffold].
 * @param backIcon The icon to be displayed in the [TopAppBar] navigationIcon slot. This defaults to
 * the back button.
 * @param containerColor Background color of the screen.
 * @param topAppBarActions Optional actions to be rendered on the right side of the [TopAppBar].
 * @param content Content inside [ScreenScaffold].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ScreenScaffold(
    title: String,
    onBack: () -> Unit,
    backIcon: Painter? = MaterialTheme.icons.arrowBack,
    topAppBarActions: @Composable RowScope.(onSnackBar: (String) -> Unit) -> Unit = {},
    containerColor: Color = MaterialTheme.branding.chatFeed.chatBackground,
    content: @Composable (PaddingValues, onSnackBar: (String) -> Unit) -> Unit,
) {
    // Remembered so pending and visible snackbars survive recomposition.
    val snackBarHostState = remember { SnackbarHostState() }
    // The scope is tied to this composition, so leaving the screen cancels any snackbar still
    // showing.
    val coroutineScope = rememberCoroutineScope()
    // Kept in remembered state so the last launched job survives recomposition and is still
    // reachable from onSnackBar.
    var snackBarJob: Job? by remember { mutableStateOf(null) }

    val focusManager = LocalFocusManager.current

    // The returned job is stored so the next call can cancel it. Two quick calls leave only the
    // second message on screen.
    val onSnackBar: (String) -> Unit = { snackBarText ->
        snackBarJob = handleSnackBar(
            text = snackBarText,
            snackBarHostState = snackBarHostState,
            scope = coroutineScope,
            job = snackBarJob
        )
    }

    Scaffold(
        modifier = Modifier
            .pointerInput(Unit) {
                // Keyed on Unit, so the tap detector is not restarted on recomposition. A tap that
                // reaches the scaffold clears focus, which also drops the soft keyboard.
                detectTapGestures(onTap = { focusManager.clearFocus() })
            },
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = title,
                        color = MaterialTheme.branding.common.navigationText,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.titleLarge
                    )
                },
                modifier = Modifier.semantics { heading() },
                navigationIcon = {
                    if (backIcon != null) {
                        // With a null backIcon the navigation slot stays empty, so the top bar
                        // never calls onBack.
                        IconButton(onClick = onBack) {
                            Icon(
                                painter = backIcon,
                                contentDescription = stringResource(id = R.string.smi_pre_chat_back_button),
                                tint = MaterialTheme.branding.common.navigationIcon.tintable(backIcon)
                            )
                        }
                    }
                },
                actions = { topAppBarActions(onSnackBar) },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.branding.common.navigationBackground
                )
            )
        },
        snackbarHost = { SnackbarHost(snackBarHostState) },
        containerColor = containerColor
    ) { paddingValues ->
        content(paddingValues, onSnackBar)
    }
}

@Composable
@Preview
@ExcludeFromJacocoGeneratedReport
internal fun ScreenScaffoldPreview() {
    SMITheme {
        // Both the padding and the snackbar callback are ignored, since the preview shows only the
        // top bar.
        ScreenScaffold(title = "Title", onBack = {}) { _, _ -> }
    }
}

/** Cancels the previous snack bar job, if any, and shows [text] in a new one. */
private fun handleSnackBar(
    text: String,
    snackBarHostState: SnackbarHostState,
    scope: CoroutineScope,
    job: Job?
): Job {
    // showSnackbar suspends until the snackbar is dismissed, and further calls wait their turn.
    // Cancelling the previous job dismisses the snackbar it shows, so a new message replaces the
    // current one instead of queuing behind it.
    job?.cancel()
    return scope.launch {
        snackBarHostState.showSnackbar(text)
    }
}
