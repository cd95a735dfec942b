package com.salesforce.android.smi.ui.internal.common.component

import androidx.compose.runtime.Composable

/**
 * onConfirm and onCancel are both no-ops; all four texts are fixed.
 */
internal val leaveScreenDialogLambda1: @Composable () -> Unit = {
    LeaveScreenDialog(title = "Title", subtitle = "Subtitle text block", confirmText = "Leave", cancelText = "Cancel", onConfirm = { }, onCancel = { })
}
