/*
 * Base navigation that routes each navigate request through a debounce on the given coroutine
 * scope, then runs a synchronous step. That step skips a request whose route already matches the
 * current destination, records the route being left, and hands off to a subclass handler.
 * currentRoute is read live from the NavController, while previousRoute is only written by that
 * step.
 */
package com.salesforce.android.smi.ui.internal.navigation

import androidx.navigation.NavController
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.common.internal.util.Throttle
import java.util.logging.Level
import java.util.logging.Logger
import kotlinx.coroutines.CoroutineScope

internal abstract class AbstractNavigation(
    private val navController: NavController,
    private val coroutineScope: CoroutineScope,
    debounceInterval: Long = 500L,
) : GlobalNavigation {

    /**
     * Lets callers pass the interval as an Int, which is widened to Long for the primary
     * constructor.
     */
    constructor(
        navController: NavController,
        coroutineScope: CoroutineScope,
        debounceInterval: Int,
    ) : this(navController, coroutineScope, debounceInterval.toLong())

    private val tag = javaClass.name
    protected val logger: Logger = Logger.getLogger(tag)

    /**
     * Returns the route path navigated away from by the last navigation
     */
    final override var previousRoute: String? = null
        private set

    init {
        // This listener only logs and never updates previousRoute.
        navController.addOnDestinationChangedListener { _, _, _ ->
            logger.log(Level.INFO, "Navigated to: $currentRoute from: $previousRoute")
        }
    }

    /**
     * Returns the current route path as a string
     */
    final override val currentRoute: String?
        get() = navController.currentDestination?.route

    /**
     * Debounces navigation requests by the given interval.
     */
    private val navigateDebounced = Throttle.Factory.debounce(debounceInterval) { destination: ChatFeedDestination ->
        navigateSync(destination)
        Result.Success(Unit)
    }

    /**
     * Navigates to the destination once the debounce interval has passed.
     */
    override fun navigate(destination: ChatFeedDestination) {
        navigateDebounced.launch(coroutineScope, destination)
    }

    protected abstract fun navigateHandler(destination: ChatFeedDestination)

    private fun navigateSync(destination: ChatFeedDestination) {
        // A matching route returns early, so previousRoute keeps its earlier value and the handler
        // is not called.
        if (destination.toDestinationPath == currentRoute) {
            logger.log(Level.INFO, "Skipping navigation, current and destination match")
            return
        }

        logger.log(Level.INFO, "Navigating to: ${destination.toDestinationPath} from: $currentRoute")
        // This is captured before navigateHandler runs, because afterwards currentRoute may
        // already report the new destination.
        previousRoute = currentRoute
        navigateHandler(destination)
    }
}
