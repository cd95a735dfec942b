/*
 * Reports a conversations failure to the collector as Result.Error, keeping the original throwable
 * as the cause.
 */
package com.salesforce.android.smi.core.internal.data.repository

import com.salesforce.android.smi.common.api.Result
import kotlinx.coroutines.flow.FlowCollector

@Suppress("ktlint:standard:filename")
@PublishedApi
internal suspend inline fun <T> FlowCollector<Result<T>>.emitConversationsError(error: Throwable) {
    // The message is copied as is, so a throwable without a message yields an Exception with a
    // null message.
    emit(Result.Error(Exception(error.message, error)))
}
