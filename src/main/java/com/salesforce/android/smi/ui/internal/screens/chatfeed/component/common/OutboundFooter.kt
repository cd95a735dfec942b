/*
 * Renders the footer under an outbound chat entry: a status icon, a status label, a separator and
 * the formatted send time in one right-aligned row. OutboundFooter first resolves a label and icon
 * from the entry status, and from the NetworkError for error statuses, through statusResources,
 * then passes that pair to FooterIcon and the label FooterText. Color and font weight of each
 * piece are derived from the status by getColor and getStyle, so Error draws in the theme error
 * color and semibold while other statuses use the chat feed timestamp color. The row carries one
 * combined content description in an assertive live region, and the previews render several
 * statuses inside SMITheme.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.NetworkError
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.domain.DateUtils
import com.salesforce.android.smi.ui.internal.common.domain.extensions.tintable
import com.salesforce.android.smi.ui.internal.common.domain.extensions.visible
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import com.salesforce.android.smi.ui.internal.theme.branding
import com.salesforce.android.smi.ui.internal.theme.icons

/** Footer showing the delivery status and time of an outbound entry. */
@Composable
internal fun OutboundFooter(
    status: ConversationEntryStatus,
    timestamp: Long,
    error: NetworkError?,
    showFooter: Boolean = true,
) {
    // The pair's first value is the label, reused for the visible text, the row description and
    // the icon test tag; the second is the icon painter.
    val statusResources = statusResources(status, error)

    // Formatted once so the visible time and the accessibility description show the same string.
    val formattedTimestamp =
        DateUtils.timestampToTimeFormat(timestamp)

    // spacedBy with Alignment.End packs the children against the trailing edge with dp4 gaps, so
    // short footers sit on the right.
    Row(
        horizontalArrangement = Arrangement.spacedBy(SMIDimens.Padding.dp4, Alignment.End),
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .visible(showFooter) { Modifier.height(IntrinsicSize.Max) }
            .semantics {
                // Label and time are joined with " - " so a screen reader speaks the whole footer
                // as one phrase, and Assertive makes status changes interrupt current speech.
                contentDescription = "${statusResources.first} - $formattedTimestamp"
                liveRegion = LiveRegionMode.Assertive
            }
    ) {
        // The icon's own description is null because the row description above already states the
        // label.
        FooterIcon(statusResources, status)

        // Only the label is weighted, with fill = false, so when space runs short it shrinks and
        // wraps while the separator and time keep their full width.
        FooterText(
            text = statusResources.first,
            status = status,
            modifier = Modifier.weight(1.0f, fill = false),
        )
        FooterText(
            text = stringResource(id = R.string.smi_misc_separator),
            status = status,
        )
        FooterText(
            text = formattedTimestamp,
            status = status,
        )
    }
}

@Composable
private fun FooterIcon(
    statusResources: Pair<String, Painter>,
    status: ConversationEntryStatus,
) {
    // Only Error draws a filled circle in the error color behind the icon; PreconditionFailedError
    // shares the error label and icon but keeps the plain modifier.
    val footerIconModifier = if (status == ConversationEntryStatus.Error) {
        Modifier.background(color = status.getColor(), shape = CircleShape)
    } else {
        Modifier
    }
    // On the filled Error circle the icon is tinted with the common foreground color so it
    // contrasts with the background.
    val tintColor = if (status == ConversationEntryStatus.Error) {
        MaterialTheme.branding.common.iconForeground
    } else {
        MaterialTheme.branding.chatFeed.timestamp
    }

    Icon(
        painter = statusResources.second,
        contentDescription = null,
        modifier = footerIconModifier.semantics { testTag = statusResources.first },
        tint = tintColor.tintable(statusResources.second)
    )
}

@Composable
private fun FooterText(modifier: Modifier = Modifier, text: String, status: ConversationEntryStatus) {
    // Color and weight both follow the status, so every text piece of one footer looks the same.
    Text(
        text = text,
        modifier = modifier,
        color = status.getColor(),
        textAlign = TextAlign.Justify,
        style = status.getStyle()
    )
}

@Composable
private fun ConversationEntryStatus.getColor(): Color {
    // Only Error maps to the theme error color; PreconditionFailedError and all delivery statuses
    // use the timestamp color.
    return when (this) {
        ConversationEntryStatus.Error -> MaterialTheme.colorScheme.error
        else -> MaterialTheme.branding.chatFeed.timestamp
    }
}

@Composable
private fun ConversationEntryStatus.getStyle(): TextStyle {
    // Copies bodySmall and changes only the weight, so size and line height follow the theme.
    return MaterialTheme.typography.bodySmall.copy(
        fontWeight = if (this == ConversationEntryStatus.Error) {
            FontWeight.SemiBold
        } else {
            FontWeight.Normal
        }
    )
}

