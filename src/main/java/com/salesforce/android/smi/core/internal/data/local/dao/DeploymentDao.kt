/*
 * Saves deployments through the inherited insert-then-update path and reads one by developer name,
 * null if absent, or all rows.
 */
package com.salesforce.android.smi.core.internal.data.local.dao

import androidx.room.Dao
import androidx.room.Query
import com.salesforce.android.smi.core.internal.data.local.dto.DatabaseDeployment

@Dao
internal abstract class DeploymentDao : UpsertBaseDao<DatabaseDeployment>() {

    @Query("SELECT * FROM DatabaseDeployment WHERE developerName=:developerName LIMIT 1")
    abstract suspend fun read(developerName: String): DatabaseDeployment?

    @Query("SELECT * FROM DatabaseDeployment")
    abstract suspend fun readAll(): List<DatabaseDeployment>?
}
