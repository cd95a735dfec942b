/*
 * Drives a paged form built from a chat feed entry: the form message's input sections are read
 * once, and a state flow holds the current index with its section, from which a progress fraction
 * is derived. UI actions go through moveSection, which steps forward (following a section's
 * explicit next input id when present), back, or into a two-step leave flow, and Submit calls the
 * submit callback before the dismiss callback. Any entry that is not a form with inputs leaves
 * sections null, so the current section is null and progress stays 0.
 */
package com.salesforce.android.smi.ui.internal.screens.form

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormFormat
import com.salesforce.android.smi.ui.ChatFeedEntry
import com.salesforce.android.smi.ui.internal.InternalChatFeedEntry
import com.salesforce.android.smi.ui.internal.common.domain.extensions.message
import com.salesforce.android.smi.ui.internal.screens.form.components.SectionDirection
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transform

internal class FormMessageViewModel(
    chatFeedEntry: ChatFeedEntry,
    private val submitForm: () -> Unit,
    private val dismissForm: () -> Unit,
) : ViewModel() {

    private val formMessage =
        (chatFeedEntry as? InternalChatFeedEntry.ComposedEntryModel)?.message as? Message.FormMessage
    private val formContent = formMessage?.content as? FormFormat.InputsFormat
    private val sections = formContent?.sections

    /**
     * Last valid index, not the count: four sections give 3, null sections give 0, while an empty
     * list gives -1.
     */
    private val totalSections = sections?.size?.minus(1) ?: 0

    val formTitle: String = formContent?.formTitle?.title ?: ""

    /**
     * Index paired with its section; the section is null when there are no sections.
     */
    private val _currentSection = MutableStateFlow(Pair(0, sections?.firstOrNull()))
    val currentSection = _currentSection.asStateFlow()

    private val _displayLeaveScreen = MutableStateFlow(false)
    val displayLeaveScreen = _displayLeaveScreen.asStateFlow()

    /**
     * Fraction of the form passed: with four sections, index 2 gives 2/3 and the last index gives
     * 1, while a last index of 0 or below yields 0.
     */
    val progress = currentSection.transform { section ->
        emit((totalSections.takeIf { it > 0 }?.let { section.first.toFloat() / it }) ?: 0f)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, 0f)

    private fun cancelLeaveForm() {
        _displayLeaveScreen.value = false
    }

    private fun leaveForm() {
        // The first Leave only shows the leave screen; a second Leave while it is shown dismisses
        // the form.
        if (_displayLeaveScreen.value) {
            dismissForm()
        } else if (!_displayLeaveScreen.value) {
            _displayLeaveScreen.value = true
        }
    }

    private fun nextSection() {
        val inputSection = (_currentSection.value.second as? InputSection.SingleInputSection)
        val nextSectionId = inputSection?.nextSectionInputId
        // Jump to the section whose input matches the explicit next id, otherwise advance by one
        val index = if (inputSection != null && nextSectionId != null && sections != null) {
            sections.indexOfFirst {
                (it as? InputSection.SingleInputSection)?.input?.id == nextSectionId
            }
        } else {
            val indexValue = _currentSection.value.first + 1
            // Clamp at the last section: with three sections, Next from index 2 stays at 2.
            if (indexValue > totalSections) {
                totalSections
            } else {
                indexValue
            }
        }
        _currentSection.value = Pair(
            index,
            sections?.getOrNull(index),
        )
    }

    private fun previousSection() {
        // Back from the first section acts as Leave.
        if (_currentSection.value.first == 0) {
            leaveForm()
        } else {
            val index = (_currentSection.value.first - 1).takeIf { it >= 0 } ?: 0
            _currentSection.value = Pair(
                index,
                sections?.getOrNull(index),
            )
        }
    }

    private fun sendForm() {
        // The form is submitted before it is dismissed.
        submitForm()
        dismissForm()
    }

    fun moveSection(direction: SectionDirection) {
        when (direction) {
            SectionDirection.Next -> nextSection()
            SectionDirection.Back -> previousSection()
            SectionDirection.Leave -> leaveForm()
            SectionDirection.CancelLeave -> cancelLeaveForm()
            SectionDirection.Submit -> sendForm()
        }
    }

    /**
     * Returns Unit whenever the current section is a single-input section, whatever its input
     * type, and null when there is no current section.
     */
    fun validate(): Unit? =
        when (val section = currentSection.value.second) {
            is InputSection.SingleInputSection -> when (section.input) {
                is Input.SelectInput -> {}
                is Input.OptionPickerInput -> {}
                is Input.DatePickerInput -> {}
                is Input.TextInput -> {}
            }

            null -> null
        }

    companion object Factory {
        fun provideFactory(
            chatFeedEntry: ChatFeedEntry,
            submitForm: () -> Unit,
            dismissForm: () -> Unit,
        ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            // The factory ignores modelClass and always builds a FormMessageViewModel, so the cast
            // holds only when that type is requested.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(
                modelClass: Class<T>,
                extras: CreationExtras,
            ): T = FormMessageViewModel(
                chatFeedEntry,
                submitForm,
                dismissForm,
            ) as T
        }
    }
}
