/*
 * Room table holding each deployment's organization ID, keyed by developer name.
 */
package com.salesforce.android.smi.core.internal.data.local.dto

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
public data class DatabaseDeployment(
    @PrimaryKey val developerName: String,
    val organizationId: String,
)
