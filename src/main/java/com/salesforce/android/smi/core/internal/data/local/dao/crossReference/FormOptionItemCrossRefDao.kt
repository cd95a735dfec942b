/*
 * Room DAO for DatabaseFormOptionItemCrossRef rows; it declares no members, so all of its
 * operations come from UpsertBaseDao.
 */
package com.salesforce.android.smi.core.internal.data.local.dao.crossReference

import androidx.room.Dao
import com.salesforce.android.smi.core.internal.data.local.dao.UpsertBaseDao
import com.salesforce.android.smi.core.internal.data.local.dto.crossReference.DatabaseFormOptionItemCrossRef

@Dao
internal abstract class FormOptionItemCrossRefDao : UpsertBaseDao<DatabaseFormOptionItemCrossRef>()
