package com.salesforce.android.smi.ui.internal.screens.form.components.inputs

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.value.Value

/** Whether the picker answers with a date and a time rather than a date alone. */
internal val Input.DatePickerInput.isDateTimeValue: Boolean
    get() = responseValueType == Value.ValueType.DateTimeValue

/** The pattern the picker's values are read and written in: the input's own, else the value type's. */
internal val Input.DatePickerInput.dateOrTimeFormat: String
    get() = dateFormat ?: if (isDateTimeValue) "yyyy-MM-dd'T'HH:mm" else "yyyy-MM-dd"
