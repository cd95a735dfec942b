/*
 * Models the service's outcome for a submitted form as either created records or errors, and each
 * subclass reports its type through a fixed getter.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result

/**
 * The service's answer to a submitted form: the records it made, or why it refused.
 */
sealed class FormResult {
    abstract val resultType: FormResultType

    data class FormRecordsResult(val records: List<RecordResult>) : FormResult() {
        override val resultType get() = FormResultType.FormRecordsResult
    }

    data class FormErrorResult(val errors: List<FormError>) : FormResult() {
        override val resultType get() = FormResultType.FormErrorResult
    }

    enum class FormResultType { FormRecordsResult, FormErrorResult, FormInputsResponse }
}

/**
 * errorCode is an optional string that is kept separate from the errorType category.
 */
data class FormError(val errorType: ErrorType, val errorMessage: String, val errorCode: String? = null) {
    enum class ErrorType { InvalidFormResponse, FormRequestExpired, ApiResultErrorCode, InternalServerError }
}

/**
 * One record the submission touched: isCreated tells whether it was created, and resultMessage is
 * optional text about it.
 */
data class RecordResult(val recordReferenceId: String, val isCreated: Boolean, val resultMessage: String? = null)
