package com.salesforce.android.smi.network.internal.dto.request

import com.squareup.moshi.JsonClass
import java.util.UUID

/**
 * Tells the conversation [conversationId] that the end user started or stopped typing.
 */
@JsonClass(generateAdapter = true)
data class TypingStartedIndicatorRequest(
    @Transient val conversationId: UUID? = null,
    val id: String = UUID.randomUUID().toString(),
    val entryType: EntryType = EntryType.TypingStartedIndicator,
) {
    enum class EntryType { TypingStartedIndicator, TypingStoppedIndicator }
}
