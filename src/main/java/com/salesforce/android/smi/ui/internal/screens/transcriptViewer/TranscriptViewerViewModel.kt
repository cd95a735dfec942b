/*
 * Retrieves a conversation transcript through the conversation client, writes the returned stream
 * to a PDF file and exposes the outcome as a state flow for the UI. The state starts as Loading,
 * and each retrieveTranscript call launches a coroutine that fetches, maps the result and sets the
 * state once.
 */
package com.salesforce.android.smi.ui.internal.screens.transcriptViewer

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.core.ConversationClient
import com.salesforce.android.smi.ui.internal.SMIGlobalState
import com.salesforce.android.smi.ui.internal.common.domain.extensions.minimumWait
import com.salesforce.android.smi.ui.internal.common.domain.extensions.throttled
import com.salesforce.android.smi.ui.internal.common.domain.extensions.writeToFile

import java.io.File

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class TranscriptViewerViewModel(
    globalState: SMIGlobalState,
    private val conversationClient: ConversationClient = globalState.conversationClient,
) : ViewModel() {
    private val _transcriptState = MutableStateFlow<Result<File>>(Result.Loading)
    /**
     * Started eagerly, so the flow holds Loading before any collector appears.
     */
    val transcriptState = _transcriptState.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = Result.Loading,
    )

    /**
     * The client's retrieveTranscript is passed as a function reference to minimumWait, with
     * MINIMUM_WAIT_TIME as the interval.
     */
    private suspend fun minimumWaitRetrieveTranscript() = minimumWait(
        interval = MINIMUM_WAIT_TIME,
        block = conversationClient.throttled::retrieveTranscript,
    )

    fun retrieveTranscript(context: Context, fileName: String) = viewModelScope.launch {
        // Error keeps its exception. A Success whose stream cannot be written, where writeToFile
        // returns null, becomes Empty. Any other result becomes an Error with UNKNOWN_ERROR. For a
        // fileName of "chat", the file is named chat.pdf.
        val converted = when (val retrieved = minimumWaitRetrieveTranscript()) {
            is Result.Error -> Result.Error(retrieved.exception)
            is Result.Success -> {
                context.writeToFile(
                    inputStream = retrieved.data,
                    fileName = "$fileName.$PDF_EXTENSION",
                )?.let { Result.Success(it) } ?: Result.Empty
            }
            else -> Result.Error(Exception(UNKNOWN_ERROR))
        }
        _transcriptState.value = converted
    }

    companion object {
        private const val MINIMUM_WAIT_TIME = 3000L
        private const val PDF_EXTENSION = "pdf"
        private const val UNKNOWN_ERROR = "Unknown error occurred."
    }
}
