/*
 * Holds one LeaveScreenDialog lambda with a fixed title, subtitle and button labels, whose leave
 * and cancel callbacks do nothing.
 */
package com.salesforce.android.smi.ui.internal.common.component

import androidx.compose.runtime.Composable

internal val leaveScreenDialogLambda1: @Composable () -> Unit = {
    LeaveScreenDialog(title = "Title", subTitle = "Subtitle text block", leaveText = "Leave", cancelText = "Cancel", onLeaveSelected = { }, onCancelSelected = { })
}
