package com.salesforce.android.smi.network.internal.dto.response.remoteconfig

import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import com.salesforce.android.smi.network.data.domain.prechat.choicelist.ChoiceList
import com.salesforce.android.smi.network.data.domain.prechat.termsAndConditions.TermsAndConditions

/**
 * The deployment's configuration: its pre-chat forms, their choice lists, and the terms and
 * conditions. [timestamp] is when the service last changed it.
 */
data class RemoteConfiguration(
    val name: String? = null,
    val forms: List<Form> = emptyList(),
    val choiceListConfiguration: ChoiceListConfiguration? = null,
    val termsAndConditions: TermsAndConditions? = null,
    val timestamp: Long = 0,
) {
    data class Form(
        val formFields: List<PreChatField>? = null,
        val hiddenFormFields: List<PreChatField>? = null,
    )

    data class ChoiceListConfiguration(val choiceList: List<ChoiceList>? = null)
}
