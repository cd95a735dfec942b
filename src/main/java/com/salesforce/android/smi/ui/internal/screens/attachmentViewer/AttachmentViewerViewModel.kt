/*
 * Keeps the viewer's attachment list as a StateFlow for the ViewModel's lifetime and derives the
 * index of the attachment to open first by matching ids; the companion factory builds it.
 */
package com.salesforce.android.smi.ui.internal.screens.attachmentViewer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

internal class AttachmentViewerViewModel internal constructor(
    private val startAttachmentId: String?,
    attachments: Flow<List<FileAsset>>,
) : ViewModel() {

    /**
     * Collection starts at construction, so the list reads empty until the source flow first
     * emits.
     */
    val attachmentsList: StateFlow<List<FileAsset>> = attachments.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    // Index of the attachment to show first, or -1 when it is not in the list
    val initialIndex: StateFlow<Int> = attachmentsList
        .map { list -> list.indexOfFirst { it.id == startAttachmentId } }
        .stateIn(viewModelScope, SharingStarted.Lazily, 0)

    companion object Factory {
        fun provideFactory(startAttachmentId: String, attachments: Flow<List<FileAsset>>): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                // Ignores modelClass and extras, so the cast holds only when this class is
                // requested.
                return AttachmentViewerViewModel(startAttachmentId, attachments) as T
            }
        }
    }
}
