package com.salesforce.android.smi.ui.internal.screens.chatfeed.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.tooling.preview.Preview
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.ParticipantChangedOperation
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.entries.ParticipantChangedEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat
import com.salesforce.android.smi.network.data.domain.participant.CoreParticipant
import com.salesforce.android.smi.ui.internal.InternalChatFeedEntry
import com.salesforce.android.smi.ui.internal.common.domain.extensions.messageContent
import com.salesforce.android.smi.ui.internal.common.domain.extensions.getRoleType
import com.salesforce.android.smi.ui.internal.common.domain.extensions.text
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.common.preview.PreviewTestData
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry.ParticipantChangedEntry
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry.SystemMessageRoutingResultEntry
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry.SystemMessageTextEntry
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry.SystemMessageWebViewEntry
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.SMITheme

/**
 * A composable container for an automated chat feed entry.
 *
 * This composable renders an automated entry, such as a system message,
 * within a row. It handles announcing the entry's content for accessibility
 * and delegates the rendering of the specific entry type to the [RenderEntryType] composable.
 *
 * @param entry The automated chat feed entry to display.
 * @param openToEntryId The ID of the entry that should be visually highlighted.
 * @param openUrl A callback function invoked with the URL of a web view entry when the entry is clicked.
 */
@Composable
internal fun AutomatedEntryContainer(
    entry: InternalChatFeedEntry.AutomatedEntryModel,
    openToEntryId: String?,
    openUrl: (String) -> Unit,
) {
    val internalView = LocalView.current
    val accessibilityText = entry.text
    // Keyed on the text, so the announcement fires once per distinct text rather than on every
    // recomposition. A null text announces nothing.
    LaunchedEffect(accessibilityText) {
        accessibilityText?.let { internalView.announceForAccessibility(it.primaryText) }
    }

    // The highlight flag only reaches the web view entry. The other entry types ignore it.
    RenderEntryType(
        model = entry,
        highlight = openToEntryId == entry.entryId,
        container = { content ->
            val interactionSource = remember { MutableInteractionSource() }
            val onClick = remember(entry, openUrl) { { entryClickAction(entry, openUrl) } }
            Row(
                modifier =
                Modifier
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = onClick,
                    )
                    .fillMaxWidth()
                    .padding(vertical = SMIDimens.Padding.dp8),
                horizontalArrangement = Arrangement.spacedBy(SMIDimens.Padding.dp8),
                verticalAlignment = Alignment.Bottom,
            ) {
                content()
            }
        },
    )
}

/**
 * A composable that renders the details of an automated chat entry based on its payload and content format.
 * It supports various entry types including messages, participant changes, and routing results.
 *
 * @param model The [InternalChatFeedEntry.AutomatedEntryModel] containing the data to render.
 * @param highlight A boolean indicating if the item should be highlighted.
 * @param container An optional composable lambda to wrap the rendered entry, providing a custom layout or styling.
 */
@Suppress("MagicNumber")
@Composable
private fun RenderEntryType(
    model: InternalChatFeedEntry.AutomatedEntryModel,
    highlight: Boolean,
    container: @Composable (@Composable () -> Unit) -> Unit = { content -> content() },
) {
    // Payload types not listed here fall through to the empty else branch and emit nothing, not
    // even a container.
    when (val payload = model.payload) {
        is EntryPayload.MessagePayload -> {
            // Message formats other than text and web view render nothing and get no container.
            when (val formattedContent = model.messageContent) {
                is StaticContentFormat.TextFormat -> {
                    container {
                        SystemMessageTextEntry(formattedContent.text)
                    }
                }

                is StaticContentFormat.WebViewFormat -> {
                    // A web view whose address cannot be formatted has nothing to open.
                    formattedContent.templatedWebView.formattedUrl?.let { url ->
                        container {
                            SystemMessageWebViewEntry(
                                highlight = highlight,
                                title = formattedContent.templatedWebView.title,
                                url = url,
                            )
                        }
                    }
                }
                else -> {}
            }
        }
        is EntryPayload.UnknownEntryPayload -> {
            // The container is still invoked here, unlike the trailing else branches. An unknown
            // payload therefore produces an empty padded clickable row instead of no row at all.
            container {
                // Nothing is rendered for unknown payloads.
            }
        }
        is EntryPayload.ParticipantChangedPayload -> {
            // Participants with a blank display name are dropped. If every name is blank, nothing
            // is rendered, not even the Column. In the multi preview, the Router entry with "" is
            // skipped, so three rows appear.
            payload.entries.filterNot { it.displayName.isBlank() }.ifEmpty { null }?.let { entries ->
                Column {
                    // Each participant gets its own container call, so each becomes a separate
                    // full-width clickable row with its own interaction source.
                    entries.forEach { entry ->
                        container {
                            ParticipantChangedEntry(
                                timestamp = model.timestamp,
                                name = entry.displayName,
                                roleType = entry.participant.getRoleType(),
                                operation = entry.operation,
                            )
                        }
                    }
                }
            }
        }
        is EntryPayload.RoutingResultPayload -> {
            // A routing result is shown only when the entry yields text. With null text, no row is
            // emitted.
            model.text?.let { formattedResult ->
                container {
                    SystemMessageRoutingResultEntry(
                        stringResource = formattedResult,
                        failureType = payload.failureType,
                    )
                }
            }
        }
        else -> {}
    }
}

