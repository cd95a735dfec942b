/*
 * Models form fields as a sealed class. Each subclass holds its configuration in the constructor
 * and the end user's answer in a value. For text, date and select inputs, that value is a mutable
 * body property, so equals, hashCode and copy ignore it and a copy starts with no answer.
 * OptionPickerInput instead keeps its answer as selectedOptionIndex in the constructor and derives
 * value from it. validate returns every error that applies, and an empty list means the current
 * answer passes.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.value.Value
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem

/**
 * One field of a form message. [value] holds what the end user entered; [validate] lists what is
 * wrong with it.
 */
sealed class Input {
    abstract val id: String
    abstract val label: TitleItem
    abstract val hintText: String?
    abstract val required: Boolean?
    abstract val inputType: InputType

    open fun validate(): List<ValidationError> = emptyList()

    enum class InputType { SelectInput, OptionPickerInput, DatePickerInput, TextInput }

    interface ValidationError

    enum class InputValidationError : ValidationError { Required }

    data class TextInput(
        override val id: String,
        override val label: TitleItem,
        override val hintText: String? = null,
        override val required: Boolean? = null,
        val textInputType: TextInputType? = null,
        val placeholder: String? = null,
        val prefixText: String? = null,
        val maximumCharacterCount: Int? = null,
        val textContentType: TextContentType? = null,
        val keyboardType: TextKeyboardType? = null,
    ) : Input() {
        override val inputType get() = InputType.TextInput
        var value: String? = null

        /** The value type the answer is sent as. */
        val responseValueType: Value.ValueType
            get() = when (keyboardType) {
                // NumberPad sends an IntegerValue and DecimalPad a DoubleValue. Any keyboard type
                // not listed, including null, sends text.
                TextKeyboardType.NumberPad -> Value.ValueType.IntegerValue
                TextKeyboardType.DecimalPad -> Value.ValueType.DoubleValue
                TextKeyboardType.URL -> Value.ValueType.UrlValue
                else -> Value.ValueType.TextValue
            }

        override fun validate(): List<ValidationError> {
            // A null value counts as empty text, so an unanswered optional field yields no errors.
            val text = value.orEmpty()
            return buildList {
                // Only required == true triggers this, and null counts as optional.
                // Whitespace-only text such as "   " also fails.
                if (required == true && text.isBlank()) add(InputValidationError.Required)
                // Length counts UTF-16 chars: with a maximum of 5, "hello!" (6) adds
                // MaxCharacters. Several errors can be returned together.
                maximumCharacterCount?.let { if (text.length > it) add(TextInputValidationError.MaxCharacters) }
                if (text.isNotEmpty() && keyboardType == TextKeyboardType.EmailAddress &&
                    !Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$").matches(text)
                ) add(TextInputValidationError.EmailAddress)
                if (text.isNotEmpty() && keyboardType == TextKeyboardType.URL &&
                    !Regex("^(https?://)?[^\\s/]+\\.[^\\s]+$").matches(text)
                ) add(TextInputValidationError.URL)
            }
        }

        enum class TextInputType { Singleline, Multiline }

        enum class TextKeyboardType {
            Default, AsciiCapable, NumbersAndPunctuation, URL, NumberPad, PhonePad, NamePhonePad, EmailAddress,
            DecimalPad, Twitter, WebSearch
        }

        enum class TextContentType {
            Name, NamePrefix, GivenName, MiddleName, FamilyName, NameSuffix, Nickname, JobTitle, OrganizationName,
            Location, FullStreetAddress, StreetAddressLine1, StreetAddressLine2, AddressCity, AddressState, AddressCityAndState, Sublocality, CountryName,
            PostalCode, TelephoneNumber, EmailAddress, URL, CreditCardNumber, Username, Password, NewPassword,
            OneTimeCode
        }

        enum class TextInputValidationError : ValidationError { EmailAddress, URL, MaxCharacters }
    }

    data class DatePickerInput(
        override val id: String,
        override val label: TitleItem,
        override val hintText: String? = null,
        override val required: Boolean? = null,
        val dateFormat: String? = null,
        val startDate: String? = null,
        val minimumDate: String? = null,
        val maximumDate: String? = null,
    ) : Input() {
        override val inputType get() = InputType.DatePickerInput
        /**
         * Kept as a plain string. validate checks only that it is present, not its format or its
         * range against minimumDate and maximumDate.
         */
        var value: String? = null
        val responseValueType: Value.ValueType get() = Value.ValueType.DateValue

        override fun validate(): List<ValidationError> =
            if (required == true && value.isNullOrBlank()) listOf(InputValidationError.Required) else emptyList()
    }

    data class SelectInput(
        override val id: String,
        override val label: TitleItem,
        override val hintText: String? = null,
        override val required: Boolean? = null,
        val optionItems: List<OptionItem.TypedOptionItem.TitleOptionItem> = emptyList(),
        val multipleSelection: Boolean = false,
    ) : Input() {
        override val inputType get() = InputType.SelectInput
        /**
         * An empty list means nothing is selected.
         */
        var value: List<OptionItem.TypedOptionItem.TitleOptionItem> = emptyList()

        override fun validate(): List<ValidationError> = buildList {
            if (required == true && value.isEmpty()) add(InputValidationError.Required)
            // Even when not required, two items with multipleSelection false add
            // MultipleSelection. An empty selection can only raise Required.
            if (!multipleSelection && value.size > 1) add(SelectInputValidationError.MultipleSelection)
        }

        enum class SelectInputValidationError : ValidationError { MultipleSelection }
    }

    data class OptionPickerInput(
        override val id: String,
        override val label: TitleItem,
        override val hintText: String? = null,
        override val required: Boolean? = null,
        val optionItems: List<OptionItem.TypedOptionItem.TitleOptionItem> = emptyList(),
        var selectedOptionIndex: Int? = null,
    ) : Input() {
        override val inputType get() = InputType.OptionPickerInput
        /**
         * An out-of-range index gives null: with three options and index 3 or -1, value is null
         * and a required picker reports Required.
         */
        val value: OptionItem.TypedOptionItem.TitleOptionItem?
            get() = selectedOptionIndex?.let { optionItems.getOrNull(it) }

        override fun validate(): List<ValidationError> =
            if (required == true && value == null) listOf(InputValidationError.Required) else emptyList()
    }
}
