/*
 * Stores one change of a participant-changed entry as a row under that entry's id, keeping only
 * its operation and display name.
 */
package com.salesforce.android.smi.core.internal.data.mapper.entryPayload.event

import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.event.DatabaseEntries
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.entries.ParticipantChangedEntry

internal fun mapToDatabaseEntries(entryId: String, entry: ParticipantChangedEntry): DatabaseEntries =
    DatabaseEntries(entryId = entryId, operation = entry.operation, displayName = entry.displayName)