@Composable
private fun statusResources(status: ConversationEntryStatus, error: NetworkError?): Pair<String, Painter> {
    // Both error statuses resolve through errorResources even when error is null; Delivered reuses
    // the Sent icon and differs only in its label.
    return when (status) {
        ConversationEntryStatus.Error,
        ConversationEntryStatus.PreconditionFailedError,
        -> error.errorResources
        ConversationEntryStatus.Sending -> Pair(
            stringResource(id = R.string.smi_delivery_status_sending),
            MaterialTheme.icons.statusSending
        )
        ConversationEntryStatus.Sent -> Pair(
            stringResource(id = R.string.smi_delivery_status_sent),
            MaterialTheme.icons.statusSent
        )
        ConversationEntryStatus.Delivered -> Pair(
            stringResource(id = R.string.smi_delivery_status_delivered),
            MaterialTheme.icons.statusSent
        )
        ConversationEntryStatus.Read -> Pair(
            stringResource(id = R.string.smi_delivery_status_read),
            MaterialTheme.icons.statusRead
        )
    }
}

/**
 * Declared on a nullable receiver so a missing error falls through to the else branch and shows
 * the generic delivery error text.
 */
private val NetworkError?.errorResources: Pair<String, Painter>
    @Composable
    get() {
        // For FileSizeLimitError the limit and the megabyte unit string are joined into one format
        // argument; a limit of 100 becomes "100" followed by the unit text.
        val errorText = when (this) {
            is NetworkError.FileSizeLimitError -> stringResource(
                id = R.string.smi_file_size_exceeded,
                formatArgs = arrayOf("${this.fileSizeLimit}${stringResource(id = R.string.smi_file_size_megabyte)}")
            )
            is NetworkError.PreconditionFailedError -> stringResource(id = R.string.smi_delivery_status_error_unsupportedMediaType)
            is NetworkError.UnsupportedFileTypeError -> stringResource(id = R.string.smi_file_format_unsupported)
            is NetworkError.ExpectationFailedError -> stringResource(id = R.string.smi_delivery_status_error_additional_information_required)
            else -> stringResource(id = R.string.smi_delivery_status_error)
        }
        // Every error kind uses the same failed icon; only the label differs.
        return Pair(
            errorText,
            MaterialTheme.icons.statusFailed
        )
    }

/**
 * The previews pass a fixed timestamp so the rendered time is the same on each run.
 */
@Preview
@ExcludeFromJacocoGeneratedReport
@Composable
private fun OutboundFooterSendingPreview() {
    SMITheme {
        OutboundFooter(
            status = ConversationEntryStatus.Sending,
            timestamp = 1_657_218_527_179,
            error = null,
            showFooter = true
        )
    }
}

@Preview
@ExcludeFromJacocoGeneratedReport
@Composable
private fun OutboundFooterSentPreview() {
    SMITheme {
        OutboundFooter(
            status = ConversationEntryStatus.Sent,
            timestamp = 1_657_218_527_179,
            error = null,
            showFooter = true
        )
    }
}

@Preview
@ExcludeFromJacocoGeneratedReport
@Composable
private fun OutboundFooterDeliveredPreview() {
    SMITheme {
        OutboundFooter(
            status = ConversationEntryStatus.Delivered,
            timestamp = 1_657_218_527_179,
            error = null,
            showFooter = true
        )
    }
}

@Preview
@ExcludeFromJacocoGeneratedReport
@Composable
private fun OutboundFooterReadPreview() {
    SMITheme {
        OutboundFooter(
            status = ConversationEntryStatus.Read,
            timestamp = 1_657_218_527_179,
            error = null,
            showFooter = true
        )
    }
}

/**
 * UnrecoverableNetworkError matches no specific branch and so previews the generic error text.
 */
@Preview
@ExcludeFromJacocoGeneratedReport
@Composable
private fun OutboundFooterErrorPreview() {
    SMITheme {
        OutboundFooter(
            status = ConversationEntryStatus.Error,
            timestamp = 1_657_218_527_179,
            error = NetworkError.UnrecoverableNetworkError,
            showFooter = true
        )
    }
}

@Preview
@ExcludeFromJacocoGeneratedReport
@Composable
private fun OutboundFooterErrorSizePreview() {
    SMITheme {
        OutboundFooter(
            status = ConversationEntryStatus.Error,
            timestamp = 1_657_218_527_179,
            error = NetworkError.FileSizeLimitError(fileSizeLimit = 100, errorMessage = "File size error"),
            showFooter = true
        )
    }
}
