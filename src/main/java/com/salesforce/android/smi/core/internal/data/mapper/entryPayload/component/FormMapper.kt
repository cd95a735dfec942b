/*
 * Converts form message payloads between network domain models and local database entities, in
 * both directions, and turns filled-in inputs into response values. Going to the database, each
 * input, option, section and value is flattened into its own row keyed by a parent id. Labels and
 * titles are kept as plain strings, and values are stored as a string plus a value type. Coming
 * back, rows are rebuilt as models, labels are wrapped in DefaultTitleItem, and stored strings are
 * parsed again through stringValueToResponseValue. Rows that cannot be rebuilt or parsed are
 * dropped rather than failing the whole conversion.
 */
package com.salesforce.android.smi.core.internal.data.mapper.entryPayload.component

import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.DatabaseOptionItem
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.form.input.DatabaseFormInputs
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.form.input.DatabaseFormInputsWithRelated
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.form.input.DatabaseInput
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.form.input.DatabaseInputValue
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.form.input.DatabaseInputValueWithRelated
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.form.input.DatabaseSingleInputSection
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.form.input.DatabaseSingleInputSectionWithRelated
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.form.response.DatabaseFormError
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.form.response.DatabaseFormResponse
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.form.response.DatabaseRecordResult
import com.salesforce.android.smi.core.internal.data.mapper.mapList
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputValue
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormError
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormResult
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.RecordResult
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.value.Value
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormResponseFormat
import com.salesforce.android.smi.network.internal.util.safeToURI

/* Model to Entity */

internal fun Input.asEntity(parentSectionId: Long): DatabaseInput {
    // Only the label's title text is kept. OptionPickerInput is stored in the same
    // DatabaseSelectInput shape as SelectInput, with multipleSelection forced to false and
    // inputType set to OptionPickerInput; that marker is the only way the reverse mapping can tell
    // the two apart. Option items are not written here; they go through List<OptionItem>.asEntity.
    return when (this) {
        is Input.TextInput -> DatabaseInput.DatabaseTextInput(
            parentSectionId = parentSectionId,
            id = id,
            label = label.title,
            hintText = hintText,
            required = required,
            textInputType = textInputType,
            placeholder = placeholder,
            prefixText = prefixText,
            maximumCharacterCount = maximumCharacterCount,
            textContentType = textContentType,
            keyboardType = keyboardType
        )
        is Input.DatePickerInput -> DatabaseInput.DatabaseDatePickerInput(
            parentSectionId = parentSectionId,
            id = id,
            label = label.title,
            hintText = hintText,
            required = required,
            dateFormat = dateFormat,
            startDate = startDate,
            minimumDate = minimumDate,
            maximumDate = maximumDate
        )
        is Input.SelectInput -> DatabaseInput.DatabaseSelectInput(
            parentSectionId = parentSectionId,
            id = id,
            label = label.title,
            hintText = hintText,
            required = required,
            multipleSelection = multipleSelection
        )
        is Input.OptionPickerInput -> DatabaseInput.DatabaseSelectInput(
            parentSectionId = parentSectionId,
            id = id,
            label = label.title,
            hintText = hintText,
            required = required,
            multipleSelection = false,
            selectedOptionIndex = selectedOptionIndex,
            inputType = Input.InputType.OptionPickerInput
        )
    }
}

// Items other than title options map to null but still take up their array index.
internal fun List<OptionItem>.asEntity(parentId: String): List<DatabaseOptionItem?> {
    // sortId is the position in the original list, not among kept items. For example, [TitleOption
    // A, other, TitleOption B] yields [A with sortId 0, null, B with sortId 2].
    return this.mapIndexed { index, it ->
        when (it) {
            is OptionItem.TypedOptionItem.TitleOptionItem -> {
                // Every stored option gets FormFormatType.Inputs as its type, whatever form it
                // came from.
                DatabaseOptionItem(
                    optionId = it.optionId,
                    title = it.titleItem.title,
                    type = FormFormat.FormFormatType.Inputs,
                    sortId = index,
                    parentId = parentId
                )
            }
            else -> {
                null
            }
        }
    }.toList()
}

