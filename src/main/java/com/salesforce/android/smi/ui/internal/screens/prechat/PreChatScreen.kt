/*
 * Builds the pre-chat form screen in Compose. PreChatRoute creates a PreChatViewModel from the
 * shared view model's remote configuration and conversation. It collects the view model's view
 * mode, visible fields and validation flag as lifecycle-aware state and passes them to the
 * stateless PreChatScreen. Submitting calls validate and then submit on the view model, and the
 * submitForm callback given to the view model records a status in the shared view model before
 * calling onSubmitForm. PreChatScreen chooses its back action and icon from the view mode and
 * places the form above a submit button.
 */
package com.salesforce.android.smi.ui.internal.screens.prechat

import android.text.SpannableString
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.salesforce.android.smi.network.data.domain.prechat.FormField
import com.salesforce.android.smi.network.data.domain.prechat.termsAndConditions.TermsAndConditions
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.SMIGlobalState
import com.salesforce.android.smi.ui.internal.common.component.ScreenScaffold
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.common.preview.PreviewTestData
import com.salesforce.android.smi.ui.internal.navigation.ChatFeedDestination
import com.salesforce.android.smi.ui.internal.screens.prechat.components.PreChatButton
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import com.salesforce.android.smi.ui.internal.theme.branding
import com.salesforce.android.smi.ui.internal.theme.icons

@Composable
internal fun PreChatRoute(
  globalState: SMIGlobalState,
  preChatMode: ChatFeedDestination.PreChat.PreChatMode,
  sharedViewModel: PreChatRouteShared,
  onSubmitForm: () -> Unit = { globalState.navigate(ChatFeedDestination.Start()) },
  onClose: () -> Unit = { globalState.navigate(ChatFeedDestination.PopBackStack) },
  onExit: () -> Unit = globalState.onExit,
  openUrl: (String) -> Unit,
) {

  // The factory's submitForm lambda captures this flag: in SubmissionReceipt mode it sets the
  // shared status to Unsubmitted, and in any other mode to Submitted.
  val isReadOnly = preChatMode == ChatFeedDestination.PreChat.PreChatMode.SubmissionReceipt

  // viewModel only calls the factory when the current ViewModelStoreOwner holds no
  // PreChatViewModel yet, so the view model keeps the sharedViewModel, preChatMode and
  // onSubmitForm captured on first creation.
  val viewModel: PreChatViewModel = viewModel(
    factory = object : ViewModelProvider.Factory {
      override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The factory ignores modelClass and always builds a PreChatViewModel, so the cast holds
        // only when that type is the one requested.
        @Suppress("UNCHECKED_CAST")
        return PreChatViewModel(
          remoteConfiguration = sharedViewModel.remoteConfiguration,
          conversation = sharedViewModel.conversation,
          preChatViewMode = PreChatViewMode.valueOf(preChatMode.name),
          submitForm = {
            if (isReadOnly) {
              sharedViewModel.updatePreChatSubmissionStatus(PreChatRouteShared.PreChatSubmissionStatus.Unsubmitted)
            } else {
              sharedViewModel.updatePreChatSubmissionStatus(PreChatRouteShared.PreChatSubmissionStatus.Submitted)
            }
            onSubmitForm()
          }
        ) as T
      }
    }
  )

  // Collection runs only while the lifecycle is at least STARTED, and the screen recomposes on
  // each new value.
  val viewMode by viewModel.viewMode.collectAsStateWithLifecycle()
  val visibleFields by viewModel.visibleFields.collectAsStateWithLifecycle()
  val displayValidationErrors by viewModel.displayValidationErrors.collectAsStateWithLifecycle()
  PreChatScreen(
    viewMode = viewMode,
    visibleFields = visibleFields,
    displayValidationErrors = displayValidationErrors,
    onSubmitForm = {
      viewModel.validate()
      viewModel.submit()
    },
    onClose = onClose,
    onExit = onExit,
    openUrl = openUrl,
  )
}

