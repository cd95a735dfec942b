/*
 * Holds shared composable lambdas for the chat input area: a padded start-conversation label and
 * ChatFeedInputBar set up in several fixed ways. Each bar is wrapped in a Column, its mid-session
 * pre-chat flags are both false, and its callbacks do nothing. The setups differ only in
 * attachmentButtonEnabled and in one use of ChatFeedInputBarPlaceholder.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.input

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.theme.SMIDimens

@Suppress("ktlint")
public object ComposableSingletonsChatFeedInputBar {
    /**
     * The RowScope receiver means this can only run as content inside a row scope. The text is
     * looked up from resources at composition, so it follows the current locale, with 8dp padding
     * and titleMedium style.
     */
    internal val `lambda-1`: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.smi_chat_start_conversation),
            modifier = Modifier.padding(SMIDimens.Padding.dp8),
            style = MaterialTheme.typography.titleMedium
        )
    }

    internal val `lambda-2`: @Composable () -> Unit = {
        Column {
            ChatFeedInputBar(
                isMidSessionPreChatRequired = false,
                isMidSessionPreChatSubmitted = false,
                attachmentButtonEnabled = false,
                onSend = { _, _ -> },
                onMidSessionStart = { },
                sendTypingEvent = { },
            )
        }
    }

    /**
     * This matches lambda-2 argument for argument, so changing one setup does not change the
     * other.
     */
    internal val `lambda-3`: @Composable () -> Unit = {
        Column {
            ChatFeedInputBar(
                isMidSessionPreChatRequired = false,
                isMidSessionPreChatSubmitted = false,
                attachmentButtonEnabled = false,
                onSend = { _, _ -> },
                onMidSessionStart = { },
                sendTypingEvent = { },
            )
        }
    }

    /**
     * This differs from lambda-2 and lambda-3 only in that attachments are enabled.
     */
    internal val `lambda-4`: @Composable () -> Unit = {
        Column {
            ChatFeedInputBar(
                isMidSessionPreChatRequired = false,
                isMidSessionPreChatSubmitted = false,
                attachmentButtonEnabled = true,
                onSend = { _, _ -> },
                onMidSessionStart = { },
                sendTypingEvent = { },
            )
        }
    }

    /**
     * This shows the placeholder in place of the live bar, with attachments enabled and no
     * callbacks to supply.
     */
    internal val `lambda-5`: @Composable () -> Unit = {
        Column {
            ChatFeedInputBarPlaceholder(attachmentButtonEnabled = true)
        }
    }
}
