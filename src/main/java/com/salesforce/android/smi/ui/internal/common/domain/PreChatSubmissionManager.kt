package com.salesforce.android.smi.ui.internal.common.domain

import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.network.internal.dto.response.remoteconfig.RemoteConfiguration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

/**
 * Tracks pre chat submission states.
 */
class PreChatSubmissionManager(remoteConfiguration: Flow<Result<RemoteConfiguration?>>) {

    /**
     * Starts at Unsubmitted so the combined flow emits as soon as the remote configuration flow
     * yields its first result; combine needs a value from both sources.
     */
    private val _remoteConfigurationState = MutableStateFlow(RemoteConfigurationStatus.Unsubmitted)

    /**
     * Flow combining the remote configuration result with its submission status.
     */
    val remoteConfiguration: Flow<RemoteConfigurationState?> = combine(
        remoteConfiguration,
        _remoteConfigurationState,
    ) { result, status ->
        RemoteConfigurationState(result, status)
    }

    /**
     * Update the submission status.
     */
    fun updateRemoteConfigurationStatus(state: RemoteConfigurationStatus) {
        // StateFlow drops a value equal to the current one, so setting the same status twice emits
        // no new state, and a slow collector may see only the latest of rapid changes.
        _remoteConfigurationState.value = state
    }

    /**
     *  Remote configuration state.
     */
    enum class RemoteConfigurationStatus {
        /**
         * The pre chat has not yet been submitted.
         */
        Unsubmitted,

        /**
         * Client has filled out the prechat ui.
         */
        FilledOut,

        /**
         * Client submitted the prechat information, submission has started.
         */
        Submitting,

        /**
         * Prechat configuration has been submitted.
         */
        Submitted,
    }

    /**
     * Remote Configuration result and submission status. A new state is emitted whenever either
     * the [Result] or the [RemoteConfigurationStatus] changes.
     */
    data class RemoteConfigurationState(
        val result: Result<RemoteConfiguration?>,
        val status: RemoteConfigurationStatus,
    )
}
