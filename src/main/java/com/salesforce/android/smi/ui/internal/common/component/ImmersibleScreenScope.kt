package com.salesforce.android.smi.ui.internal.common.component

import androidx.compose.foundation.layout.LayoutScopeMarker
import androidx.compose.runtime.Immutable

/**
 * A scope for immersible screens.
 *
 * This scope provides a way to toggle the immersive mode of the screen and show Snackbar messages.
 *
 * @property isInImmersiveMode Indicates whether the screen is currently in immersive mode.
 * @property toggleMode A function to toggle the screen's immersive mode.
 * @property showSnackBar A function to show a Snackbar message.
 */
@LayoutScopeMarker
@Immutable
internal data class ImmersibleScreenScope(
    val isInImmersiveMode: Boolean,
    val toggleMode: () -> Unit,
    val showSnackBar: (String) -> Unit,
)
