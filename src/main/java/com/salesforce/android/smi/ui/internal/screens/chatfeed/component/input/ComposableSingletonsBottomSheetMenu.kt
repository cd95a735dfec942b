/*
 * Holds seven composable lambdas as shared values, each created once when the object initializes
 * and then reused by every reader. Six are 24dp building blocks: photo, camera and file icons,
 * each followed by a matching 24dp spacer. The seventh draws a whole BottomSheetMenu with fixed
 * arguments and no-op callbacks.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.input

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.salesforce.android.smi.ui.internal.common.domain.extensions.tintable
import com.salesforce.android.smi.ui.internal.theme.icons

@Suppress("ktlint")
public object ComposableSingletonsBottomSheetMenu {
    /**
     * The content description is null, so accessibility services get no label for this icon. The
     * tint is the ambient LocalContentColor passed through tintable along with the same icon, so
     * the icon value is read twice.
     */
    internal val `lambda-1`: @Composable () -> Unit = {
        Icon(
            MaterialTheme.icons.photo,
            null,
            Modifier.size(24.dp),
            LocalContentColor.current.tintable(MaterialTheme.icons.photo)
        )
    }

    /**
     * This spacer is the same 24dp as the icons, so it takes up the same area as one icon.
     */
    internal val `lambda-2`: @Composable () -> Unit = {
        Spacer(Modifier.size(24.dp))
    }

    /**
     * This follows the photo icon's pattern with the camera icon.
     */
    internal val `lambda-3`: @Composable () -> Unit = {
        Icon(
            MaterialTheme.icons.camera,
            null,
            Modifier.size(24.dp),
            LocalContentColor.current.tintable(MaterialTheme.icons.camera)
        )
    }

    internal val `lambda-4`: @Composable () -> Unit = {
        Spacer(Modifier.size(24.dp))
    }

    /**
     * This follows the photo icon's pattern with the file icon.
     */
    internal val `lambda-5`: @Composable () -> Unit = {
        Icon(
            MaterialTheme.icons.file,
            null,
            Modifier.size(24.dp),
            LocalContentColor.current.tintable(MaterialTheme.icons.file)
        )
    }

    internal val `lambda-6`: @Composable () -> Unit = {
        Spacer(Modifier.size(24.dp))
    }

    /**
     * The arguments are positional, so true and 3 bind by BottomSheetMenu's parameter order. The
     * three empty lambdas mean no menu action has any effect, and DialogProperties uses its
     * defaults.
     */
    internal val `lambda-7`: @Composable () -> Unit = {
        BottomSheetMenu(
            true,
            3,
            {},
            {},
            {},
            DialogProperties()
        )
    }
}