/**
 * Only the section's linking fields are stored; the input the section holds is written separately
 * under its own parentSectionId.
 */
internal fun InputSection.asEntity(parentEntryId: String): DatabaseSingleInputSection = when (this) {
    is InputSection.SingleInputSection -> DatabaseSingleInputSection(
        parentEntryId = parentEntryId,
        nextSectionInputId = nextSectionInputId,
        submitForm = submitForm
    )
}

/**
 * Only the title and message strings are stored; sections are written as separate rows.
 */
internal fun FormFormat.asEntity(parentEntryId: String): DatabaseFormInputs = when (this) {
    is FormFormat.InputsFormat -> DatabaseFormInputs(
        parentEntryId = parentEntryId,
        formTitle = formTitle.title,
        message = message.title
    )
}

internal fun InputValue.asEntity(parentEntryId: String): DatabaseInputValue {
    // The label is optional, so the stored label column may be null.
    val label = inputlabel?.title

    // For selected options, both value columns stay null because the selections are not written by
    // this function. A single value keeps its type next to its string so that toResponseValue can
    // parse it back.
    return when (this) {
        is InputValue.SelectedOptionsInputValue -> DatabaseInputValue(
            parentEntryId = parentEntryId,
            inputValueType = inputValueType,
            inputValueId = inputId,
            inputValueLabel = label,
            valueType = null,
            value = null
        )
        is InputValue.SingleInputValue -> DatabaseInputValue(
            parentEntryId = parentEntryId,
            inputValueType = inputValueType,
            inputValueId = inputId,
            inputValueLabel = label,
            valueType = value.valueType,
            value = value.toStringValue()
        )
    }
}

/**
 * Gives the string form that stringValueToResponseValue reads back. For example, IntegerValue(42)
 * becomes "42", DoubleValue(1.5) becomes "1.5", and a URL uses its toString form.
 */
internal fun Value.toStringValue() = when (this) {
    is Value.TextValue -> textValue
    is Value.IntegerValue -> integerValue.toString()
    is Value.DoubleValue -> doubleValue.toString()
    is Value.UrlValue -> urlValue.toString()
    is Value.DateValue -> dateValue
    is Value.DateTimeValue -> dateTimeValue
}

/**
 * The stored label string is always rebuilt as a DefaultTitleItem, whatever TitleItem kind it had
 * before storage.
 */
internal fun DatabaseInput.DatabaseTextInput.asModel(): Input.TextInput =
    Input.TextInput(
        id = id,
        label = TitleItem.DefaultTitleItem(label),
        hintText = hintText,
        required = required,
        textInputType = textInputType,
        placeholder = placeholder,
        prefixText = prefixText,
        maximumCharacterCount = maximumCharacterCount,
        textContentType = textContentType,
        keyboardType = keyboardType
    )

internal fun DatabaseInput.DatabaseDatePickerInput.asModel(): Input.DatePickerInput =
    Input.DatePickerInput(
        id = id,
        label = TitleItem.DefaultTitleItem(label),
        hintText = hintText,
        required = required,
        dateFormat = dateFormat,
        startDate = startDate,
        minimumDate = minimumDate,
        maximumDate = maximumDate
    )

/**
 * The inputType marker chooses the model: OptionPickerInput rebuilds an option picker with its
 * selected index, and any other type becomes a SelectInput. Both get the same mapped option items.
 */
internal fun DatabaseInput.DatabaseSelectInput.DatabaseSelectInputWithRelated.asModel(): Input? {
    // Each option's optionItemId is taken from the parent section id, not from any value it had
    // before storage.
    val databaseMapped = mapList(optionItems) { it.asModel(base.parentSectionId) }

    return when (base.inputType) {
        Input.InputType.OptionPickerInput ->
            Input.OptionPickerInput(
                id = base.id,
                label = TitleItem.DefaultTitleItem(base.label),
                hintText = base.hintText,
                required = base.required,
                optionItems = databaseMapped,
                selectedOptionIndex = base.selectedOptionIndex
            )

        else ->
            Input.SelectInput(
                id = base.id,
                label = TitleItem.DefaultTitleItem(base.label),
                hintText = base.hintText,
                required = base.required,
                optionItems = databaseMapped,
                multipleSelection = base.multipleSelection
            )
    }
}

