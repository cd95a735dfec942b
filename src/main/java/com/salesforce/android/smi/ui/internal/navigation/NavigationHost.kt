/*
 * Builds the Compose navigation graph for the chat UI, with the start route taken from the
 * destination argument. One ChatFeedViewModel, built from globalState by a local factory, is
 * passed to every route that takes a shared view model, so chat state carries across screens. The
 * conversation options screen and the transcript viewer sit in a nested graph of their own. A
 * destination listener hides the soft keyboard on every navigation. Taps on links in the chat feed
 * and pre-chat screens go through openUrl, which picks how to open them from the current
 * UrlDisplayMode.
 */
package com.salesforce.android.smi.ui.internal.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navigation

import com.salesforce.android.smi.network.internal.util.safeToURL
import com.salesforce.android.smi.ui.UrlDisplayMode
import com.salesforce.android.smi.ui.internal.SMIGlobalState
import com.salesforce.android.smi.ui.internal.animation.Animations
import com.salesforce.android.smi.ui.internal.common.domain.extensions.openCustomTab
import com.salesforce.android.smi.ui.internal.screens.attachmentViewer.AttachmentViewerRoute
import com.salesforce.android.smi.ui.internal.screens.chatfeed.ChatFeedRoute
import com.salesforce.android.smi.ui.internal.screens.chatfeed.ChatFeedViewModel
import com.salesforce.android.smi.ui.internal.screens.form.FormMessageRoute
import com.salesforce.android.smi.ui.internal.screens.options.ConversationOptionsRoute
import com.salesforce.android.smi.ui.internal.screens.prechat.PreChatRoute
import com.salesforce.android.smi.ui.internal.screens.transcriptViewer.TranscriptViewerRoute

