/*
 * Emits a retry failure for paged conversations as Result.Error, so collectors see it as a normal
 * flow value.
 */
package com.salesforce.android.smi.core.internal.data.repository

import com.salesforce.android.smi.common.api.Result
import kotlinx.coroutines.flow.FlowCollector

@Suppress("ktlint:standard:filename")
@PublishedApi
internal suspend inline fun <T> FlowCollector<Result<T>>.emitPagedConversationsRetryError(error: Throwable) {
    // The throwable is wrapped in an Exception rather than rethrown, so it reaches the collector
    // without cancelling the flow.
    emit(Result.Error(Exception(error.message, error)))
}
