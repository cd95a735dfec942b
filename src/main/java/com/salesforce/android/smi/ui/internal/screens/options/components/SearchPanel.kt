/*
 * Renders a collapsible message search panel: a Material 3 search bar whose expanded content
 * switches between recent queries, a placeholder and matching conversation entries. Expanded state
 * lives only inside SearchPanel, while the query text, recent queries and results are owned by the
 * caller and flow back through the onQueryChanged, onRemoveRecentQuery and onSelectSearchResult
 * callbacks. SearchPanel builds the input field and passes it to SearchBar, and SearchContent
 * picks what the expanded sheet shows from the query and the lists. When collapsed, the caller's
 * inactiveSearchContent is drawn below the bar instead. The preview functions at the end exercise
 * the collapsed, no-results, results and recent-queries states.
 */
package com.salesforce.android.smi.ui.internal.screens.options.components

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SearchBar
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import com.salesforce.android.smi.ui.ChatFeedEntry
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.InternalChatFeedEntry
import com.salesforce.android.smi.ui.internal.common.component.ParticipantAvatar
import com.salesforce.android.smi.ui.internal.common.domain.extensions.displayName
import com.salesforce.android.smi.ui.internal.common.domain.extensions.getRawText
import com.salesforce.android.smi.ui.internal.common.domain.extensions.getRoleType
import com.salesforce.android.smi.ui.internal.common.domain.extensions.tintable
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.common.preview.PreviewTestData
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common.InboundFooter
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import com.salesforce.android.smi.ui.internal.theme.branding
import com.salesforce.android.smi.ui.internal.theme.icons

/**
 * Displays chat history based on the passed search results and the current [searchQuery].
 *
 * @param modifier The modifier for the container of the panel.
 * @param recentQueries List of previous search queries.
 * @param searchQuery Current search query.
 * @param searchResults List of results that come from the submitted search query.
 * @param onQueryChanged Triggered when the search query is updated.
 * @param onRemoveRecentQuery Triggered when a query is removed from the a list of _recent_ searches.
 * @param onSelectSearchResult Triggered when a result is selected.
 * @param isActiveByDefault Whether the search starts in an active state.
 * @param inactiveSearchContent The content of the panel when search is not in an active state.
 * */
