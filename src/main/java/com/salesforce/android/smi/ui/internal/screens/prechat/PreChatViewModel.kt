/*
 * Drives a pre-chat form screen by choosing, at construction, whether its fields come from the
 * remote configuration or from an existing conversation. Configuration results are held as hot
 * state, then combined with the terms, optionally rewritten by a caller-supplied provider and
 * exposed as visibleFields. submit reads the current visible fields and runs the submitForm
 * callback only when all of them pass, while validate turns on error display and records each
 * field's error.
 */
package com.salesforce.android.smi.ui.internal.screens.prechat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.common.api.data
import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import com.salesforce.android.smi.network.data.domain.prechat.FormField
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import com.salesforce.android.smi.network.data.domain.prechat.termsAndConditions.TermsAndConditions
import com.salesforce.android.smi.network.internal.dto.response.remoteconfig.RemoteConfiguration
import com.salesforce.android.smi.ui.internal.screens.prechat.PreChatViewMode.ConversationStart
import com.salesforce.android.smi.ui.internal.screens.prechat.PreChatViewMode.SessionStart
import com.salesforce.android.smi.ui.internal.screens.prechat.PreChatViewMode.SubmissionReceipt
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import java.util.logging.Level
import java.util.logging.Logger

internal class PreChatViewModel(
    remoteConfiguration: Flow<Result<RemoteConfiguration>>,
    conversation: Flow<Result<Conversation>>,
    preChatViewMode: PreChatViewMode = ConversationStart,
    preChatFieldValueProvider: ((List<PreChatField>) -> List<FormField>)? = null,
    private val submitForm: () -> Unit,
) : ViewModel() {
    // Fields of the first pre-chat form in the remote configuration
    private val preChatFields: StateFlow<List<PreChatField>> = remoteConfiguration.map { result ->
        result.data?.forms?.firstOrNull()?.formFields ?: emptyList()
    }.stateIn(viewModelScope, SharingStarted.Eagerly, initialValue = emptyList())

    /**
     * Stays null until a result with data arrives, and returns to null for a result with no data.
     */
    val termsAndConditions: StateFlow<TermsAndConditions?> = remoteConfiguration.map { result ->
        result.data?.termsAndConditions
    }.stateIn(viewModelScope, SharingStarted.Eagerly, initialValue = null)

    // Fields already submitted with the conversation, shown as a receipt
    private val submittedFields: Flow<List<FormField>> = conversation.map { result ->
        result.data?.preChatFields
            ?.filter { !it.isHidden }
            ?.plus(result.data?.termsAndConditions)
            ?.filterNotNull()
    }.filterNotNull()

    private val logger: Logger = Logger.getLogger(TAG)

    private val _displayValidationErrors = MutableStateFlow(false)
    val displayValidationErrors = _displayValidationErrors.asStateFlow()

    /**
     * Nothing in this class updates it after construction.
     */
    private val _viewMode = MutableStateFlow(preChatViewMode)
    val viewMode: StateFlow<PreChatViewMode> = _viewMode.asStateFlow()

    /**
     * The source is chosen once from the constructor argument, not from _viewMode, and Eagerly
     * keeps value current even with no collector.
     */
    val visibleFields: StateFlow<List<FormField>> = when (preChatViewMode) {
        ConversationStart, SessionStart -> combine(
            preChatFields,
            termsAndConditions
        ) { preChatFields, termsAndConditions ->
            val fields = preChatFields.filter { !it.isHidden }
            // The provider receives only non-hidden fields, and its list replaces them, so 3
            // fields with 1 hidden give it 2.
            val updatedFields = if (preChatFieldValueProvider != null) {
                preChatFieldValueProvider(fields)
            } else {
                fields
            }

            (updatedFields + termsAndConditions).filterNotNull()
        }
        // Results without data are filtered out upstream, so the receipt keeps showing its last
        // list.
        SubmissionReceipt -> submittedFields
    }.stateIn(viewModelScope, SharingStarted.Eagerly, initialValue = emptyList())

    /**
     * all is true for an empty list, so a form with no fields yet counts as valid.
     */
    private fun isValid(): Boolean = visibleFields.value.all { it.isValid() }

    fun submit() {
        if (isValid()) {
            submitForm()
        } else {
            logger.log(Level.INFO, "Form has not been submitted because one or more of its fields are invalid.")
        }
    }

    fun validate() {
        // The flag is set first and is never reset here.
        _displayValidationErrors.value = true
        // Each field's errorType is overwritten in place with its fresh validation result.
        visibleFields.value.forEach { it.errorType = it.validate() }
    }

    companion object {
        private val TAG = PreChatViewModel::class.java.name
    }
}
