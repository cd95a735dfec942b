/*
 * Wraps a form answer as one of six typed values, and each reports its ValueType through a fixed
 * getter. Dates and date-times are held as unparsed strings, while URLs are java.net.URI objects.
 * TextInput.responseValueType chooses among the text, integer, double and URL types, and
 * DatePickerInput always chooses DateValue.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.value

import java.net.URI

/**
 * A typed answer to a form input.
 */
sealed class Value {
    abstract val valueType: ValueType

    data class TextValue(val textValue: String) : Value() {
        override val valueType get() = ValueType.TextValue
    }

    data class IntegerValue(val integerValue: Int) : Value() {
        override val valueType get() = ValueType.IntegerValue
    }

    data class DoubleValue(val doubleValue: Double) : Value() {
        override val valueType get() = ValueType.DoubleValue
    }

    data class UrlValue(val urlValue: URI) : Value() {
        override val valueType get() = ValueType.UrlValue
    }

    data class DateValue(val dateValue: String) : Value() {
        override val valueType get() = ValueType.DateValue
    }

    data class DateTimeValue(val dateTimeValue: String) : Value() {
        override val valueType get() = ValueType.DateTimeValue
    }

    enum class ValueType { TextValue, IntegerValue, DoubleValue, UrlValue, DateValue, DateTimeValue }
}
