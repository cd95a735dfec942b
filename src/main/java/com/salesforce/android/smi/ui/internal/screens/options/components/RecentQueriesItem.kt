package com.salesforce.android.smi.ui.internal.screens.options.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.domain.extensions.tintable
import com.salesforce.android.smi.ui.internal.theme.icons

/**
 * Class to hold the recent query item projection
 */
private class RecentQueriesItem(
    private val recentQueries: List<String>,
    private val itemColor: Color,
    private val onQueryChanged: (String) -> Unit,
    private val removeRecentQuery: (Int) -> Unit,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Suppress("LongMethod")
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // The index must lie within recentQueries, or this lookup throws, so the item count given
        // to the list has to match this list's size.
        val recentQuery = recentQueries[index]
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // Weight 1 gives the query text the row's spare width, so the delete button keeps its
            // own size at the end.
            TextButton(
                onClick = {
                    onQueryChanged(recentQuery)
                },
                modifier = Modifier.weight(1f),
                colors = ButtonDefaults.textButtonColors(contentColor = itemColor),
            ) {
                Text(
                    text = recentQuery,
                    modifier = Modifier.weight(1f),
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }

            // Removal is by position, not by text, so two equal queries are still told apart by
            // their index.
            IconButton(onClick = { removeRecentQuery(index) }) {
                Icon(
                    painter = MaterialTheme.icons.delete,
                    contentDescription = stringResource(R.string.smi_message_search_clear_search_text_accessibility),
                    tint = tintable(itemColor, MaterialTheme.icons.delete),
                )
            }
        }
    }
}
