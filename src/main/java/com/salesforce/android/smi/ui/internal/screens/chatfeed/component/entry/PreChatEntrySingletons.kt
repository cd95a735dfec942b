/*
 * Holds two composable lambdas for the pre-chat entry: one draws the submission card title text,
 * and the other calls PreChatBubbleEntry with no arguments.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry

import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.theme.branding

object ComposableSingletonsPreChatEntry {

    /**
     * The title is capped at 125 dp wide, coloured with the branding's sent-bubble text colour,
     * and set in the bodyMedium type style.
     */
    internal val lambda1: @Composable () -> Unit = {
        Text(
            stringResource(R.string.smi_pre_chat_submission_card_title),
            Modifier.widthIn(max = 125.dp),
            MaterialTheme.branding.chatFeed.sentBubbleText,
            style = MaterialTheme.typography.bodyMedium,
        )
    }

    internal val lambda2: @Composable () -> Unit = {
        PreChatBubbleEntry()
    }
}
