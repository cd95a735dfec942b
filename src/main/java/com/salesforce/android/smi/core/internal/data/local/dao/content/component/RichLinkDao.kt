/*
 * Reads stored rich links from Room, either one by its image id or all of those under a parent
 * entry, through suspend queries.
 */
package com.salesforce.android.smi.core.internal.data.local.dao.content.component

import androidx.room.Dao
import androidx.room.Query
import com.salesforce.android.smi.core.internal.data.local.dao.UpsertBaseDao
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.DatabaseRichLink

@Dao
internal abstract class RichLinkDao : UpsertBaseDao<DatabaseRichLink>() {
    /**
     * The single lookup matches on imageId rather than on a row id, and gives null on a miss.
     */
    @Query("SELECT * FROM DatabaseRichLink WHERE imageId = :imageId")
    abstract suspend fun read(imageId: String): DatabaseRichLink?

    @Query("SELECT * FROM DatabaseRichLink WHERE parentEntryId = :parentEntryId")
    abstract suspend fun readAll(parentEntryId: String): List<DatabaseRichLink>
}