/**
 * Defines the action to be taken when an automated message entry is clicked.
 * If the entry is a web view message, this function invokes the [openUrl] callback with the message's formatted URL.
 *
 * @param entry The [InternalChatFeedEntry.AutomatedEntryModel] that was clicked.
 * @param openUrl A callback function to handle opening a URL, typically used for web view messages.
 */
internal fun entryClickAction(
    entry: InternalChatFeedEntry.AutomatedEntryModel,
    openUrl: (String) -> Unit,
) {
    // Only a message payload whose content is WebViewFormat triggers anything. Every other row is
    // clickable but does nothing when clicked.
    when (entry.payload) {
        is EntryPayload.MessagePayload -> {
            val messageContent = entry.messageContent
            when (messageContent) {
                is StaticContentFormat.WebViewFormat -> {
                    // A null formattedUrl skips the callback. Otherwise openUrl receives the URL's
                    // string form.
                    messageContent.templatedWebView.formattedUrl?.let { openUrl(it.toString()) }
                }

                else -> { /* Open Nothing */ }
            }
        }

        else -> { /* Open Nothing */ }
    }
}

@ExcludeFromJacocoGeneratedReport
@Preview
@Composable
private fun AutomatedEntryContainerPreview() {
    SMITheme {
        AutomatedEntryContainer(
            entry = InternalChatFeedEntry.AutomatedEntryModel(
                PreviewTestData.automatedEntry(includeUrl = true),
            ),
            openToEntryId = null,
            openUrl = { },
        )
    }
}

@ExcludeFromJacocoGeneratedReport
@Preview
@Composable
private fun AutomatedEntryContainerParticipantChangedPreview() {
    val entry = PreviewTestData.payloadEntry(
        isAutomated = true,
        payload = EntryPayload.ParticipantChangedPayload(
            "id",
            listOf(
                ParticipantChangedEntry(
                    CoreParticipant("subject", false, role = "Agent"),
                    ParticipantChangedOperation.Add,
                    "agent name",
                ),
            ),
        ),
    )

    SMITheme {
        AutomatedEntryContainer(
            entry = InternalChatFeedEntry.AutomatedEntryModel(entry),
            openToEntryId = null,
            openUrl = { },
        )
    }
}

@ExcludeFromJacocoGeneratedReport
@Preview
@Composable
private fun AutomatedEntryContainerParticipantChangedMultiPreview() {
    val entry = PreviewTestData.payloadEntry(
        isAutomated = true,
        payload = EntryPayload.ParticipantChangedPayload(
            "id",
            listOf(
                ParticipantChangedEntry(
                    CoreParticipant("subject", false, role = "Agent"),
                    ParticipantChangedOperation.Remove,
                    "agent name",
                ),
                ParticipantChangedEntry(
                    CoreParticipant("subject", false, role = "Agent"),
                    ParticipantChangedOperation.Add,
                    "agent2 name",
                ),
                ParticipantChangedEntry(
                    CoreParticipant("subject", false, role = "Router"),
                    ParticipantChangedOperation.Add,
                    "",
                ),
                ParticipantChangedEntry(
                    CoreParticipant("subject", false, role = "Foo"),
                    ParticipantChangedOperation.Add,
                    "foo name",
                ),
            ),
        ),
    )

    SMITheme {
        AutomatedEntryContainer(
            entry = InternalChatFeedEntry.AutomatedEntryModel(entry),
            openToEntryId = null,
            openUrl = { },
        )
    }
}
