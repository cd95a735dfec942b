/*
 * Room entities for form messages and form answers. A form hangs off a message by entryId, its
 * sections hang off the form, and each section's input lives in one of three kind tables keyed by
 * section id, with cascading delete down that chain. Section ids are generated, so the form row
 * goes in first, then each section, and its input only once the section's id is known. Select
 * inputs reach their option items through a cross-reference table. Answers are a separate table,
 * and each answer's generated id keys its selected options.
 */
package com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.form.input

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.Junction
import androidx.room.PrimaryKey
import androidx.room.Relation
import com.salesforce.android.smi.core.internal.data.local.dto.crossReference.DatabaseFormOptionItemCrossRef
import com.salesforce.android.smi.core.internal.data.local.dto.crossReference.DatabaseFormOptionItemSelectionCrossRef
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.DatabaseMessage
import com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.DatabaseOptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputValue
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.value.Value

/**
 * Column name shared by the keys and relations below; it must match the parentEntryId properties.
 */
private const val PARENT = "parentEntryId"

@Entity(
    foreignKeys = [
        ForeignKey(entity = DatabaseMessage::class, parentColumns = ["entryId"], childColumns = [PARENT], onDelete = ForeignKey.CASCADE),
    ],
)
/**
 * parentEntryId is the key, so a message has at most one form.
 */
internal data class DatabaseFormInputs(
    @PrimaryKey val parentEntryId: String,
    val formTitle: String,
    val message: String,
)

/**
 * sections names its entity because the list holds wrapper objects, and Room returns the sections
 * in no set order.
 */
internal data class DatabaseFormInputsWithRelated(
    @Embedded val base: DatabaseFormInputs,
    @Relation(entity = DatabaseSingleInputSection::class, parentColumn = PARENT, entityColumn = PARENT)
    val sections: List<DatabaseSingleInputSectionWithRelated>,
)

/** A page of a form; [id] is generated and is the parentSectionId of its input. */
@Entity(
    foreignKeys = [
        ForeignKey(entity = DatabaseFormInputs::class, parentColumns = [PARENT], childColumns = [PARENT], onDelete = ForeignKey.CASCADE),
    ],
    indices = [Index(PARENT)],
)
/**
 * The foreign key means the form row must exist before a section is stored, and the default id of
 * 0 lets SQLite assign the key.
 */
internal data class DatabaseSingleInputSection(
    val parentEntryId: String,
    val nextSectionInputId: String?,
    val submitForm: Boolean?,
    val sectionType: InputSection.SectionType = InputSection.SectionType.SingleInputSection,
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
)

/**
 * The input of a section; each kind has its own table, keyed by section and input id.
 */
internal sealed class DatabaseInput {
    /**
     * Each kind overrides these as constructor properties, so every kind table repeats these
     * columns. Because parentSectionId and id together form each table's key, the same input id
     * may appear in different sections.
     */
    abstract val parentSectionId: Long
    abstract val id: String
    abstract val label: String
    abstract val hintText: String?
    abstract val required: Boolean?
    abstract val inputType: Input.InputType

    @Entity(
        primaryKeys = ["id", "parentSectionId"],
        foreignKeys = [
            ForeignKey(entity = DatabaseSingleInputSection::class, parentColumns = ["id"], childColumns = ["parentSectionId"], onDelete = ForeignKey.CASCADE),
        ],
        indices = [Index(value = ["parentSectionId"], unique = true)],
    )
    /**
     * Unlike the other two kinds, this table's index on parentSectionId is unique, so it holds at
     * most one row per section. multipleSelection has no default and must always be given.
     */
    data class DatabaseSelectInput(
        override val parentSectionId: Long,
        override val id: String,
        override val label: String,
        override val hintText: String?,
        override val required: Boolean?,
        val multipleSelection: Boolean,
        val selectedOptionIndex: Int? = null,
        override val inputType: Input.InputType = Input.InputType.SelectInput,
    ) : DatabaseInput() {
        /**
         * Room takes the cross-reference rows whose parentSectionId equals this input's, then the
         * option items whose parentId equals theirs. The link goes by section, not by input id,
         * which matches the one-row-per-section index.
         */
        data class DatabaseSelectInputWithRelated(
            @Embedded val base: DatabaseSelectInput,
            @Relation(
                parentColumn = "parentSectionId",
                entityColumn = "parentId",
                associateBy = Junction(DatabaseFormOptionItemCrossRef::class, parentColumn = "parentSectionId", entityColumn = "parentId"),
            ) val optionItems: List<DatabaseOptionItem>,
        )
    }

    @Entity(
        primaryKeys = ["id", "parentSectionId"],
        foreignKeys = [
            ForeignKey(entity = DatabaseSingleInputSection::class, parentColumns = ["id"], childColumns = ["parentSectionId"], onDelete = ForeignKey.CASCADE),
        ],
        indices = [Index("parentSectionId")],
    )
    /**
     * The dates and their format are stored as the strings given; nothing here parses them or
     * checks them against each other.
     */
    data class DatabaseDatePickerInput(
        override val parentSectionId: Long,
        override val id: String,
        override val label: String,
        override val hintText: String?,
        override val required: Boolean?,
        val dateFormat: String?,
        val startDate: String?,
        val minimumDate: String?,
        val maximumDate: String?,
        override val inputType: Input.InputType = Input.InputType.DatePickerInput,
    ) : DatabaseInput()

    @Entity(
        primaryKeys = ["id", "parentSectionId"],
        foreignKeys = [
            ForeignKey(entity = DatabaseSingleInputSection::class, parentColumns = ["id"], childColumns = ["parentSectionId"], onDelete = ForeignKey.CASCADE),
        ],
        indices = [Index("parentSectionId")],
    )
    /**
     * Every text-specific setting is nullable, so a row can leave any of them unset. inputType
     * defaults to TextInput, as each kind defaults to its own.
     */
    data class DatabaseTextInput(
        override val parentSectionId: Long,
        override val id: String,
        override val label: String,
        override val hintText: String?,
        override val required: Boolean?,
        val textInputType: Input.TextInput.TextInputType?,
        val placeholder: String?,
        val prefixText: String?,
        val maximumCharacterCount: Int?,
        val textContentType: Input.TextInput.TextContentType?,
        val keyboardType: Input.TextInput.TextKeyboardType?,
        override val inputType: Input.InputType = Input.InputType.TextInput,
    ) : DatabaseInput()
}

/** One answer of a form response; [id] is generated and keys its selected options. */
@Entity(indices = [Index(PARENT)])
internal data class DatabaseInputValue(
    val parentEntryId: String,
    val inputValueType: InputValue.InputValueType,
    val inputValueId: String,
    val inputValueLabel: String?,
    val valueType: Value.ValueType?,
    val value: String?,
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
)

/**
 * Room matches selection cross-reference rows whose id column equals this answer's generated id,
 * and it returns those rows themselves because no Junction is used. An answer must therefore be
 * inserted first to learn the id its selections carry.
 */
internal data class DatabaseInputValueWithRelated(
    @Embedded val base: DatabaseInputValue,
    @Relation(parentColumn = "id", entityColumn = "id") val selectedOptions: List<DatabaseFormOptionItemSelectionCrossRef>,
)
