package com.salesforce.android.smi.core.internal.data.local.dto

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * A conversation row. The high watermarks hold the identifier of the newest entry read in each
 * direction; [lastActivityTimestamp] is the transcripted time of the newest message or participant change.
 */
@Entity(indices = [Index("developerName"), Index("lastActivityTimestamp")])
internal data class DatabaseConversation(
    @PrimaryKey val identifier: UUID,
    val developerName: String,
    val createdAt: Long? = null,
    val lastActivityTimestamp: Long? = null,
    val lastModified: Long? = null,
    val inboundHighWatermarkEntryId: String? = null,
    val outboundHighWatermarkEntryId: String? = null,
    val termsAndConditionsRequired: Boolean? = null,
    val termsAndConditionsSubmitted: Boolean? = null,
    val termsAndConditionsLabel: String? = null,
) {
    /**
     * This row over the [stored] one: what this row leaves unset keeps its stored value.
     */
    fun merge(stored: DatabaseConversation): DatabaseConversation = copy(
        createdAt = createdAt ?: stored.createdAt,
        lastActivityTimestamp = listOfNotNull(lastActivityTimestamp, stored.lastActivityTimestamp).maxOrNull(),
        lastModified = lastModified ?: stored.lastModified,
        inboundHighWatermarkEntryId = inboundHighWatermarkEntryId ?: stored.inboundHighWatermarkEntryId,
        outboundHighWatermarkEntryId = outboundHighWatermarkEntryId ?: stored.outboundHighWatermarkEntryId,
        termsAndConditionsRequired = termsAndConditionsRequired ?: stored.termsAndConditionsRequired,
        termsAndConditionsSubmitted = termsAndConditionsSubmitted ?: stored.termsAndConditionsSubmitted,
        termsAndConditionsLabel = termsAndConditionsLabel ?: stored.termsAndConditionsLabel,
    )
}
