/*
 * Wraps core client lookups as cold flows for the UI: remote configuration with a loading state
 * first, a business-hours check, and a network indicator built from connectivity updates.
 */
package com.salesforce.android.smi.ui.internal.common.domain.extensions

import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.common.api.getData
import com.salesforce.android.smi.core.CoreClient
import com.salesforce.android.smi.network.internal.dto.response.businesshours.BusinessHoursInfo
import com.salesforce.android.smi.ui.internal.common.domain.NetworkIndicatorManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import com.salesforce.android.smi.common.internal.util.NetworkConnectivityStatus

internal val CoreClient.remoteConfiguration
    get() = flow {
        // Loading is emitted first so a collector sees a pending state before the suspending
        // retrieval finishes, and each new collection runs the retrieval again.
        emit(Result.Loading)
        emit(retrieveRemoteConfiguration())
    }

/**
 * Emits whether the business hours allow the conversation opened at [openedTimestamp].
 * Emits true when no business hours are available.
 */
internal fun CoreClient.isWithinBusinessHours(openedTimestamp: Long) = flow {
    val businessHours: BusinessHoursInfo? = retrieveBusinessHours().getData()
    // Missing data counts as open: null != false is true, so only an explicit false from the
    // business hours check closes.
    val inBusinessHours = businessHours?.isWithinBusinessHours(openedTimestamp) != false
    emit(inBusinessHours)
}

internal fun CoreClient.networkIndicatorState(scope: CoroutineScope) =
    NetworkIndicatorManager(scope, networkConnectivityStatusFlow.filterIsInstance<NetworkConnectivityStatus>()).flow
