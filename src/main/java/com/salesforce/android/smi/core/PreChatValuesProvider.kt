/*
 * Declares a suspending hook that takes PreChatField entries and returns a PreChatField list.
 */
package com.salesforce.android.smi.core

import com.salesforce.android.smi.network.data.domain.prechat.PreChatField

public interface PreChatValuesProvider {
    public suspend fun setValues(input: List<PreChatField>): List<PreChatField>
}
