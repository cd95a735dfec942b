/*
 * Builds the conversation options screen, which offers search, an optional transcript button and a
 * client menu. A route composable creates a ConversationOptionsViewModel through a factory from
 * the shared route object's conversation, paged items and sendReply. It collects the view model's
 * state as lifecycle-aware values and hands them, with callbacks back into the view model, to a
 * stateless screen composable. The screen places the transcript button and the client menu inside
 * the search panel's content slot, within a scaffold whose back action closes the options. Every
 * navigation goes through onNavigate, which defaults to the global state's navigate.
 */
package com.salesforce.android.smi.ui.internal.screens.options

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.ui.ChatFeedEntry
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.InternalChatFeedEntry
import com.salesforce.android.smi.ui.internal.SMIGlobalState
import com.salesforce.android.smi.ui.internal.common.component.ActionButton
import com.salesforce.android.smi.ui.internal.common.component.ScreenScaffold
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.common.preview.PreviewTestData
import com.salesforce.android.smi.ui.internal.navigation.ChatFeedDestination
import com.salesforce.android.smi.ui.internal.screens.options.components.ClientMenu
import com.salesforce.android.smi.ui.internal.screens.options.components.SearchPanel
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import com.salesforce.android.smi.ui.internal.theme.createRippleTheme
import com.salesforce.android.smi.ui.internal.theme.branding

/**
 * The default viewModel argument comes from viewModel() with a custom factory, so create runs only
 * when no instance exists yet for the current ViewModelStoreOwner. Later recompositions reuse that
 * instance, so it keeps the sharedViewModel values and the onNavigate lambda captured when it was
 * first built.
 */
@Composable
internal fun ConversationOptionsRoute(
    globalState: SMIGlobalState,
    sharedViewModel: ConversationOptionsRouteShared,
    onNavigate: (ChatFeedDestination) -> Unit = { globalState.navigate(it) },
    viewModel: ConversationOptionsViewModel = viewModel(factory = object : ViewModelProvider.Factory {
        // The factory ignores modelClass and always builds a ConversationOptionsViewModel, so the
        // cast to T holds only while this view model type is the one requested.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>) = ConversationOptionsViewModel(
            sharedViewModel.conversation,
            sharedViewModel.pagedItems,
            sharedViewModel::sendReply,
            onNavigate,
        ) as T
    }),
) {
    // Each collected flow triggers recomposition when it emits, and collection pauses while the
    // lifecycle is below STARTED, which is the default minimum state.
    val recentQueries by viewModel.recentQueries.collectAsStateWithLifecycle()
    val query by viewModel.query.collectAsStateWithLifecycle()
    val searchResults by viewModel.searchResults.collectAsStateWithLifecycle()
    val menuItems by viewModel.menuItems.collectAsStateWithLifecycle()
    // The transcript flag is read from the global UI configuration on each recomposition, not
    // through the view model.
    val allowTranscriptDownload = globalState.uiConfiguration.transcriptConfiguration.allowTranscriptDownload
    // Two destinations are built here: the transcript viewer with its default arguments, and the
    // chat feed with a null argument when the screen closes.
    ConversationOptionsScreen(
        transcriptButtonEnabled = allowTranscriptDownload,
        recentQueries = recentQueries,
        searchQuery = query,
        searchResults = searchResults,
        onQueryChanged = viewModel::submitQuery,
        onRemoveRecentQuery = viewModel::removeRecentQuery,
        onSelectSearchResult = viewModel::selectSearchResult,
        menuItems = menuItems,
        onSelectMenuItem = viewModel::selectMenuItem,
        onNavigateToTranscriptViewer = { onNavigate(ChatFeedDestination.OptionsDestination.TranscriptViewer()) },
        onClose = { onNavigate(ChatFeedDestination.ChatFeed(null)) },
    )
}

/**
 * Holds no state of its own, so the preview below can drive it with fixed data and no-op
 * callbacks.
 */
