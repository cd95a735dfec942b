/*
 * Holds the id of one conversation entry; conversationId is transient, so JSON conversion skips
 * it.
 */
package com.salesforce.android.smi.network.internal.dto.request.acknowledgement

import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
open class AcknowledgementEntry(
    val conversationEntryId: String,
    @Transient val conversationId: UUID? = null
)
