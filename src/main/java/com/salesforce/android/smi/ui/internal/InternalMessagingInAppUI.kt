/*
 * Entry composable for the messaging UI. It wraps NavigationHost in SMITheme, using the colour and
 * icon overrides taken from one shared SMIGlobalState.
 */
package com.salesforce.android.smi.ui.internal

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview

import com.salesforce.android.smi.core.CoreConfiguration
import com.salesforce.android.smi.ui.MessagingInAppUI
import com.salesforce.android.smi.ui.UIClient
import com.salesforce.android.smi.ui.UIConfiguration
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.navigation.NavigationHost
import com.salesforce.android.smi.ui.internal.theme.SMITheme

import java.util.UUID

/**
 * The state defaults to one remembered from the current context, uiClient and onExit. Callers,
 * such as tests, may pass their own state instead.
 */
@Composable
internal fun InternalMessagingInAppUI(
    uiClient: UIClient,
    onExit: () -> Unit,
    state: SMIGlobalState = SMIGlobalState.Factory.rememberGlobalState(LocalContext.current, uiClient, onExit)
) {
    SMITheme(state.colorsOverride, state.iconsOverride) {
        NavigationHost(state)
    }
}

@ExcludeFromJacocoGeneratedReport
@Preview
@Composable
private fun MessagingInAppUIPreview() {
    val context = LocalContext.current
    // The preview goes through the public MessagingInAppUI with a configuration read from a file,
    // a random conversation id and a no-op exit callback.
    MessagingInAppUI(UIClient.Factory.create(
        UIConfiguration(
            coreConfiguration = CoreConfiguration.fromFile(context),
            conversationId = UUID.randomUUID(),
        )
    ), {})
}