@Composable
internal fun ConversationOptionsScreen(
    transcriptButtonEnabled: Boolean,
    recentQueries: List<String>,
    searchQuery: String,
    searchResults: List<ChatFeedEntry.ConversationEntryModel>,
    onQueryChanged: (String) -> Unit,
    onRemoveRecentQuery: (Int) -> Unit,
    onSelectSearchResult: (ChatFeedEntry.ConversationEntryModel) -> Unit,
    menuItems: List<OptionItem.TypedOptionItem.ParticipantClientMenuOptionItem>,
    onSelectMenuItem: (OptionItem) -> Unit,
    onNavigateToTranscriptViewer: () -> Unit,
    onClose: () -> Unit,
) {
    // The back action is wired to onClose, and the content lambda ignores its second parameter.
    ScreenScaffold(
        title = stringResource(R.string.smi_participant_client_menu_title),
        onBack = onClose,
        containerColor = MaterialTheme.branding.options.participantClientMenuBackground,
    ) { innerPadding, _ ->
        SearchPanel(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize(),
            recentQueries = recentQueries,
            searchQuery = searchQuery,
            searchResults = searchResults,
            onQueryChanged = onQueryChanged,
            onRemoveRecentQuery = onRemoveRecentQuery,
            onSelectSearchResult = onSelectSearchResult,
        ) {
            // This Column is SearchPanel's trailing content, which puts 12dp of spacing between
            // the transcript button and the menu.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(SMIDimens.Padding.dp12),
            ) {
                // When transcript download is not allowed, the button is left out entirely, so the
                // client menu becomes the first item in the column.
                if (transcriptButtonEnabled) {
                    // The ripple color is overridden only for this button and uses the branding's
                    // selected-button color.
                    CompositionLocalProvider(
                        LocalRippleConfiguration provides createRippleTheme(
                            color = MaterialTheme.branding.options.participantClientMenuButtonSelected,
                        ),
                    ) {
                        ActionButton(
                            modifier = Modifier.fillMaxWidth(),
                            text = stringResource(R.string.smi_transcript_request_button),
                            onClick = onNavigateToTranscriptViewer,
                            color = MaterialTheme.branding.options.participantClientMenuButton,
                            textColor = MaterialTheme.branding.options.participantClientMenuButtonText,
                            shape = RoundedCornerShape(SMIDimens.Radius.dp16),
                            border = BorderStroke(
                                SMIDimens.Stroke.dp1,
                                MaterialTheme.branding.options.participantClientMenuButtonBorder,
                            ),
                            contentPadding = PaddingValues(SMIDimens.Padding.dp8),
                        )
                    }
                }
                // The client menu is composed whether or not the transcript button appears.
                ClientMenu(menuItems = menuItems, onSelectMenuItem = onSelectMenuItem)
            }
        }
    }
}

/**
 * The preview is marked for exclusion from the Jacoco coverage report.
 */
@ExcludeFromJacocoGeneratedReport
@Preview
@Composable
private fun ConversationOptionsScreenPreview() {
    // The sample recent queries are "Recent 0" through "Recent 2".
    val recentQueries = List(3) { index -> "Recent $index" }
    // Each preview entry is wrapped in ComposedEntryModel so the list matches the screen's
    // ChatFeedEntry.ConversationEntryModel parameter type.
    val searchResults = PreviewTestData.entryList.map { InternalChatFeedEntry.ComposedEntryModel(it) }
    // The three sample menu items use the values "item0" to "item2" and "Title 0" to "Title 2",
    // with null as the second argument.
    val menuItems = List(3) { index ->
        OptionItem.TypedOptionItem.ParticipantClientMenuOptionItem("item$index", null, "Title $index")
    }
    SMITheme {
        // The transcript button is enabled and the query is "test", so the preview shows the
        // button together with the sample search results.
        ConversationOptionsScreen(
            transcriptButtonEnabled = true,
            recentQueries = recentQueries,
            searchQuery = "test",
            searchResults = searchResults,
            onQueryChanged = {},
            onRemoveRecentQuery = {},
            onSelectSearchResult = {},
            menuItems = menuItems,
            onSelectMenuItem = {},
            onNavigateToTranscriptViewer = {},
            onClose = {},
        )
    }
}
