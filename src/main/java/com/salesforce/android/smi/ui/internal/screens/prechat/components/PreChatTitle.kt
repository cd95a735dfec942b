/*
 * Renders the pre-chat screen's heading as a full-width, centered title in the large title style,
 * taking its text from the view mode and its color from the branding's pre-chat text color.
 */
package com.salesforce.android.smi.ui.internal.screens.prechat.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import com.salesforce.android.smi.ui.internal.screens.prechat.PreChatViewMode
import com.salesforce.android.smi.ui.internal.screens.prechat.util.mapToString
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.branding

@Composable
internal fun PreChatTitle(viewMode: PreChatViewMode) {
    // The text depends only on viewMode, so a change of mode gives a new heading when this
    // recomposes.
    Text(
        text = viewMode.mapToString(),
        modifier = Modifier
            .fillMaxWidth()
            .padding(SMIDimens.Padding.dp12),
        color = MaterialTheme.branding.preChat.prechatText,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.titleLarge
    )
}
