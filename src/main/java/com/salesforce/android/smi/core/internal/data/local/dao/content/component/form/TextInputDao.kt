/*
 * Room DAO for the text-input table; it declares no members, so all operations come from
 * UpsertBaseDao bound to DatabaseTextInput.
 */
package com.salesforce.android.smi.core.internal.data.local.dao.content.component.form

import androidx.room.Dao
import com.salesforce.android.smi.core.internal.data.local.dao.UpsertBaseDao
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.form.input.DatabaseInput

@Dao
internal abstract class TextInputDao : UpsertBaseDao<DatabaseInput.DatabaseTextInput>()
