/*
 * Public client contract for the messaging UI: it exposes the configuration, an optional pre-chat
 * value provider and view components, gives core and conversation clients per context, and either
 * launches the conversation screen or embeds it as a composable. Instances come from the companion
 * Factory.
 */
package com.salesforce.android.smi.ui

import android.content.Context
import android.content.Intent

import androidx.compose.runtime.Composable

import com.salesforce.android.smi.core.ConversationClient
import com.salesforce.android.smi.core.CoreClient
import com.salesforce.android.smi.ui.internal.InternalUIClientFactory

public interface UIClient {
    public var preChatFieldValueProvider: ((String) -> Map<String,List<String>>)?
    public var viewComponents: ViewComponents
    public fun coreClient(context: Context): CoreClient
    public fun conversationClient(context: Context): ConversationClient
    public val configuration: UIConfiguration
    public fun createOpenConversationIntent(context: Context): Intent
    public fun openConversationActivity(context: Context)

    // Renders the messaging UI for this client via the top-level composable
    @Composable
    public fun MessagingInAppUI(onExit: () -> Unit) {
        // The qualified name targets the top-level composable, not this member of the same name.
        com.salesforce.android.smi.ui.MessagingInAppUI(this, onExit)
    }

    public companion object {
        public val Factory: UIClientFactory = InternalUIClientFactory
    }
}