/**
 * A null stored title becomes an empty string. sortId is not read here, so option order follows
 * the order of the list passed in.
 */
internal fun DatabaseOptionItem.asModel(parentSectionId: Long): OptionItem.TypedOptionItem.TitleOptionItem {
    val titleItem = title ?: ""

    return OptionItem.TypedOptionItem.TitleOptionItem(
        optionId = this.optionId,
        optionItemId = parentSectionId.toString(),
        titleItem = TitleItem.DefaultTitleItem(title = titleItem)
    )
}

/**
 * Only one input per section is expected. The first one present is taken, in the order select,
 * date picker, then text. If none is present, the result is null and the section is dropped by the
 * form's filterNotNull.
 */
internal fun DatabaseSingleInputSectionWithRelated.asModel(): InputSection.SingleInputSection? {
    return when (base.sectionType) {
        InputSection.SectionType.SingleInputSection -> {
            return (
                selectInput?.asModel() ?: datePickerInput?.asModel()
                    ?: textInput?.asModel()
                )?.let { InputSection.SingleInputSection(it, base.nextSectionInputId, base.submitForm) }
        }
    }
}

/**
 * Sections whose input could not be rebuilt come back null and are filtered out, so the form keeps
 * only the complete sections.
 */
internal fun DatabaseFormInputsWithRelated.asModel(): FormFormat.InputsFormat =
    FormFormat.InputsFormat(
        formTitle = TitleItem.DefaultTitleItem(title = base.formTitle),
        message = TitleItem.DefaultTitleItem(title = base.message),
        sections = mapList(sections) { it.asModel() }.filterNotNull()
    )

/**
 * A null list gives an empty list. Selected options are always rebuilt, each keeping only its
 * optionId. Single values whose stored string does not parse come back null and are skipped by
 * mapNotNull; for example, type IntegerValue with the value "abc" is skipped.
 */
internal fun List<DatabaseInputValueWithRelated>?.asModel(): List<InputValue> {
    return this?.mapNotNull {
        when (it.base.inputValueType) {
            InputValue.InputValueType.SelectedOptionsInputValue -> {
                InputValue.SelectedOptionsInputValue(
                    inputId = it.base.inputValueId,
                    inputlabel = it.base.inputValueLabel?.let { label -> TitleItem.DefaultTitleItem(label) },
                    selectedOptionItems = it.selectedOptions.map { option ->
                        OptionItem.SelectionsOptionItem(option.optionId)
                    }
                )
            }
            InputValue.InputValueType.SingleInputValue -> {
                it.base.toResponseValue()?.let { value ->
                    InputValue.SingleInputValue(
                        inputId = it.base.inputValueId,
                        inputlabel = it.base.inputValueLabel?.let { label -> TitleItem.DefaultTitleItem(label) },
                        value = value
                    )
                }
            }
        }
    } ?: emptyList()
}

/**
 * Parses the stored string with the stored type; the rules are in stringValueToResponseValue.
 */
internal fun DatabaseInputValue.toResponseValue(): Value? = stringValueToResponseValue(value, this.valueType)

/**
 * resultType is always FormInputsResponse, and only the form title string is stored.
 */
internal fun FormResponseFormat.InputsFormResponseFormat.asEntity(parentEntryId: String): DatabaseFormResponse =
    DatabaseFormResponse(
        parentEntryId = parentEntryId,
        resultType = FormResult.FormResultType.FormInputsResponse,
        formTitle = formTitle.title
    )

internal fun FormError.asEntity(parentEntryId: String): DatabaseFormError =
    DatabaseFormError(
        parentEntryId = parentEntryId,
        errorType = errorType,
        errorMessage = errorMessage,
        errorCode = errorCode
    )

