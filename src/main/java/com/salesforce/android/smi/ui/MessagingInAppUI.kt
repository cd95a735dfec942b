/*
 * Public composable entry point that hands the client and exit callback to the internal UI.
 */
package com.salesforce.android.smi.ui

import androidx.compose.runtime.Composable

import com.salesforce.android.smi.ui.internal.InternalMessagingInAppUI

@Composable
fun MessagingInAppUI(uiClient: UIClient, onExit: () -> Unit) {
    InternalMessagingInAppUI(uiClient = uiClient, onExit = onExit)
}
