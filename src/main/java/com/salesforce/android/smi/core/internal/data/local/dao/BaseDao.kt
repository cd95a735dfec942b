/*
 * Provides shared Room insert, update and delete methods for any entity type T.
 */
package com.salesforce.android.smi.core.internal.data.local.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

/**
 * A base database access class for database.
 */
internal interface BaseDao<T> {
    /**
     * With IGNORE, a conflicting insert does nothing and returns -1 as its row id.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(obj: T): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(obj: List<T>): List<Long>

    @Update(onConflict = OnConflictStrategy.ABORT)
    suspend fun update(obj: T): Int

    @Delete
    suspend fun delete(obj: T): Int
}
