/*
 * Converts pre-chat form fields and their choice-list values between the network domain types and
 * the database rows, in both directions. On the way to the database, a field's choice list is
 * reduced to its choiceListId, and each value row is tagged with that list id and a conversation
 * id. On the way back, a stored field that has a choiceListId is rebuilt with its joined value
 * rows as an InternalChoiceListField, and one without becomes an InternalPreChatField. Field
 * values and choice values are written as separate rows, so a caller storing a choice-list field
 * needs both mapToDatabasePreChatField and mapToDatabaseChoiceListValueList.
 */
package com.salesforce.android.smi.core.internal.data.mapper

import com.salesforce.android.smi.core.internal.data.local.dto.prechat.DatabasePreChatField
import com.salesforce.android.smi.core.internal.data.local.dto.prechat.choicelist.DatabaseChoiceListValue
import com.salesforce.android.smi.core.internal.data.local.dto.prechat.choicelist.DatabasePreChatFieldWithChoiceList
import com.salesforce.android.smi.network.data.domain.prechat.InternalPreChatField
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import com.salesforce.android.smi.network.data.domain.prechat.choicelist.ChoiceList
import com.salesforce.android.smi.network.data.domain.prechat.choicelist.ChoiceListField
import com.salesforce.android.smi.network.data.domain.prechat.choicelist.ChoiceListValue
import com.salesforce.android.smi.network.data.domain.prechat.choicelist.InternalChoiceListField
import java.util.UUID

@JvmName("mapToPreChatField")
internal fun mapToPreChatField(input: DatabasePreChatFieldWithChoiceList): PreChatField {
    // A non-null choiceListId selects the choice-list branch. When it is null, the joined
    // choiceListValues are ignored and only the plain field is built.
    return input.databasePreChatField.choiceListId?.let { choiceListId ->
        mapToChoiceListField(
            databasePreChatField = input.databasePreChatField,
            choiceListValues = input.choiceListValues,
            choiceListId = choiceListId
        )
    } ?: mapToPreChatField(input.databasePreChatField)
}

/**
 * Copies the shared field properties only; the row's conversationId and choiceListId are not
 * carried into the domain object.
 */
@JvmName("mapToPreChatField")
internal fun mapToPreChatField(input: DatabasePreChatField): InternalPreChatField {
    return InternalPreChatField(
        name = input.name,
        order = input.order,
        labels = input.labels,
        type = input.type,
        required = input.required,
        maxLength = input.maxLength,
        userInput = input.userInput,
        errorType = input.errorType,
        isHidden = input.isHidden
    )
}

@JvmName("mapDatabasePreChatFieldToPreChatFieldList")
internal fun mapToPreChatFieldList(input: List<DatabasePreChatFieldWithChoiceList>): List<PreChatField> {
    // Each element goes through the overload above, so choice-list and plain fields can be mixed
    // in one list.
    return mapList(input) { mapToPreChatField(it) }
}

@JvmName("mapToChoiceList")
internal fun mapToChoiceList(input: List<DatabaseChoiceListValue>): List<ChoiceListValue> {
    return mapList(input) { mapToChoiceListValue(it) }
}

/**
 * The same choiceListId is set on the field and on its nested ChoiceList, so both agree. The value
 * rows are mapped in the order they are given.
 */
internal fun mapToChoiceListField(
    databasePreChatField: DatabasePreChatField,
    choiceListValues: List<DatabaseChoiceListValue>,
    choiceListId: String
): InternalChoiceListField {
    return InternalChoiceListField(
        name = databasePreChatField.name,
        order = databasePreChatField.order,
        labels = databasePreChatField.labels,
        type = databasePreChatField.type,
        required = databasePreChatField.required,
        maxLength = databasePreChatField.maxLength,
        choiceListId = choiceListId,
        userInput = databasePreChatField.userInput,
        errorType = databasePreChatField.errorType,
        isHidden = databasePreChatField.isHidden,
        choiceList = ChoiceList(
            choiceListId = choiceListId,
            choiceListValues = mapToChoiceList(choiceListValues)
        )
    )
}

@JvmName("mapToChoiceListValue")
internal fun mapToChoiceListValue(input: DatabaseChoiceListValue): ChoiceListValue {
    return ChoiceListValue(
        order = input.order,
        choiceListValueName = input.choiceListValueName,
        choiceListValueId = input.choiceListValueId,
        isDefaultValue = input.isDefaultValue,
        label = input.label
    )
}

/**
 * The choiceListValueId parameter is written to the row's choiceListId, which links the value to
 * its parent list. The value's own id is taken from input.choiceListValueId.
 */
@JvmName("mapToDatabaseChoiceListValue")
internal fun mapToDatabaseChoiceListValue(
    input: ChoiceListValue,
    choiceListValueId: String,
    conversationId: UUID
): DatabaseChoiceListValue {
    return DatabaseChoiceListValue(
        order = input.order,
        choiceListValueName = input.choiceListValueName,
        choiceListValueId = input.choiceListValueId,
        isDefaultValue = input.isDefaultValue,
        label = input.label,
        choiceListId = choiceListValueId,
        conversationId = conversationId
    )
}

@JvmName("mapToDatabaseChoiceListValueList")
internal fun mapToDatabaseChoiceListValueList(
    input: List<ChoiceListValue>,
    choiceListValueId: String,
    conversationId: UUID
): List<DatabaseChoiceListValue> {
    // Every value in the list gets the same list id and conversationId.
    return mapList(input) { mapToDatabaseChoiceListValue(it, choiceListValueId, conversationId) }
}

/**
 * The field is scoped to a conversation by the conversationId argument, because the domain field
 * has no such property.
 */
@JvmName("mapToDatabasePreChatField")
internal fun mapToDatabasePreChatField(input: PreChatField, conversationId: UUID): DatabasePreChatField {
    return DatabasePreChatField(
        name = input.name,
        order = input.order,
        labels = input.labels,
        type = input.type,
        required = input.required,
        maxLength = input.maxLength,
        userInput = input.userInput,
        errorType = input.errorType,
        isHidden = input.isHidden,
        conversationId = conversationId,
        choiceListId = (input as? ChoiceListField)?.choiceListId
    )
}

@JvmName("mapToDatabasePreChatFieldList")
internal fun mapToDatabasePreChatFieldList(
    input: List<PreChatField>,
    conversationId: UUID
): List<DatabasePreChatField> {
    // Every row gets the same conversationId.
    return mapList(input) { mapToDatabasePreChatField(it, conversationId) }
}
