/*
 * Shows a form message entry as a full-screen, section-by-section flow. The route reads the entry
 * id from the navigation arguments, looks the entry up in the shared model and builds a
 * FormMessageViewModel whose submit action calls back into that shared model. It then collects the
 * view model's leave flag, progress and current section as lifecycle-aware state and hands them to
 * the stateless screen. The screen turns back presses into a Leave move and shows either a leave
 * confirmation dialog or the current single input section. If the id is missing or no entry
 * matches, the route dismisses the form instead.
 */
package com.salesforce.android.smi.ui.internal.screens.form

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.semantics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.SMIGlobalState
import com.salesforce.android.smi.ui.internal.common.component.LeaveScreenDialog
import com.salesforce.android.smi.ui.internal.common.component.LeaveScreenDialogColors
import com.salesforce.android.smi.ui.internal.common.component.ScreenScaffold
import com.salesforce.android.smi.ui.internal.navigation.ChatFeedDestination
import com.salesforce.android.smi.ui.internal.screens.form.components.FormMessageSectionContainer
import com.salesforce.android.smi.ui.internal.screens.form.components.SectionDirection
import com.salesforce.android.smi.ui.internal.theme.branding

/**
 * The defaults chain: a missing "entryId" argument gives a null id, and an unknown id gives a null
 * entry. Either way the model is null, and onDismissForm runs during composition. By default that
 * navigates back to the chat feed.
 */
@Composable
internal fun FormMessageRoute(
    backStackEntry: NavBackStackEntry,
    globalState: SMIGlobalState,
    sharedViewModel: FormRouteShared,
    onDismissForm: () -> Unit = {
        globalState.navigate(
            destination = ChatFeedDestination.ChatFeed()
        )
    },
    entryId: String? = backStackEntry.arguments?.getString("entryId"),
    model: FormMessageViewModel? = entryId
        ?.let { sharedViewModel.getEntryById(entryId = it) }
        ?.let { entryToDisplay ->
            viewModel(
                factory = object : ViewModelProvider.Factory {
                    // With key null, the view model is stored under its class's default key in the
                    // current ViewModelStoreOwner. An existing instance is reused on
                    // recomposition, and this factory only runs when none is stored yet.
                    override fun <T : ViewModel> create(modelClass: Class<T>): T = FormMessageViewModel(
                        chatFeedEntry = entryToDisplay,
                        submitForm = { sharedViewModel.submitForm(entryToDisplay) },
                        dismissForm = onDismissForm
                    ) as T
                },
                key = null
            )
        }
) {
    model?.let {
        // These flows are only collected while the lifecycle is at least STARTED. Each new value
        // recomposes the screen.
        val displayLeaveScreen by it.displayLeaveScreen.collectAsStateWithLifecycle()
        val progress by it.progress.collectAsStateWithLifecycle()
        val currentSection by it.currentSection.collectAsStateWithLifecycle()
        FormMessageScreen(
            title = it.formTitle,
            isLeaveScreenVisible = displayLeaveScreen,
            progress = progress,
            currentSection = currentSection,
            onDismissForm = onDismissForm,
            onMoveSection = { moveDirection ->
                it.moveSection(moveDirection)
            }
        )
    } ?: onDismissForm()
}

@Composable
internal fun FormMessageScreen(
    title: String,
    isLeaveScreenVisible: Boolean,
    progress: Float,
    currentSection: Pair<Int, InputSection?>,
    onDismissForm: () -> Unit,
    onMoveSection: (SectionDirection) -> Unit
) {
    // The system back button and the scaffold's back action share this lambda. Both ask the view
    // model to enter the leave state rather than dismissing at once.
    val onLeave = { onMoveSection(SectionDirection.Leave) }

    BackHandler(enabled = true, onBack = onLeave)

    ScreenScaffold(
        title = title,
        onBack = onLeave,
        containerColor = MaterialTheme.branding.form.formBackground
    ) { paddingValues, _ ->
        val dataInputSection = currentSection.second as? InputSection.SingleInputSection
        val exitScreenTitle = stringResource(R.string.smi_form_message_exit_screen_title)
        // The leave dialog is also shown when the current section is not a single input section
        if (isLeaveScreenVisible || dataInputSection == null) {
            LeaveScreenDialog(
                modifier = Modifier
                    .padding(paddingValues)
                    .semantics(mergeDescendants = false) {
                        // Setting paneTitle lets accessibility services announce the dialog as a
                        // pane when it appears.
                        paneTitle = exitScreenTitle
                    },
                title = exitScreenTitle,
                subTitle = stringResource(R.string.smi_form_message_exit_screen_subtitle),
                leaveText = stringResource(R.string.smi_form_message_exit_screen_confirm),
                cancelText = stringResource(R.string.smi_form_message_exit_screen_cancel),
                onLeaveSelected = onDismissForm,
                onCancelSelected = { onMoveSection(SectionDirection.CancelLeave) },
                colors = LeaveScreenDialogColors(
                    background = MaterialTheme.branding.form.formBackground,
                    leaveButton = MaterialTheme.branding.form.formConfirmationButtonLeave,
                    leaveButtonText = MaterialTheme.branding.form.formConfirmationButtonLeaveText,
                    leaveButtonBorder = MaterialTheme.branding.form.formConfirmationButtonLeave,
                    cancelButton = MaterialTheme.branding.form.formConfirmationButtonCancel,
                    cancelButtonText = MaterialTheme.branding.form.formConfirmationButtonCancelText,
                    cancelButtonBorder = MaterialTheme.branding.form.formConfirmationButtonCancelBorder
                )
            )
        } else {
            // dataInputSection is smart-cast to non-null in this branch, because the null case
            // always takes the dialog branch.
            FormMessageSectionContainer(
                modifier = Modifier.padding(paddingValues),
                progress = progress,
                moveSection = onMoveSection,
                section = dataInputSection
            )
        }

    }

}
