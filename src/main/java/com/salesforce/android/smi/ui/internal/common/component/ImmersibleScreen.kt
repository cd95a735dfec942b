/*
 * Shows content either in a titled scaffold or in a full-screen dialog with the system bars
 * hidden, switching between the two on tap. ImmersibleScreen holds one boolean state and fades
 * between DefaultScreen and ImmersiveDialog. Tapping the scaffold body enters immersive mode, and
 * tapping or dismissing the dialog leaves it. Both views call the same content lambda with an
 * ImmersibleScreenScope that carries the current mode, a toggle and a snackbar callback. Two
 * previews render each view alone.
 */
package com.salesforce.android.smi.ui.internal.common.component

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.salesforce.android.smi.ui.internal.common.domain.extensions.hideSystemUI
import com.salesforce.android.smi.ui.internal.common.domain.extensions.subtleClickable
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import com.salesforce.android.smi.ui.internal.theme.icons

@Composable
internal fun ImmersibleScreen(
    modifier: Modifier = Modifier,
    @StringRes title: Int,
    onClose: () -> Unit,
    content: @Composable ImmersibleScreenScope.() -> Unit,
    initialImmersiveMode: Boolean = false,
) {
    // Keyed on initialImmersiveMode, so a new initial value from the caller resets the state and
    // drops any toggle the user made. Plain remember keeps it across recompositions but not across
    // configuration changes.
    val immersiveMode = remember(initialImmersiveMode) { mutableStateOf(initialImmersiveMode) }

    // The two AnimatedVisibility blocks use opposite conditions, so only one view shows at rest.
    // During a fade both may be composed, and each composes its own copy of content.
    AnimatedVisibility(
        visible = !immersiveMode.value,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        DefaultScreen(
            modifier = modifier,
            title = stringResource(id = title),
            onClick = { immersiveMode.value = true },
            onClose = onClose,
            content = { showSnackBar ->
                content(
                    ImmersibleScreenScope(
                        immersiveMode.value,
                        { immersiveMode.value = !immersiveMode.value },
                        showSnackBar,
                    ),
                )
            },
        )
    }

    AnimatedVisibility(
        visible = immersiveMode.value,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        // onClick here only sets the mode to false, so a tap anywhere in the dialog always returns
        // to the scaffold view.
        ImmersiveDialog(
            modifier = modifier,
            onClick = { immersiveMode.value = false },
            content = {
                content(
                    ImmersibleScreenScope(
                        immersiveMode.value,
                        { immersiveMode.value = !immersiveMode.value },
                        // The dialog has no snackbar, so messages are ignored here
                        { },
                    ),
                )
            },
        )
    }
}

@Composable
private fun DefaultScreen(
    modifier: Modifier,
    title: String,
    onClick: () -> Unit,
    onClose: () -> Unit,
    content: @Composable (showSnackBar: (String) -> Unit) -> Unit,
) {
    ScreenScaffold(
        title = title,
        onBack = onClose,
        backIcon = MaterialTheme.icons.delete,
    ) { innerPadding, showSnackBar ->
        Column(
            modifier = modifier
                .subtleClickable(onClick)
                .padding(innerPadding)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            content(showSnackBar)
        }
    }
}

@Composable
private fun ImmersiveDialog(
    modifier: Modifier,
    onClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    Dialog(
        onDismissRequest = onClick,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false,
        ),
    ) {
        // Runs on every recomposition of the dialog body and hides the system bars for the
        // dialog's view.
        LocalView.current.hideSystemUI()

        Box(
            modifier = modifier
                .fillMaxSize()
                .subtleClickable(onClick),
            contentAlignment = Alignment.TopStart,
        ) {
            content()
        }
    }
}

@Composable
@ExcludeFromJacocoGeneratedReport
@Preview
private fun ImmersibleScreenPreview() {
    SMITheme {
        // Renders the non-immersive view with empty content and no-op callbacks.
        DefaultScreen(
            modifier = Modifier,
            title = "title",
            onClose = {},
            onClick = {},
            content = {},
        )
    }
}

@Composable
@ExcludeFromJacocoGeneratedReport
@Preview
private fun ImmersibleScreenTruePreview() {
    SMITheme {
        // Renders the immersive dialog with empty content.
        ImmersiveDialog(
            modifier = Modifier,
            onClick = {},
            content = {},
        )
    }
}
