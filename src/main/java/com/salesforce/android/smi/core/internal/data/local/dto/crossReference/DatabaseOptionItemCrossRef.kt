/*
 * Joins a conversation entry to an option item and stores each pair only once; optionId is indexed
 * for reverse lookups.
 */
package com.salesforce.android.smi.core.internal.data.local.dto.crossReference

import androidx.room.Entity
import androidx.room.Index

@Entity(
    primaryKeys = ["entryId", "optionId"],
    indices = [
        Index("optionId", unique = false),
    ],
)
internal data class DatabaseOptionItemCrossRef(val entryId: String, val optionId: String)
