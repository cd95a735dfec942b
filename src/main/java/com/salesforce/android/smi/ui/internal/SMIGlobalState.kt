/*
 * Bundles what the SMI chat screens share (navigation, the root coroutine scope, the exit
 * callback, configuration, core and conversation clients, theme overrides, the pre-chat value
 * provider and view components) into one object. The public Factory.rememberGlobalState reads
 * these values from a UIClient and passes them to a private overload. That overload wraps
 * construction in remember, so the same instance survives recomposition until one of its keys
 * changes. Navigation calls made on the state are forwarded to a ChatNavigation built from the
 * same controller and scope.
 */
package com.salesforce.android.smi.ui.internal

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.salesforce.android.smi.core.ConversationClient
import com.salesforce.android.smi.core.CoreClient
import com.salesforce.android.smi.ui.UIClient
import com.salesforce.android.smi.ui.UIConfiguration
import com.salesforce.android.smi.ui.ViewComponents
import com.salesforce.android.smi.ui.internal.navigation.ChatFeedDestination
import com.salesforce.android.smi.ui.internal.navigation.ChatNavigation
import com.salesforce.android.smi.ui.internal.navigation.GlobalNavigation
import com.salesforce.android.smi.ui.internal.theme.SMIIcons
import com.salesforce.android.smi.ui.internal.theme.colors.SMIColorSchemes
import kotlinx.coroutines.CoroutineScope

/**
 * Internal state holder for SMI UI component.
 */
internal class SMIGlobalState private constructor(
    val navController: NavHostController,
    private val rootCoroutineScope: CoroutineScope,
    val onExit: () -> Unit,
    val uiConfiguration: UIConfiguration,
    val coreClient: CoreClient,
    val conversationClient: ConversationClient,
    val colorsOverride: SMIColorSchemes? = null,
    val iconsOverride: SMIIcons?,
    val preChatFieldValueProvider: ((Nothing) -> Any?)? = null,
    val viewComponents: ViewComponents,
    val animationDuration: Int = 500,
) : GlobalNavigation {

    /**
     * Every GlobalNavigation member below forwards to this one object, so route reads and navigate
     * calls share its controller and scope. The constructor's animationDuration is not passed to
     * it.
     */
    private val chatNavigation = ChatNavigation(navController, rootCoroutineScope, 200)
    override val currentRoute: String?
        get() = chatNavigation.currentRoute
    override val previousRoute: String?
        get() = chatNavigation.previousRoute

    override fun navigate(destination: ChatFeedDestination) {
        chatNavigation.navigate(destination)
    }

    companion object Factory {

        /**
         * Reads the configuration, clients and providers from uiClient on every call. The nav
         * controller and coroutine scope come from remember helpers, so they stay the same across
         * recompositions of the same call site.
         */
        @Composable
        fun rememberGlobalState(
            context: Context,
            uiClient: UIClient,
            onExit: () -> Unit,
        ): SMIGlobalState {
            val navController = rememberNavController()
            val coroutineScope = rememberCoroutineScope()

            // Theme overrides are read only when uiClient is an InternalUIClient; any other
            // UIClient yields null for both. animationDuration is not passed here, so states built
            // through this factory keep 500.
            return rememberGlobalState(
                navController = navController,
                coroutineScope = coroutineScope,
                onExit = onExit,
                uiConfiguration = uiClient.configuration,
                coreClient = uiClient.coreClient(context),
                conversationClient = uiClient.conversationClient(context),
                colorsOverride = uiClient.getAsInternal()?.colorsOverride,
                iconsOverride = uiClient.getAsInternal()?.iconsOverride,
                preChatFieldValueProvider = uiClient.preChatFieldValueProvider,
                viewComponents = uiClient.viewComponents,
            )
        }

        @Composable
        private fun rememberGlobalState(
            navController: NavHostController,
            coroutineScope: CoroutineScope,
            onExit: () -> Unit,
            uiConfiguration: UIConfiguration,
            coreClient: CoreClient,
            conversationClient: ConversationClient,
            colorsOverride: SMIColorSchemes?,
            iconsOverride: SMIIcons?,
            preChatFieldValueProvider: ((Nothing) -> Any?)?,
            viewComponents: ViewComponents,
        ): SMIGlobalState {
            // Every input except onExit is a key. If any key is not equal to its last value, a new
            // state is built. A changed onExit alone keeps the earlier instance along with the
            // callback it was built with. The clients come from calls made on each recomposition,
            // so their equality decides whether the state is rebuilt.
            return remember(
                navController,
                coroutineScope,
                uiConfiguration,
                coreClient,
                conversationClient,
                colorsOverride,
                iconsOverride,
                preChatFieldValueProvider,
                viewComponents
            ) {
                SMIGlobalState(
                    navController = navController,
                    rootCoroutineScope = coroutineScope,
                    onExit = onExit,
                    uiConfiguration = uiConfiguration,
                    coreClient = coreClient,
                    conversationClient = conversationClient,
                    colorsOverride = colorsOverride,
                    iconsOverride = iconsOverride,
                    preChatFieldValueProvider = preChatFieldValueProvider,
                    viewComponents = viewComponents,
                )
            }
        }

        /**
         * Returns null instead of throwing when the client is not an InternalUIClient.
         */
        private fun UIClient.getAsInternal(): InternalUIClient? {
            return this as? InternalUIClient
        }
    }
}
