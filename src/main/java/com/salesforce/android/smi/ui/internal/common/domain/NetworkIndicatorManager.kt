/*
 * Turns a stream of connectivity statuses into indicator states. Offline maps to Disconnected and
 * cancels any pending timeout. Connected maps to Connected and starts a timer in the given scope;
 * after three seconds the timer emits None through a separate shared flow that is merged with the
 * mapped stream. Unknown maps to None. The timeout job field is shared state, and each new
 * Connected cancels the previous timer before starting another, so the countdown restarts.
 */
package com.salesforce.android.smi.ui.internal.common.domain

import com.salesforce.android.smi.common.internal.util.NetworkConnectivityStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

internal class NetworkIndicatorManager(
    private val scope: CoroutineScope,
    flow: Flow<NetworkConnectivityStatus>,
) {

    private var timeoutJob: Job? = null

    /**
     * With no replay, a None emitted while nothing collects is lost.
     */
    private val timeoutFlow = MutableSharedFlow<NetworkIndicatorState>()

    // Initial connected states are skipped so no indicator is shown while the connection is already up
    val flow = merge(
        flow.dropWhile { it == NetworkConnectivityStatus.Connected }
            .map {
                when (it) {
                    NetworkConnectivityStatus.Offline -> {
                        cancelTimeout()
                        NetworkIndicatorState.Disconnected
                    }
                    NetworkConnectivityStatus.Connected -> {
                        startTimeout()
                        NetworkIndicatorState.Connected
                    }
                    NetworkConnectivityStatus.Unknown -> NetworkIndicatorState.None
                }
            },
        timeoutFlow
    )

    internal fun cancelTimeout() {
        timeoutJob?.cancel()
        timeoutJob = null
    }

    internal fun startTimeout() {
        cancelTimeout()
        timeoutJob = scope.launch {
            delay(3000)
            timeoutFlow.emit(NetworkIndicatorState.None)
        }
    }

    enum class NetworkIndicatorState {
        None,
        Connected,
        Disconnected
    }
}
