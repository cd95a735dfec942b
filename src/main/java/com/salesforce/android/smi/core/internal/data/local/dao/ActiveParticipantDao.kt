/*
 * Reads every row of the DatabaseActiveParticipant view.
 */
package com.salesforce.android.smi.core.internal.data.local.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RewriteQueriesToDropUnusedColumns
import com.salesforce.android.smi.core.internal.data.local.dto.views.DatabaseActiveParticipant

/**
 * A database access class for [ActiveParticipant]s.
 */
@Dao
internal abstract class ActiveParticipantDao {

    /**
     * RewriteQueriesToDropUnusedColumns lets Room drop selected columns that
     * DatabaseActiveParticipant has no field for, instead of warning about them.
     */
    @Query("SELECT * FROM DatabaseActiveParticipant")
    @RewriteQueriesToDropUnusedColumns
    abstract fun read(): List<DatabaseActiveParticipant>

}
