/*
 * Lets the terms and conditions take part in the same form validation as pre-chat fields by
 * mapping userInput onto the submitted flag.
 */
package com.salesforce.android.smi.network.data.domain.prechat.termsAndConditions

import android.text.SpannableString
import com.salesforce.android.smi.network.data.domain.prechat.FormField
import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType

/**
 * The terms the end user must accept before a conversation starts, when [required].
 */
data class TermsAndConditions(
    val required: Boolean,
    var submitted: Boolean,
    val label: String,
) : FormField {
    var spannableString: SpannableString? = null
    override var errorType: PreChatErrorType = PreChatErrorType.None

    val isTermsAndConditionsRequired: Boolean get() = required

    /**
     * Reading gives "true" or "false". Writing sets submitted only for input that reads as true
     * ignoring case, so any other text clears it, and validate() then fails when required.
     */
    override var userInput: String
        get() = submitted.toString()
        set(value) {
            submitted = value.toBoolean()
        }

    override fun validate(): PreChatErrorType =
        if (required && !submitted) PreChatErrorType.RequiresTermsAccepted else PreChatErrorType.None
}
