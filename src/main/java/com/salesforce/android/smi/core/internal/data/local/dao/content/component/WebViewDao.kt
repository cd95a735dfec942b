/*
 * Reads stored web view components from Room, either one by id or every row, through suspend
 * queries.
 */
package com.salesforce.android.smi.core.internal.data.local.dao.content.component

import androidx.room.Dao
import androidx.room.Query
import com.salesforce.android.smi.core.internal.data.local.dao.UpsertBaseDao
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.DatabaseWebView

@Dao
internal abstract class WebViewDao : UpsertBaseDao<DatabaseWebView>() {
    /**
     * LIMIT 1 caps the result at one row, so duplicate ids still map to one object; null on a
     * miss.
     */
    @Query("SELECT * FROM DatabaseWebView WHERE id = :id LIMIT 1")
    abstract suspend fun read(id: String): DatabaseWebView?

    @Query("SELECT * FROM DatabaseWebView")
    abstract suspend fun readAll(): List<DatabaseWebView>
}
