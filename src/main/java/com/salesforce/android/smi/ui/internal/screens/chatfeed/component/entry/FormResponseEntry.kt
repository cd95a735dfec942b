/*
 * Draws the outgoing chat bubble that reports how a form submission stands. Each public
 * FormResponseEntry overload reduces its input, either a conversation entry status or a form
 * result, to one FormResponseState. It then passes that state and the highlight flag to
 * FormResponseBubble. The bubble chooses both its label and its leading spinner or icon from that
 * single state, so the two cannot disagree. The previews call the bubble directly with fixed
 * states inside SMITheme.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormResult
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.domain.extensions.tintable
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common.MessageBubble
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import com.salesforce.android.smi.ui.internal.theme.branding
import com.salesforce.android.smi.ui.internal.theme.icons

@Composable
fun FormResponseEntry(
    isHighlighted: Boolean,
    status: ConversationEntryStatus,
) {
    // Only Error is picked out here; every other status shows Loading, so the Submitted state can
    // only be reached through the FormResult overload.
    val formResponseState = when (status) {
        ConversationEntryStatus.Error -> FormResponseState.Error
        else -> FormResponseState.Loading
    }

    FormResponseBubble(isHighlighted, formResponseState)
}

@Composable
fun FormResponseEntry(
    isHighlighted: Boolean,
    formResult: FormResult,
) {
    // There is no else branch, so this value-producing when must cover every FormResult case, and
    // a new case will not compile until it is mapped here.
    val formResponseState = when (formResult) {
        is FormResult.FormErrorResult -> FormResponseState.Error
        is FormResult.FormRecordsResult -> FormResponseState.Submitted
    }

    FormResponseBubble(isHighlighted, formResponseState)
}

@Composable
@Suppress("CyclomaticComplexMethod")
private fun FormResponseBubble(
    isHighlighted: Boolean,
    formResponseState: FormResponseState,
) {
    // This string is both the visible text and the only description of the state, since the
    // leading icon has no content description of its own.
    val messageContentDescription = when (formResponseState) {
        FormResponseState.Loading -> stringResource(R.string.smi_form_message_result_submitting)
        FormResponseState.Error -> stringResource(R.string.smi_form_message_result_error)
        FormResponseState.Submitted -> stringResource(R.string.smi_form_message_result_success)
    }

    // isLocal is always true, so every form response is drawn as a bubble from the local side,
    // whatever its state.
    MessageBubble(
        isLocal = true,
        highlight = isHighlighted,
        leadingContent = {
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(start = SMIDimens.Padding.dp12),
                contentAlignment = Alignment.Center,
            ) {
                when (formResponseState) {
                    FormResponseState.Error -> {
                        // Error overrides the default iconForeground tint with the branded error
                        // colour, while Submitted keeps the default.
                        FormResponseIcon(
                            icon = MaterialTheme.icons.error,
                            tint = MaterialTheme.branding.common.iconError,
                        )
                    }
                    FormResponseState.Loading -> {
                        // The spinner is sized 24, the same as FormResponseIcon, so swapping from
                        // spinner to icon keeps the leading area the same size.
                        CircularProgressIndicator(
                            color = MaterialTheme.branding.chatFeed.sentBubbleText,
                            modifier = Modifier.size(SMIDimens.Icon.dp24),
                            trackColor = MaterialTheme.branding.form.formProgressBarForeground,
                        )
                    }
                    FormResponseState.Submitted -> {
                        FormResponseIcon(
                            icon = MaterialTheme.icons.form,
                        )
                    }
                }
            }
        },
    ) {
        // The text shares sentBubbleText with the spinner colour, so a loading bubble uses one
        // colour throughout.
        Text(
            text = messageContentDescription,
            color = MaterialTheme.branding.chatFeed.sentBubbleText,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

@Composable
@ExcludeFromJacocoGeneratedReport
@Preview
private fun FormResponseEntryLoadingPreview() {
    SMITheme {
        // The previews skip both overloads and render one state each, never highlighted.
        FormResponseBubble(false, FormResponseState.Loading)
    }
}

@Composable
@ExcludeFromJacocoGeneratedReport
@Preview
private fun FormResponseEntryErrorPreview() {
    SMITheme {
        FormResponseBubble(false, FormResponseState.Error)
    }
}

@Composable
@ExcludeFromJacocoGeneratedReport
@Preview
private fun FormResponseEntryResultSuccessPreview() {
    SMITheme {
        FormResponseBubble(false, FormResponseState.Submitted)
    }
}

@Composable
@ExcludeFromJacocoGeneratedReport
@Preview
private fun FormResponseEntryResultErrorPreview() {
    SMITheme {
        // This renders the same Error state as the earlier error preview.
        FormResponseBubble(false, FormResponseState.Error)
    }
}

/**
 * The tint defaults to iconForeground unless the caller passes another colour.
 */
@Composable
private fun FormResponseIcon(
    icon: Painter,
    tint: Color = MaterialTheme.branding.common.iconForeground,
) {
    // The content description is null because the Text beside the icon already states the result,
    // and the tint goes through tintable with the painter before use.
    Icon(
        painter = icon,
        contentDescription = null,
        modifier = Modifier.size(SMIDimens.Icon.dp24),
        tint = tint.tintable(icon),
    )
}
