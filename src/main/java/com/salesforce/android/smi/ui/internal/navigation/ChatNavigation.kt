package com.salesforce.android.smi.ui.internal.navigation

import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.navOptions
import com.salesforce.android.smi.ui.internal.navigation.ChatFeedDestination.PreChat.PreChatMode
import kotlinx.coroutines.CoroutineScope
import java.util.logging.Level

/**
 * Routes each ChatFeedDestination to the NavController. Any exception while navigating resets the
 * stack to Start instead of leaving a half-applied navigation.
 */
internal class ChatNavigation(
    private val navController: NavController,
    coroutineScope: CoroutineScope,
    debounceInterval: Int
) : AbstractNavigation(navController, coroutineScope, debounceInterval), GlobalNavigation {

    private fun navigateChat(destination: ChatFeedDestination, navOptions: NavOptions? = null) {
        navController.navigate(destination.toDestinationPath, navOptions)
    }

    private fun navigatePopBackStack() {
        // popBackStack returns false when nothing could be popped; Start is then shown so the host
        // never ends up without a destination.
        navController.popBackStack().let { popped ->
            if (!popped) {
                navigateStart()
            }
        }
    }

    private fun navigatePreChat(destination: ChatFeedDestination) {
        val mode = PreChatMode.fromString(destination.argsValueMap["mode"])
        when (mode) {
            PreChatMode.SubmissionReceipt, PreChatMode.SessionStart -> {
                // Pop the back stack up to the chat feed before showing the pre chat
                navController.navigate(destination.toDestinationPath, navOptionsPopToChatFeed())
            }
            PreChatMode.ConversationStart -> {
                // Pop the back stack up to the root of the graph before showing the pre chat
                navController.navigate(destination.toDestinationPath, navOptionsPopToGraph())
            }
        }
    }

    private fun navigateStart(destination: ChatFeedDestination = ChatFeedDestination.Start()) {
        // Inclusive pop removes the whole graph's stack, so Start becomes the only entry.
        navController.navigate(destination.toDestinationPath, navOptionsPopToGraph(inclusive = true))
    }

    override fun navigateHandler(destination: ChatFeedDestination) {
        try {
            when (destination) {
                is ChatFeedDestination.PopBackStack -> navigatePopBackStack()
                is ChatFeedDestination.Start -> { navigateStart() }
                is ChatFeedDestination.AttachmentViewer,
                is ChatFeedDestination.OptionsDestination,
                is ChatFeedDestination.OptionsDestination.Options,
                is ChatFeedDestination.OptionsDestination.TranscriptViewer,
                is ChatFeedDestination.Form -> {
                    navigateChat(destination)
                }
                is ChatFeedDestination.PreChat -> { navigatePreChat(destination) }
                is ChatFeedDestination.ChatFeed -> {
                    // Pops back to an existing feed entry, and single top avoids stacking a second
                    // feed on top of it.
                    navigateChat(destination, navOptionsPopToChatFeed())
                }
            }
        } catch (ex: Exception) {
            // navigateStart runs outside the try, so an exception from it propagates to the
            // caller.
            logger.log(Level.WARNING, "Failed to navigate to destination: ${ex.message}")
            navigateStart()
        }
    }

    private fun navOptionsPopToChatFeed(): NavOptions {
        return navOptions {
            // Don't restore a previously saved state
            restoreState = false
            // Avoid multiple copies of the same destination when re-selecting the same item
            launchSingleTop = true
            popUpTo(ChatFeedDestination.ChatFeed().toDestinationPath) {
                saveState = false
                inclusive = false
            }
        }
    }

    private fun navOptionsPopToGraph(inclusive: Boolean = false): NavOptions {
        return navOptions {
            // Don't restore a previously saved state
            restoreState = false
            // Avoid multiple copies of the same destination when re-selecting the same item
            launchSingleTop = true
            // Pop the back stack up to the graph itself
            popUpTo(navController.graph.id) {
                saveState = false
                this.inclusive = inclusive
            }
        }
    }
}