@ExperimentalMaterial3Api
@Composable
public fun SearchPanel(
    modifier: Modifier = Modifier,
    recentQueries: List<String>,
    searchQuery: String,
    searchResults: List<ChatFeedEntry.ConversationEntryModel>,
    onQueryChanged: (String) -> Unit,
    onRemoveRecentQuery: (Int) -> Unit,
    onSelectSearchResult: (ChatFeedEntry.ConversationEntryModel) -> Unit,
    isActiveByDefault: Boolean = false,
    inactiveSearchContent: @Composable () -> Unit,
) {
    // The chat feed's received bubble background is reused as the search bar container color.
    val receivedBubbleBackground = MaterialTheme.branding.chatFeed.receivedBubbleBackground
    // Alpha is forced to 1f so the text, cursor and icons are drawn fully opaque even if the
    // branding color carries transparency.
    val searchInputBar = MaterialTheme.branding.options.messageSearchInputBar
        .copy(alpha = 1f)
    val placeholderColor = MaterialTheme.branding.common.inputPlaceholder
        .copy(alpha = 1f)
    // The state is seeded from isActiveByDefault only on first composition, because remember has
    // no keys. A later change to the parameter does not collapse or expand an existing panel.
    var isSearchActive by remember { mutableStateOf(isActiveByDefault) }
    // Remembering the lambda keeps one instance across recompositions. SearchBar and the input
    // field both call it, so either one toggling expansion writes the same isSearchActive.
    val onActiveChange: (Boolean) -> Unit = remember { { isSearchActive = it } }
    // The same opaque brand color is used for text, cursor and both icon slots in focused and
    // unfocused states, so the field does not change color on focus. Only the placeholder uses its
    // own color.
    val inputFieldColors = SearchBarDefaults.inputFieldColors(
        focusedTextColor = searchInputBar,
        unfocusedTextColor = searchInputBar,
        cursorColor = searchInputBar,
        focusedLeadingIconColor = searchInputBar,
        unfocusedLeadingIconColor = searchInputBar,
        focusedTrailingIconColor = searchInputBar,
        unfocusedTrailingIconColor = searchInputBar,
        focusedPlaceholderColor = placeholderColor,
        unfocusedPlaceholderColor = placeholderColor,
    )

    // The lambda is rebuilt on each recomposition and captures the current searchQuery and
    // isSearchActive, so SearchBar always draws the latest values.
    val inputField = @Composable {
        SearchInputField(
            searchQuery = searchQuery,
            onQueryChanged = onQueryChanged,
            isSearchActive = isSearchActive,
            onActiveChange = onActiveChange,
            inputFieldColors = inputFieldColors,
        )
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(SMIDimens.Padding.dp12),
        horizontalAlignment = Alignment.Start,
    ) {
        // expanded controls whether the content sheet is shown. Horizontal padding drops to zero
        // while active, so the expanded bar spans the full width, and is dp12 while collapsed.
        SearchBar(
            inputField = inputField,
            expanded = isSearchActive,
            onExpandedChange = onActiveChange,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = if (isSearchActive) SMIDimens.zero else SMIDimens.Padding.dp12),
            shape = SearchBarDefaults.inputFieldShape,
            colors = SearchBarDefaults.colors(
                containerColor = receivedBubbleBackground,
            ),
            tonalElevation = SearchBarDefaults.TonalElevation,
            shadowElevation = SearchBarDefaults.ShadowElevation,
            windowInsets = SearchBarDefaults.windowInsets,
            content = {
                SearchContent(
                    this,
                    searchQuery = searchQuery,
                    recentQueries = recentQueries,
                    onQueryChanged = onQueryChanged,
                    onRemoveRecentQuery = onRemoveRecentQuery,
                    searchResults = searchResults,
                    onSelectSearchResult = onSelectSearchResult,
                )
            },
        )

        // The caller's content is composed only while collapsed, so its state is dropped each time
        // search is expanded.
        if (!isSearchActive) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = MaterialTheme.branding.options.participantClientMenuBackground)
                    .padding(
                        horizontal = SMIDimens.Padding.dp12,
                    ),
                contentAlignment = Alignment.TopStart,
            ) {
                inactiveSearchContent()
            }
        }
    }
}

@ExperimentalMaterial3Api
@Composable
private fun SearchInputField(
    searchQuery: String,
    onQueryChanged: (String) -> Unit,
    isSearchActive: Boolean,
    onActiveChange: (Boolean) -> Unit,
    inputFieldColors: TextFieldColors,
) {
    // onSearch is empty, so the keyboard search action adds nothing. Results follow each query
    // change through onQueryChanged, and the caller must supply the matching searchResults.
    SearchBarDefaults.InputField(
        query = searchQuery,
        onQueryChange = onQueryChanged,
        onSearch = {},
        expanded = isSearchActive,
        onExpandedChange = onActiveChange,
        placeholder = {
            Text(
                stringResource(id = R.string.smi_search_text_placeholder),
            )
        },
        leadingIcon = {
            Icon(
                imageVector = Icons.Default.Search,
                contentDescription = null, // decorative element
            )
        },
        trailingIcon = if (isSearchActive) {
            {
                // Clearing sends an empty string through onQueryChanged. Once the caller passes it
                // back, SearchContent takes the blank-query branch and shows recent queries or the
                // empty placeholder. The click lambda is remembered per onQueryChanged instance.
                IconButton(
                    onClick = remember(onQueryChanged) { { onQueryChanged("") } },
                ) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = stringResource(id = R.string.smi_remove_query_text_cd),
                    )
                }
            }
        } else {
            // While collapsed, no clear button is shown at all.
            null
        },
        colors = inputFieldColors,
    )
}

