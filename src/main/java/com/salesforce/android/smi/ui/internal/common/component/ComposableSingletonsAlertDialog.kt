/*
 * Holds one composable lambda that shows ChatFeedAlertDialog with fixed failure text and two
 * callbacks that do nothing.
 */
package com.salesforce.android.smi.ui.internal.common.component

import androidx.compose.runtime.Composable

internal val alertDialogLambda1: @Composable () -> Unit = {
    ChatFeedAlertDialog(
        "Message Failed",
        "Message failed to send. Retry?",
        { },
        { }
    )
}
