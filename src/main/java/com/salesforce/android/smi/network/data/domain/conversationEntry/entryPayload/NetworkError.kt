/*
 * Maps the HTTP status code and message from a failed send to a NetworkError subtype, with
 * fromCode as the single entry point.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

typealias CustomException = Exception

/**
 * Why sending an entry failed, from the HTTP status the service answered with.
 */
sealed class NetworkError(open val errorMessage: String? = null) {
    data class ExpectationFailedError(override val errorMessage: String? = null) : NetworkError(errorMessage)
    data class FileSizeLimitError(val fileSizeLimit: Int? = null, override val errorMessage: String? = null) :
        NetworkError(errorMessage)
    data class PreconditionFailedError(override val errorMessage: String? = null) : NetworkError(errorMessage)
    data class UnsupportedFileTypeError(override val errorMessage: String? = null) : NetworkError(errorMessage)
    /**
     * Carries no message, so errorMessage stays null.
     */
    object UnrecoverableNetworkError : NetworkError()

    companion object {
        /**
         * Example: 413 with "too big" yields FileSizeLimitError with fileSizeLimit null. A code of
         * 500, or any code other than 412, 413, 415 and 417, yields UnrecoverableNetworkError. A
         * null code yields null rather than an error.
         */
        fun fromCode(code: Int?, message: String?): NetworkError? = when (code) {
            null -> null
            412 -> PreconditionFailedError(message)
            413 -> FileSizeLimitError(errorMessage = message)
            415 -> UnsupportedFileTypeError(message)
            417 -> ExpectationFailedError(message)
            else -> UnrecoverableNetworkError
        }
    }
}