/**
 * scope receives the SearchBar content's ColumnScope but is not read, which is why the
 * unused-parameter warning is suppressed.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
private fun SearchContent(
    scope: ColumnScope,
    searchQuery: String,
    recentQueries: List<String>,
    onQueryChanged: (String) -> Unit,
    onRemoveRecentQuery: (Int) -> Unit,
    searchResults: List<ChatFeedEntry.ConversationEntryModel>,
    onSelectSearchResult: (ChatFeedEntry.ConversationEntryModel) -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.branding.options.participantClientMenuBackground),
        contentAlignment = Alignment.TopStart,
    ) {
        // Branch order matters: a blank query wins before results are checked. For example, a
        // query of "  " is blank, so recents or the placeholder are shown even if searchResults is
        // not empty.
        when {
            searchQuery.isBlank() -> {
                // With a blank query and no recent queries, the panel explains that nothing was
                // entered and that no recent searches exist.
                if (recentQueries.isEmpty()) {
                    NoResultsPlaceholder(
                        R.string.smi_nothing_entered_in_search,
                        R.string.smi_no_recent_searches,
                    )
                } else {
                    RecentQueries(
                        recentQueries = recentQueries,
                        onQueryChanged = onQueryChanged,
                        removeRecentQuery = onRemoveRecentQuery,
                    )
                }
            }

            // Reached only for a non-blank query whose result list is empty.
            searchResults.isEmpty() -> {
                NoResultsPlaceholder(R.string.smi_no_search_results, R.string.smi_no_matching_results)
            }

            else -> SearchResults(searchResults, onSelectSearchResult)
        }
    }
}

@Composable
private fun SearchResults(
    results: List<ChatFeedEntry.ConversationEntryModel>,
    selectSearchResult: (ChatFeedEntry.ConversationEntryModel) -> Unit,
) {
    // The string is read here because stringResource is composable and cannot be called inside the
    // semantics block.
    val searchPanelText = stringResource(id = R.string.smi_search_placeholder_text)
    LazyColumn(
        modifier = Modifier
            .padding(
                all = SMIDimens.Padding.dp12,
            )
            .semantics {
                isTraversalGroup = true
                contentDescription = searchPanelText
            },
        verticalArrangement = Arrangement.spacedBy(SMIDimens.Padding.dp16),
    ) {
        // One SearchResultItem is emitted per entry, in the order the caller supplied.
        items(results) { entry ->
            SearchResultItem(entry, selectSearchResult)
        }
    }
}

@Composable
internal fun SearchResultItem(
    model: ChatFeedEntry.ConversationEntryModel,
    selectSearchResult: (ChatFeedEntry.ConversationEntryModel) -> Unit,
) {
    // An entry whose getRawText() returns null emits nothing, so it takes no row and no spacing
    // slot in the list.
    model.getRawText()?.let { rawText ->
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { selectSearchResult(model) }
                .clearAndSetSemantics {
                    // clearAndSetSemantics drops the child semantics. Screen readers announce only
                    // the message text, not the avatar name or footer.
                    contentDescription = rawText
                },
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.spacedBy(SMIDimens.Padding.dp8),
        ) {
            // The avatar is bottom-aligned with the text column because of Alignment.Bottom on the
            // row, which keeps it level with the footer.
            ParticipantAvatar(
                name = model.displayName,
                roleType = model.sender.getRoleType(),
            )

            Column(
                verticalArrangement = Arrangement.spacedBy(SMIDimens.Padding.dp4),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    modifier = Modifier.padding(
                        vertical = SMIDimens.Padding.dp2,
                    ),
                    text = rawText,
                    style = MaterialTheme.typography.bodyMedium,
                )
                // The footer repeats the display name together with the entry's timestamp under
                // the message text.
                InboundFooter(
                    displayName = model.displayName,
                    timestamp = model.timestamp,
                )
            }
        }
    }
}

@Composable
private fun RecentQueries(
    recentQueries: List<String>,
    onQueryChanged: (String) -> Unit,
    removeRecentQuery: (Int) -> Unit,
) {
    // Recent query rows use the received bubble text color so they match the chat feed styling.
    val itemColor = MaterialTheme.branding.chatFeed.receivedBubbleText

    LazyColumn(
        modifier = Modifier.padding(
            all = SMIDimens.Padding.dp12,
        ),
        verticalArrangement = Arrangement.spacedBy(SMIDimens.Padding.dp4),
    ) {
        // The header occupies the first lazy item slot but does not shift the indices given to the
        // items block below.
        item {
            RecentQueriesHeader()
        }

        // index is the position within recentQueries, counted from 0, not the LazyColumn position.
        // The whole list is passed along with it, so any index given to removeRecentQuery refers
        // to recentQueries.
        items(recentQueries.size) { index ->
            RecentQueryItem(
                recentQueries = recentQueries,
                index = index,
                itemColor = itemColor,
                onQueryChanged = onQueryChanged,
                removeRecentQuery = removeRecentQuery,
            )
        }
    }
}

@Composable
private fun NoResultsPlaceholder(
    @StringRes title: Int,
    @StringRes subTitle: Int,
) {
    // The filling Box centers the column both ways inside the expanded sheet.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // 64dp side padding narrows the text so longer title and subtitle strings wrap into a
        // centered block.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = SMIDimens.Padding.dp64,
                    end = SMIDimens.Padding.dp64,
                    top = SMIDimens.Padding.dp16,
                    bottom = SMIDimens.Padding.dp16,
                ),
            verticalArrangement = Arrangement.spacedBy(SMIDimens.Padding.dp8),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            val color = MaterialTheme.branding.chatFeed.receivedBubbleText
            // The icon comes from the theme's icon set and is decorative, so it has no content
            // description.
            val noSearchImage = MaterialTheme.icons.noSearch

            // The tint is produced by the tintable extension applied to the text color and the
            // painter, so the icon color follows the theme's text color.
            Icon(
                painter = noSearchImage,
                contentDescription = null,
                tint = color.tintable(noSearchImage),
            )

            // The title uses titleMedium and the subtitle below uses bodySmall. Both share the
            // same color and center alignment.
            Text(
                text = stringResource(id = title),
                color = color,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMedium,
            )

            Text(
                text = stringResource(id = subTitle),
                color = color,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

@ExperimentalMaterial3Api
@ExcludeFromJacocoGeneratedReport
@Preview(showBackground = true)
@Composable
private fun SearchPanelPreview() {
    // isActiveByDefault is left false, so despite the non-blank query only the collapsed bar and
    // MessageListMenu are shown.
    SMITheme {
        SearchPanel(
            inactiveSearchContent = { MessageListMenu() },
            recentQueries = listOf(),
            searchQuery = "It's not playing",
            searchResults = listOf(),
            onQueryChanged = {},
            onRemoveRecentQuery = {},
            onSelectSearchResult = {},
        )
    }
}

@ExperimentalMaterial3Api
@ExcludeFromJacocoGeneratedReport
@Preview
@Composable
private fun SearchPanelNoResultsPreview() {
    SMITheme {
        // Active with a non-blank query and an empty result list, so this preview shows the
        // no-matching-results placeholder.
        SearchPanel(
            inactiveSearchContent = { },
            recentQueries = listOf(),
            searchQuery = "a query that leads to no results",
            searchResults = listOf(),
            onQueryChanged = {},
            onRemoveRecentQuery = {},
            onSelectSearchResult = {},
            isActiveByDefault = true,
        )
    }
}

@ExperimentalMaterial3Api
@ExcludeFromJacocoGeneratedReport
@Preview
@Composable
private fun SearchPanelActiveResultsPreview() {
    // Each preview entry is wrapped in ComposedEntryModel so it can be passed as a search result
    // and drive the results branch.
    val searchResults = PreviewTestData.entryList.map { InternalChatFeedEntry.ComposedEntryModel(it) }
    SMITheme {
        SearchPanel(
            inactiveSearchContent = { MessageListMenu() },
            recentQueries = listOf(),
            searchQuery = "test query",
            searchResults = searchResults,
            onQueryChanged = {},
            onRemoveRecentQuery = {},
            onSelectSearchResult = {},
            isActiveByDefault = true,
        )
    }
}

@ExperimentalMaterial3Api
@ExcludeFromJacocoGeneratedReport
@Preview
@Composable
private fun SearchPanelActiveRecentsPreview() {
    // This yields "Recent 0", "Recent 1" and "Recent 2". With the blank query and an active panel,
    // the recent-queries list is shown.
    val recentQueries = List(3) { "Recent $it" }
    SMITheme {
        SearchPanel(
            inactiveSearchContent = { MessageListMenu() },
            recentQueries = recentQueries,
            searchQuery = "",
            searchResults = listOf(),
            onQueryChanged = {},
            onRemoveRecentQuery = {},
            onSelectSearchResult = {},
            isActiveByDefault = true,
        )
    }
}
