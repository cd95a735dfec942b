package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input

/**
 * One page of a form. A section names the input of the section that follows it, or submits.
 */
sealed class InputSection {
    abstract val sectionType: SectionType

    abstract fun validate(): List<Input.ValidationError>

    data class SingleInputSection(
        val input: Input,
        val nextSectionInputId: String? = null,
        val submitForm: Boolean? = null,
    ) : InputSection() {
        override val sectionType get() = SectionType.SingleInputSection
        override fun validate(): List<Input.ValidationError> = input.validate()
    }

    enum class SectionType { SingleInputSection }
}
