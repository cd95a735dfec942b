/*
 * Wraps a list of acknowledgement entries for sending; conversationId is transient, so it is left
 * out of the JSON.
 */
package com.salesforce.android.smi.network.internal.dto.request.acknowledgement

import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class DeliveryAcknowledgeEntriesRequest(
    val acks: List<AcknowledgementEntry>,
    @Transient val conversationId: UUID? = null
)