internal fun RecordResult.asEntity(parentEntryId: String): DatabaseRecordResult =
    DatabaseRecordResult(
        parentEntryId = parentEntryId,
        recordReferenceId = recordReferenceId,
        isCreated = isCreated,
        resultMessage = resultMessage
    )

/**
 * Each chosen option is reduced to a SelectionsOptionItem carrying only its optionId; no selection
 * gives an empty list.
 */
internal fun Input.SelectInput.asInputValue(): InputValue.SelectedOptionsInputValue = InputValue.SelectedOptionsInputValue(
    inputId = id,
    inputlabel = label,
    selectedOptionItems = value.map { OptionItem.SelectionsOptionItem(it.optionId) }
)

/**
 * Returns null when the text does not fit the response type. For example, with responseValueType
 * IntegerValue, "12a" gives no value.
 */
internal fun Input.TextInput.asInputValue(): InputValue.SingleInputValue? =
    toResponseValue()?.let {
        InputValue.SingleInputValue(
            inputId = id,
            inputlabel = label,
            value = it
        )
    }

/**
 * Uses the input's responseValueType, so the same text can become text, a number, a URL or a date.
 */
internal fun Input.TextInput.toResponseValue(): Value? = stringValueToResponseValue(this.value, responseValueType)

internal fun Input.DatePickerInput.asInputValue(): InputValue.SingleInputValue? =
    toResponseValue()?.let {
        InputValue.SingleInputValue(
            inputId = id,
            inputlabel = label,
            value = it
        )
    }

/**
 * Same parsing as for text input, using this picker's responseValueType and its string value.
 */
internal fun Input.DatePickerInput.toResponseValue(): Value? = stringValueToResponseValue(this.value, responseValueType)

/**
 * A picker holds at most one choice, so the list has one item, or none when value is null.
 */
internal fun Input.OptionPickerInput.asInputValue(): InputValue.SelectedOptionsInputValue? {
    return InputValue.SelectedOptionsInputValue(
        inputId = id,
        inputlabel = label,
        selectedOptionItems = listOfNotNull(value?.let { OptionItem.SelectionsOptionItem(it.optionId) })
    )
}

/**
 * A null list gives an empty list; each row's three fields are copied into a FormError.
 */
internal fun List<DatabaseFormError>?.databaseFormErrorAsModel(): List<FormError> =
    this?.let { mapList(it) { error -> FormError(error.errorType, error.errorMessage, error.errorCode) } } ?: emptyList()

internal fun List<DatabaseRecordResult>?.databaseRecordResultAsModel(): List<RecordResult> =
    this?.let { mapList(it) { result -> RecordResult(result.recordReferenceId, result.isCreated, result.resultMessage) } }
        ?: emptyList()

// Missing or unknown value types are treated as text.
private fun stringValueToResponseValue(value: String?, valueType: Value.ValueType?): Value? {
    // Every branch returns null for a missing value. Numeric and URL branches also return null
    // when the string cannot be converted.
    return when (valueType) {
        Value.ValueType.TextValue -> {
            value?.let { Value.TextValue(it) }
        }
        Value.ValueType.IntegerValue -> {
            // The return null inside the inline let leaves the whole function, so "7" gives
            // IntegerValue(7) while "7.5" gives null.
            value?.let { Value.IntegerValue(it.toIntOrNull() ?: return null) }
        }
        Value.ValueType.DoubleValue -> {
            value?.let { Value.DoubleValue(it.toDoubleOrNull() ?: return null) }
        }
        Value.ValueType.UrlValue -> {
            // The nullable string goes straight to safeToURI; a null result from it makes the
            // whole result null.
            value.safeToURI()?.let { Value.UrlValue(it) }
        }
        Value.ValueType.DateValue -> {
            // Date and date-time strings are kept as they are, with no format check.
            value?.let { Value.DateValue(it) }
        }
        Value.ValueType.DateTimeValue -> {
            value?.let { Value.DateTimeValue(it) }
        }
        else -> {
            value?.let { Value.TextValue(it) }
        }
    }
}
