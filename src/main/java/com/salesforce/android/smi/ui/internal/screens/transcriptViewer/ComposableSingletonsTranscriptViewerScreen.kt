/*
 * Keeps composable lambdas as single shared instances for the transcript viewer. Two draw the
 * download and share icons with localized accessibility labels and a branding tint. One wraps the
 * download icon in a button that calls requestPermissions from PermissionGateScope. The other
 * three render TranscriptViewerScreen with success, loading and error results, a fixed title and
 * no-op callbacks.
 */
package com.salesforce.android.smi.ui.internal.screens.transcriptViewer

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.component.PermissionGateScope
import com.salesforce.android.smi.ui.internal.common.domain.extensions.tintable
import com.salesforce.android.smi.ui.internal.theme.branding
import com.salesforce.android.smi.ui.internal.theme.icons
import java.io.File

internal object ComposableSingletonsTranscriptViewerScreenKt {
    /**
     * The tint comes from the call-to-action button branding, passed through tintable together
     * with the same download painter.
     */
    internal val lambda1: @Composable () -> Unit = {
        Icon(
            painter = MaterialTheme.icons.download,
            contentDescription = stringResource(R.string.smi_transcript_save_button_accessibility),
            tint = MaterialTheme.branding.common.ctaButtons.tintable(MaterialTheme.icons.download)
        )
    }

    /**
     * A click only requests permissions from the surrounding gate and performs no save itself.
     */
    internal val lambda2: @Composable PermissionGateScope.() -> Unit = {
        IconButton(onClick = requestPermissions, content = lambda1)
    }

    /**
     * Uses the same branding tint rule as the download icon, applied to the share painter.
     */
    internal val lambda3: @Composable () -> Unit = {
        Icon(
            painter = MaterialTheme.icons.share,
            contentDescription = stringResource(R.string.smi_transcript_share_button_accessibility),
            tint = MaterialTheme.branding.common.ctaButtons.tintable(MaterialTheme.icons.share)
        )
    }

    // Transcript viewer with sample success, loading and error results.
    internal val lambda4: @Composable () -> Unit = {
        TranscriptViewerScreen(
            Result.Success<File>(File("")),
            "title",
            {},
            { },
            {_,_->
            }
        )
    }

    internal val lambda5: @Composable () -> Unit = {
        TranscriptViewerScreen(
            Result.Loading,
            "title",
            {},
            { },
            {_,_->}
        )
    }

    /**
     * The error case wraps a plain Exception whose message is the only error detail given.
     */
    internal val lambda6: @Composable () -> Unit = {
        TranscriptViewerScreen(
            Result.Error(
                Exception(
                    "Fake error"
                )
            ),
            "title",
            {},
            { },
            {_,_->}
        )
    }
}
