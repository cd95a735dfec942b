package com.salesforce.android.smi.ui.internal.common.domain.extensions

internal data class SMIStringResource(
    val primaryText: String,
    val secondaryText: String? = null,
) {
    /**
     * The extension lives in the companion, so callers import it from there. It sets no secondary
     * text.
     */
    companion object {
        /**
         * Extension property to convert a [String] to an [SMIStringResource].
         */
        val String.toStringResource: SMIStringResource
            get() = SMIStringResource(primaryText = this)
    }
}
