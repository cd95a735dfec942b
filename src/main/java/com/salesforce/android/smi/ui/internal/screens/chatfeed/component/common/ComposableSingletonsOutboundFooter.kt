/*
 * Holds composable lambdas that render OutboundFooter once for each status used here: Sending,
 * Sent, Delivered, Read and Error. Each one is stamped with the current time when the lambda runs.
 * Only the last lambda passes an error object, so the Error status appears both without and with
 * an attached NetworkError.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common

import androidx.compose.runtime.Composable

import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.NetworkError

import java.util.Date

internal val outboundFooterLambda1: @Composable () -> Unit = {
    OutboundFooter(
        ConversationEntryStatus.Sending,
        Date().time,
        null
    )
}

internal val outboundFooterLambda2: @Composable () -> Unit = {
    OutboundFooter(ConversationEntryStatus.Sent, Date().time, null)
}

internal val outboundFooterLambda3: @Composable () -> Unit = {
    OutboundFooter(
        ConversationEntryStatus.Delivered,
        Date().time,
        null
    )
}

internal val outboundFooterLambda4: @Composable () -> Unit = {
    OutboundFooter(ConversationEntryStatus.Read, Date().time, null)
}

internal val outboundFooterLambda5: @Composable () -> Unit = {
    OutboundFooter(ConversationEntryStatus.Error, Date().time, null)
}

/**
 * Pairs the Error status with a FileSizeLimitError built from the literal arguments shown, where
 * outboundFooterLambda5 passes null.
 */
internal val outboundFooterLambda6: @Composable () -> Unit = {
    OutboundFooter(
        ConversationEntryStatus.Error,
        Date().time,
        error = NetworkError.FileSizeLimitError(
            5,
            "test"
        )
    )
}
