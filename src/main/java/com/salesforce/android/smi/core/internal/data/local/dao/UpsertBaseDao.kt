package com.salesforce.android.smi.core.internal.data.local.dao

/**
 * A custom implementation of BaseDao that uses an upsert method to insert whenever possible and
 * update when insert fails.
 */
internal abstract class UpsertBaseDao<T> : BaseDao<T> {

    /**
     * Inserts an object in the database and performs an update if insert fails.
     * @param obj the object to be inserted.
     * @return SQLite row id, or 0 for the success of update() where we don't have the information for this.
     */
    open suspend fun save(obj: T): Long {
        // A result of -1 is treated as a failed insert and falls through to update.
        val returnValue = insert(obj)
        return shouldUpdate(obj, returnValue)
    }

    /**
     * Inserts list of object in the database and performs an update for each row if insert fails.
     * @param list the objects to be inserted.
     * @return List of SQLite row id, or 0 for the success of update() where we don't have the information for this.
     */
    open suspend fun save(list: List<T>): List<Long> {
        // Relies on insert returning one result per item, in list order, so index pairs each
        // result with its object.
        return insert(list).mapIndexed { index, returnValue ->
            shouldUpdate(list[index], returnValue)
        }
    }

    /**
     * The update's own result is not checked, so 0 is returned even when no row changed.
     */
    private suspend fun shouldUpdate(obj: T, returnValue: Long): Long {
        return if (returnValue != -1L) {
            returnValue
        } else {
            update(obj)
            // Return 0 on success to indicate success without providing row id
            0L
        }
    }
}
