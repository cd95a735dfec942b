/*
 * Implements UIClient around one fixed UIConfiguration. It derives the core and conversation
 * clients from that configuration, builds an Intent that carries it to MessagingInappActivity, and
 * starts that activity with custom transitions. The constructor is private, so instances come only
 * from the companion create, which logs the configuration first.
 */
package com.salesforce.android.smi.ui.internal

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build

import com.salesforce.android.smi.core.ConversationClient
import com.salesforce.android.smi.core.CoreClient
import com.salesforce.android.smi.ui.MessagingInappActivity
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.UIClient
import com.salesforce.android.smi.ui.UIConfiguration
import com.salesforce.android.smi.ui.ViewComponents
import com.salesforce.android.smi.ui.internal.theme.SMIIcons
import com.salesforce.android.smi.ui.internal.theme.defaultIcons
import com.salesforce.android.smi.ui.internal.theme.colors.SMIColorSchemes

import java.util.logging.Level
import java.util.logging.Logger

internal class InternalUIClient private constructor(override val configuration: UIConfiguration) : UIClient {

    companion object {
        private val TAG: String = InternalUIClient::class.java.name
        private val logger = Logger.getLogger(TAG)

        /**
         * Creates a new instance of [UIClient]
         *
         * @return instance of [UIClient]
         *
         * @attention Do not call directly, use [UIClientFactory.create] instead.
         */
        fun create(configuration: UIConfiguration): UIClient {
            logger.log(Level.INFO, "Creating new UIClient instance\n$configuration")
            return InternalUIClient(configuration = configuration)
        }
    }

    /**
     * Readable from outside, but the private setter means only this class can assign it. While it
     * stays null, the state built from this client has no colour override.
     */
    var colorsOverride: SMIColorSchemes? = null
        private set

    /**
     * Fixed to the default icon set, with no setter.
     */
    val iconsOverride: SMIIcons = defaultIcons

    override var preChatFieldValueProvider: ((String) -> Map<String, List<String>>)? = null

    override var viewComponents: ViewComponents = ViewComponents.default


    /**
     * Goes through coreClient with the same context, then picks the conversation by
     * configuration.conversationId.
     */
    override fun conversationClient(context: Context): ConversationClient = coreClient(context).conversationClient(
        configuration.conversationId)

    override fun coreClient(context: Context): CoreClient = CoreClient.Factory.create(context, configuration)

    /**
     * The configuration is stored under the "configuration" extra key. For this putExtra call to
     * compile, UIConfiguration must be Serializable or Parcelable.
     */
    override fun createOpenConversationIntent(context: Context): Intent = Intent(context, MessagingInappActivity::class.java).apply {
        putExtra("configuration", configuration)
    }

    override fun openConversationActivity(context: Context) {
        context.startActivity(createOpenConversationIntent(context))
        // Any context can start the activity, but transitions can only be overridden on an
        // Activity. For any other context, such as an application context, the method returns
        // right after starting it.
        val activity = context as? Activity ?: return

        // On API 34 and up, the open and close transitions are both set to the same enter and
        // static-fade pair. Older versions fall back to overridePendingTransition, which affects
        // only the transition just started.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            activity.overrideActivityTransition(
                Activity.OVERRIDE_TRANSITION_OPEN,
                R.anim.smi_enter_anim,
                R.anim.smi_exit_static_fade
            )

            activity.overrideActivityTransition(
                Activity.OVERRIDE_TRANSITION_CLOSE,
                R.anim.smi_enter_anim,
                R.anim.smi_exit_static_fade
            )
        } else {
            @Suppress("DEPRECATION")
            activity.overridePendingTransition(R.anim.smi_enter_anim, R.anim.smi_exit_static_fade)
        }

    }
}
