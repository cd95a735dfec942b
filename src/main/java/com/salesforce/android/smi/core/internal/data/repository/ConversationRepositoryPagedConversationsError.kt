/*
 * Reports a paged-conversations failure downstream as Result.Error wrapping an Exception built
 * from the throwable.
 */
package com.salesforce.android.smi.core.internal.data.repository

import com.salesforce.android.smi.common.api.Result
import kotlinx.coroutines.flow.FlowCollector

@Suppress("ktlint:standard:filename")
@PublishedApi
internal suspend inline fun <T> FlowCollector<Result<T>>.emitPagedConversationsError(error: Throwable) {
    // The throwable's message and the throwable itself are passed on, so its stack trace remains
    // reachable through the cause.
    emit(Result.Error(Exception(error.message, error)))
}
