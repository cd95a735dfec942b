/*
 * Models the fields an end user fills in before a conversation starts, with validation written as
 * interface defaults. validate() trims the input and returns the first error that applies, and
 * isValid() only compares that result with None. InternalPreChatField is the concrete holder that
 * NetworkJson builds, and its hidden and isEditable flags start from fixed values but can change
 * afterwards.
 */
package com.salesforce.android.smi.network.data.domain.prechat

/**
 * A field the end user fills in: a pre-chat field or the terms and conditions.
 */
interface FormField {
    var userInput: String
    var errorType: PreChatErrorType

    /** The error the current input has, [PreChatErrorType.None] when it is valid. */
    fun validate(): PreChatErrorType

    /**
     * Runs validate() again on every call. Neither this nor the default validate() stores the
     * result in errorType, so a caller has to assign it.
     */
    fun isValid(): Boolean = validate() == PreChatErrorType.None
}

enum class PreChatFieldType { Text, Email, Number, Phone, ChoiceList, Checkbox }

enum class PreChatErrorType { None, RequiredField, EmailFormat, NumberFormat, PhoneFormat, MaxLength, RequiresTermsAccepted }

data class PreChatLabels(val display: String)

/**
 * A pre-chat field of the remote configuration. Hidden fields are filled by the app, not shown.
 */
interface PreChatField : FormField {
    val name: String
    val order: Int
    val labels: PreChatLabels
    val type: PreChatFieldType
    val required: Boolean
    val maxLength: Int
    val isHidden: Boolean
    var hidden: Boolean
    var isEditable: Boolean

    /**
     * Checks run in this order and the first match wins. A checkbox is an error only when required
     * and its input does not read as true (toBoolean ignores case). Empty input is an error only
     * when required. Length comes next, then format. For example, maxLength 5 with input " abcdef
     * " trims to six characters and gives MaxLength before any format check. A maxLength of 0
     * means no limit.
     */
    override fun validate(): PreChatErrorType {
        val input = userInput.trim()
        return when {
            type == PreChatFieldType.Checkbox -> if (required && !input.toBoolean()) PreChatErrorType.RequiredField else PreChatErrorType.None
            input.isEmpty() -> if (required) PreChatErrorType.RequiredField else PreChatErrorType.None
            maxLength > 0 && input.length > maxLength -> PreChatErrorType.MaxLength
            type == PreChatFieldType.Email && !EMAIL.matches(input) -> PreChatErrorType.EmailFormat
            type == PreChatFieldType.Number && input.toDoubleOrNull() == null -> PreChatErrorType.NumberFormat
            type == PreChatFieldType.Phone && !PHONE.matches(input) -> PreChatErrorType.PhoneFormat
            else -> PreChatErrorType.None
        }
    }

    private companion object {
        val EMAIL = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")
        /**
         * Takes an optional + and then at least three digits, spaces, parentheses or hyphens, so
         * +1 (555) 010 passes.
         */
        val PHONE = Regex("^\\+?[0-9 ()\\-]{3,}$")
    }
}

data class InternalPreChatField(
    override val name: String,
    override val order: Int,
    override val labels: PreChatLabels,
    override val type: PreChatFieldType,
    override val required: Boolean = false,
    override val maxLength: Int = 0,
    override var userInput: String = "",
    override var errorType: PreChatErrorType = PreChatErrorType.None,
    override val isHidden: Boolean = false,
) : PreChatField {
    /**
     * Declared in the body, so hidden and isEditable are left out of equals, hashCode and copy. A
     * copy starts again with hidden = isHidden and isEditable = true.
     */
    override var hidden: Boolean = isHidden
    override var isEditable: Boolean = true
}
