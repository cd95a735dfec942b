package com.salesforce.android.smi.core.internal.data.local.migration

import androidx.room.migration.AutoMigrationSpec

/**
 * Specs of the 6→7 and 11→12 auto migrations. What they rename or delete is in the exported
 * schemas of those versions, which the tree does not hold, so they add nothing to what Room infers.
 */
internal class Migration6to7 : AutoMigrationSpec

internal class Migration11to12 : AutoMigrationSpec
