/*
 * Opens a Salesforce in-app messaging conversation from JavaScript, identified by a UUID string,
 * with the pre-chat "Web_User_Id" field filled from the given web id. It loads the core
 * configuration from "SalesforceConfig.json" and wraps it in a UIConfiguration that is shared by
 * the CoreClient and the UIClient. The UIClient then opens the conversation screen over the app's
 * current activity.
 */
package com.dorrador.salesForceMessaging

import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.dorrador.app.MainApplication
import com.salesforce.android.smi.core.CoreClient
import com.salesforce.android.smi.core.CoreConfiguration
import com.salesforce.android.smi.network.internal.dto.response.remoteconfig.TranscriptConfiguration
import com.salesforce.android.smi.ui.UIClient
import com.salesforce.android.smi.ui.UIConfiguration
import timber.log.Timber
import java.util.UUID

@ReactModule(name = "SalesforceMessaging")
class SalesforceManager (val reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    /**
     * Assigned only inside startChatWithID, so reading it before the first successful call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var uiClient: UIClient

    companion object {
        private const val TAG = "[SalesforceMessaging]"
    }

    override fun getName(): String {
        return "SalesforceMessaging"
    }

  @ReactMethod
  fun startChatWithID(chatIdentifier : String, webID: String) {
    Timber.d("%s: %s", TAG, "startChatWithID for uuid: $chatIdentifier")

    val application = reactContext.applicationContext as? MainApplication
    // If the application is not a MainApplication or there is no current activity, the call does
    // nothing and logs nothing beyond the debug line above.
    application?.currentActivity?.apply {

        // Throws IllegalArgumentException for a string that is not in UUID form, so the chat is
        // not opened.
        val uuid = UUID.fromString(chatIdentifier)

        // Inside apply, this is the current activity, which is the context used to read the
        // configuration file and to host the conversation screen.
        val coreConfig = CoreConfiguration.fromFile(this, "SalesforceConfig.json")
        val snapshotConfig = TranscriptConfiguration(false)
        val uiConfiguration = UIConfiguration(coreConfig, uuid, transcriptConfiguration = snapshotConfig)

        val coreClient = CoreClient.Factory.create(reactContext, uiConfiguration)
        // The provider is registered on this core client before the UI client opens the
        // conversation.
        coreClient.registerHiddenPreChatValuesProvider(WebUserPreChatProvider(webID))
        uiClient = UIClient.Factory.create(uiConfiguration)
        uiClient.openConversationActivity(this)
    }
  }

}