@Composable
internal fun NavigationHost(
    globalState: SMIGlobalState,
    destination: ChatFeedDestination = ChatFeedDestination.ChatFeed(),
) {
    // The controller comes from globalState rather than being created here, so this graph and
    // openUrl act on the same back stack that globalState holds.
    val navController = globalState.navController
    val duration = globalState.animationDuration

    val softKeyboardController = LocalSoftwareKeyboardController.current

    val uriHandler = LocalUriHandler.current

    // Keyed on the keyboard controller so the same listener instance survives recomposition;
    // removeOnDestinationChangedListener matches by instance, so a new lambda on each pass would
    // leave the old one registered.
    val listener = remember(softKeyboardController) {
        NavController.OnDestinationChangedListener { _, _, _ ->
            softKeyboardController?.hide()
        }
    }
    // When either key changes, onDispose removes the old listener before the new one is added, so
    // at most one listener from this composable is attached at a time.
    DisposableEffect(navController, listener) {
        navController.addOnDestinationChangedListener(listener)
        onDispose { navController.removeOnDestinationChangedListener(listener) }
    }

    // A new factory object is built on every recomposition, but viewModel() calls create only when
    // its owner holds no ChatFeedViewModel yet, so globalState is captured once, at first
    // creation.
    val chatFeedFactory = object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The cast is unchecked because create ignores modelClass; it is sound only because
            // the one call below asks for ChatFeedViewModel.
            @Suppress("UNCHECKED_CAST")
            return ChatFeedViewModel(globalState) as T
        }
    }
    // Scoped to the ViewModelStoreOwner around NavigationHost rather than to a back stack entry,
    // so every route receives the same instance.
    val chatFeedViewModel = viewModel<ChatFeedViewModel>(factory = chatFeedFactory)

    NavHost(
        navController = navController,
        startDestination = destination.toRoutePath
    ) {
        composable(
            route = ChatFeedDestination.ChatFeed().toRoutePath,
            arguments = ChatFeedDestination.ChatFeed().args
        ) { backStackEntry ->
            softKeyboardController?.hide()
            // The lambda reads urlDisplayMode when a link is tapped, not when the route is
            // composed, so a later configuration change takes effect without recomposing this
            // route.
            ChatFeedRoute(
                backStackEntry = backStackEntry,
                globalState = globalState,
                sharedViewModel = chatFeedViewModel,
                viewComponents = globalState.viewComponents,
                openUrl = { openUrl(globalState.uiConfiguration.urlDisplayMode, uriHandler, it, navController) }
            )
        }

        composable(
            route = ChatFeedDestination.PreChat().toRoutePath,
            arguments = ChatFeedDestination.PreChat().args,
            enterTransition = { Animations.enterFromRight(duration) },
            exitTransition = { Animations.exitToRight(duration) },
        ) { backStackEntry ->
            softKeyboardController?.hide()
            // The mode argument is read as a raw string, and a missing argument reaches fromString
            // as null.
            PreChatRoute(
                globalState = globalState,
                preChatMode = ChatFeedDestination.PreChat.PreChatMode.fromString(backStackEntry.arguments?.getString("mode")),
                sharedViewModel = chatFeedViewModel,
                openUrl = { openUrl(globalState.uiConfiguration.urlDisplayMode, uriHandler, it, navController) },
            )
        }

        // Nested graph for the conversation options and the transcript viewer
        navigation(
            startDestination = ChatFeedDestination.OptionsDestination.Options().toRoutePath,
            route = ChatFeedDestination.OptionsDestination.toRoutePath
        ) {
            // Both transitions return null when the other side of the move is the transcript
            // viewer, so this route's slide is not used for that move and only the transcript
            // viewer's own slide plays.
            composable(
                route = ChatFeedDestination.OptionsDestination.Options().toRoutePath,
                enterTransition = {
                    if (this.initialState.destination.route == ChatFeedDestination.OptionsDestination.TranscriptViewer().toRoutePath)
                        null
                    else Animations.enterFromRight(duration)
                },
                exitTransition = {
                    if (this.targetState.destination.route == ChatFeedDestination.OptionsDestination.TranscriptViewer().toRoutePath)
                        null
                    else Animations.exitToRight(duration)
                }
            ) {
                ConversationOptionsRoute(globalState, chatFeedViewModel)
            }

            composable(
                route = ChatFeedDestination.OptionsDestination.TranscriptViewer().toRoutePath,
                enterTransition = { Animations.enterFromRight(duration) },
                exitTransition = { Animations.exitToRight(duration) }
            ) {
                TranscriptViewerRoute(globalState)
            }
        }

        // Unlike the other routes this one does not hide the keyboard itself and relies on the
        // destination listener for that.
        composable(
            route = ChatFeedDestination.AttachmentViewer().toRoutePath,
            arguments = ChatFeedDestination.AttachmentViewer().args,
            enterTransition = { Animations.enterFromRight(duration) },
            exitTransition = { Animations.exitToRight(duration) },
        ) { backStackEntry ->
            AttachmentViewerRoute(
                backStackEntry = backStackEntry,
                globalState = globalState,
                sharedViewModel = chatFeedViewModel
            )
        }

        composable(
            route = ChatFeedDestination.Form().toRoutePath,
            arguments = ChatFeedDestination.Form().args,
            enterTransition = { Animations.enterFromRight(duration) },
            exitTransition = { Animations.exitToRight(duration) },
        ) { backStackEntry ->
            softKeyboardController?.hide()
            FormMessageRoute(
                backStackEntry = backStackEntry,
                globalState = globalState,
                sharedViewModel = chatFeedViewModel
            )
        }
    }
}

/**
 * Opens a tapped link either in the system browser or in a custom tab, depending on the display
 * mode.
 */
private fun openUrl(
    urlDisplayMode: UrlDisplayMode,
    uriHandler: UriHandler,
    url: String,
    navController: NavHostController,
) {
    when (urlDisplayMode) {
        // The raw string goes to the platform UriHandler without being parsed first.
        UrlDisplayMode.ExternalBrowser -> uriHandler.openUri(url)
        UrlDisplayMode.InlineBrowser -> {
            // A URL that safeToURL cannot read yields null, and the tap is dropped without any
            // feedback.
            url.safeToURL?.let { parsedUrl ->
                navController.context.openCustomTab(parsedUrl)
            }
        }

        else -> Unit
    }
}
