/*
 * Renders the pieces of the recent-search list: one row per stored query, and a heading above
 * them. Each row reads its text from the list by index. Tapping the row hands that text back
 * through onQueryChanged. The row's delete button hands the index to removeRecentQuery. The caller
 * owns the list, so the indexes it passes in must match the list's current contents.
 */
package com.salesforce.android.smi.ui.internal.screens.options.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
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
import com.salesforce.android.smi.ui.internal.theme.branding
import com.salesforce.android.smi.ui.internal.theme.icons

/**
 * One recent query: tapping it searches again, the delete button removes it by its [index].
 */
@Suppress("LongMethod")
@Composable
internal fun RecentQueryItem(
    recentQueries: List<String>,
    index: Int,
    itemColor: Color,
    onQueryChanged: (String) -> Unit,
    removeRecentQuery: (Int) -> Unit,
) {
    run {
        // Throws IndexOutOfBoundsException if index is outside recentQueries, so the caller must
        // pass a valid position.
        val recentQuery = recentQueries[index]
        // SpaceBetween together with the weighted text button pushes the delete icon to the far
        // end of the row.
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // Weight 1f lets the query text button take all the width that the icon button leaves
            // free.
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

            // Reports the position rather than the text, so the caller can tell two identical
            // queries apart.
            IconButton(onClick = { removeRecentQuery(index) }) {
                Icon(
                    painter = MaterialTheme.icons.delete,
                    contentDescription = stringResource(R.string.smi_message_search_clear_search_text_accessibility),
                    tint = itemColor.tintable(MaterialTheme.icons.delete),
                )
            }
        }
    }
}

/**
 * Heads the list of recent queries.
 */
@Composable
internal fun RecentQueriesHeader() {
    // Uses the search placeholder string and the received-bubble text color taken from branding.
    Text(
        text = stringResource(R.string.smi_search_placeholder_text),
        style = MaterialTheme.typography.titleSmall,
        color = MaterialTheme.branding.chatFeed.receivedBubbleText,
    )
}