@Composable
internal fun PreChatScreen(
  viewMode: PreChatViewMode,
  visibleFields: List<FormField>,
  displayValidationErrors: Boolean,
  onSubmitForm: () -> Unit,
  onClose: () -> Unit,
  onExit: () -> Unit,
  openUrl: (String) -> Unit,
) {

  // Keyed on viewMode and both callbacks, so the lambda is rebuilt when any of them changes:
  // ConversationStart calls onExit, and every other mode calls onClose.
  val onBackAction: () -> Unit = remember(viewMode, onClose, onExit) {
    {
      if (viewMode != PreChatViewMode.ConversationStart) {
        onClose()
      } else {
        onExit()
      }
    }
  }

  // Matches the back action: ConversationStart shows an arrow, and every other mode shows the
  // delete icon.
  val backIcon = when (viewMode == PreChatViewMode.ConversationStart) {
    true -> MaterialTheme.icons.arrowBack
    false -> MaterialTheme.icons.delete
  }

  ScreenScaffold(
    title = R.string.smi_chat_feed_title,
    onBack = onBackAction,
    backIcon = backIcon,
    containerColor = MaterialTheme.branding.preChat.prechatBackground
  ) { contentPadding, _ ->
    val keyboardController = LocalSoftwareKeyboardController.current
    Column(modifier = Modifier.padding(contentPadding)) {
      // Weight 1f gives the form all height left over after the button, which keeps the button at
      // the bottom of the outer column.
      Column(modifier = Modifier.weight(1f)) {
        PreChatFormContainer(
          visibleFields = visibleFields,
          displayValidationErrors = displayValidationErrors,
          viewMode = viewMode,
          openUrl = openUrl,
        )
      }
      // The button is hidden only in SubmissionReceipt, where the form is read-only.
      PreChatButton(
        isVisible = viewMode != PreChatViewMode.SubmissionReceipt,
        onClick = remember(keyboardController, onSubmitForm) {
          {
            // keyboardController can be null when no software keyboard controller is provided, so
            // the safe call skips hiding and still submits.
            keyboardController?.hide()
            onSubmitForm()
          }
        }
      )
    }
  }
}

@ExcludeFromJacocoGeneratedReport
@Composable
@Preview
private fun PreChatScreenOnlyTermsPreview() {
  val termsAndConditions = TermsAndConditions(required = true, submitted = true, label = "Terms test")
  // The spannable is set after construction and built from the same label.
  termsAndConditions.spannableString = SpannableString(termsAndConditions.label)
  SMITheme {
    PreChatScreen(
      viewMode = PreChatViewMode.ConversationStart,
      visibleFields = listOf(
        termsAndConditions
      ),
      displayValidationErrors = false,
      onSubmitForm = {},
      onClose = {},
      onExit = {},
      openUrl = {},
    )
  }
}

@ExcludeFromJacocoGeneratedReport
@Composable
@Preview
private fun PreChatScreenPreview() {
  SMITheme {
    // Renders a single sample field in ConversationStart mode with no validation errors shown.
    PreChatScreen(
      viewMode = PreChatViewMode.ConversationStart,
      visibleFields = listOf(
        PreviewTestData.preChatField
      ),
      displayValidationErrors = false,
      onSubmitForm = {},
      onClose = {},
      onExit = {},
      openUrl = {},
    )
  }
}

@ExcludeFromJacocoGeneratedReport
@Composable
@Preview
private fun PreChatScreenWithTermsPreview() {
  val termsAndConditions = TermsAndConditions(required = true, submitted = true, label = "Terms test")
  // Same setup as the terms-only preview, here listed after the sample field to show both
  // together.
  termsAndConditions.spannableString = SpannableString(termsAndConditions.label)
  SMITheme {
    PreChatScreen(
      viewMode = PreChatViewMode.ConversationStart,
      visibleFields = listOf(
        PreviewTestData.preChatField,
        termsAndConditions
      ),
      displayValidationErrors = false,
      onSubmitForm = {},
      onClose = {},
      onExit = {},
      openUrl = {},
    )
  }
}
