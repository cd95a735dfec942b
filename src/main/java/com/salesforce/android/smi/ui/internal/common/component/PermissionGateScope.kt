/*
 * Holds the one action that content inside PermissionGate calls to request its permission.
 */
package com.salesforce.android.smi.ui.internal.common.component

import androidx.compose.foundation.layout.LayoutScopeMarker
import androidx.compose.runtime.Immutable

@LayoutScopeMarker
@Immutable
data class PermissionGateScope(val requestPermissions: () -> Unit)
