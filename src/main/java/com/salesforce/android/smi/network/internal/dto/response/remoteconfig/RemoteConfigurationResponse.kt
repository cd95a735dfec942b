/*
 * Wraps a parsed embedded service configuration and its response timestamp, exposing a copy of the
 * configuration stamped with that timestamp. While building the copy, it prepares the first form
 * for use: each choice list field is linked to its choice list by id, and every hidden field is
 * flagged hidden.
 */
package com.salesforce.android.smi.network.internal.dto.response.remoteconfig

import com.salesforce.android.smi.network.data.domain.prechat.choicelist.ChoiceListField
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RemoteConfigurationResponse(
    embeddedServiceConfig: RemoteConfiguration,
    val timestamp: Long
) {
    val embeddedServiceConfig = embeddedServiceConfig.copy(timestamp = timestamp).also {
        val choices = it.choiceListConfiguration
        // Only the first form is prepared; with no forms, both steps below are skipped.
        val form = it.forms.firstOrNull()

        // Link each choice list field of the first form to its choice list by id
        form?.formFields
            ?.filterIsInstance<ChoiceListField>()
            ?.forEach { choiceListField ->
                choices?.choiceList?.firstOrNull { choiceList ->
                    choiceList.choiceListId == choiceListField.choiceListId
                }?.let { choiceList ->
                    choiceListField.choiceList = choiceList
                }
            }

        // Flagging these fields means later code can tell them apart from visible ones.
        form?.hiddenFormFields?.forEach { field ->
            field.hidden = true
        }
    }
}
