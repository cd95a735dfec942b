/*
 * Builds sample conversation entries for composable previews. Every entry goes through
 * payloadEntry, which wraps a payload in a CoreConversationEntry with the shared conversation id
 * and a sender taken from participants. The other helpers only choose the payload and the sender.
 * The vals are created when the object initialises, in declaration order, so anything they call on
 * must be declared above them.
 */
package com.salesforce.android.smi.ui.internal.common.preview

import android.text.SpannableString
import androidx.paging.PagingData
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.CoreConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.RoutingType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.EstimatedWaitTime
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingFailureType
import com.salesforce.android.smi.network.data.domain.participant.CoreParticipant
import com.salesforce.android.smi.network.data.domain.participant.Participant
import com.salesforce.android.smi.network.data.domain.prechat.PreChatFieldType
import com.salesforce.android.smi.network.data.domain.prechat.PreChatLabels
import com.salesforce.android.smi.network.data.domain.prechat.InternalPreChatField
import com.salesforce.android.smi.network.data.domain.prechat.choicelist.ChoiceList
import com.salesforce.android.smi.network.data.domain.prechat.choicelist.ChoiceListValue
import com.salesforce.android.smi.network.data.domain.prechat.choicelist.InternalChoiceListField
import com.salesforce.android.smi.network.data.domain.prechat.termsAndConditions.TermsAndConditions
import com.salesforce.android.smi.ui.ChatFeedEntry
import com.salesforce.android.smi.ui.internal.InternalChatFeedEntry
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Sample conversation data for the composables' previews.
 */
@ExcludeFromJacocoGeneratedReport
internal object PreviewTestData {
    /**
     * All sample entries carry this one id, so they all belong to the same sample conversation.
     */
    private val conversationId: UUID = UUID.fromString("00000000-0000-0000-0000-000000000001")

    /**
     * This is the third message in entryList. It is long enough to wrap over several lines.
     */
    const val longText = "This is a longer message that wraps over several lines, so the preview shows how " +
        "a bubble grows with its text and where the footer sits below it."

    /**
     * Senders are picked by index: 0 is the remote agent, 1 is the remote bot and 2 is the local
     * end user. Reordering this list changes who sends each sample. It must stay above every val
     * built from entries, or it would still be null when those vals initialise.
     */
    val participants: List<Participant> = listOf(
        CoreParticipant("agent", isLocal = false, role = "Agent", displayName = "Alex Agent"),
        CoreParticipant("bot", isLocal = false, role = "Chatbot", displayName = "Help Bot"),
        CoreParticipant("user", isLocal = true, role = "EndUser", displayName = "You"),
    )

    /**
     * The default sender follows isAutomated: index 1 when true, index 0 otherwise. An explicit
     * sender overrides this. The sender's display name is also passed as the entry's last
     * argument.
     */
    fun payloadEntry(
        payload: EntryPayload,
        isAutomated: Boolean = false,
        sender: Participant = if (isAutomated) participants[1] else participants[0],
    ): ConversationEntry = CoreConversationEntry(conversationId, sender, payload, sender.displayName)

    /**
     * With the defaults this gives an outbound message from the local user; isReceived switches
     * the sender to the agent. Each call makes a new random message id.
     */
    fun messageEntry(
        text: String = "Hello, how can I help?",
        isReceived: Boolean = false,
    ): ConversationEntry = payloadEntry(
        EntryPayload.MessagePayload(Message.StaticContentMessage(UUID.randomUUID().toString(), content = StaticContentFormat.TextFormat(text))),
        sender = if (isReceived) participants[0] else participants[2],
    )

    /**
     * A bot message whose text contains a URL when includeUrl is true, and plain text otherwise.
     */
    fun automatedEntry(includeUrl: Boolean = false): ConversationEntry =
        payloadEntry(
            EntryPayload.MessagePayload(Message.StaticContentMessage(UUID.randomUUID().toString(), content = StaticContentFormat.TextFormat(if (includeUrl) "See https://www.example.com for details" else "An automated reply"))),
            isAutomated = true,
        )

    /**
     * A typing-started payload from the given participant, with a new random id on each call.
     */
    fun typingEntry(participant: Participant): ConversationEntry =
        payloadEntry(EntryPayload.TypingStartedIndicatorPayload(UUID.randomUUID().toString()), sender = participant)

    /**
     * A single received message from the agent, with the default text.
     */
    val entry: ConversationEntry = messageEntry(isReceived = true)

    /**
     * The messages come in this order: local, received, then the local long text.
     */
    val entryList: List<ConversationEntry> = listOf(
        messageEntry("Hi, my hearing aid is not playing sound"),
        messageEntry("Let's check the volume first.", isReceived = true),
        messageEntry(longText),
    )

    /**
     * A carousel of three cards. Card n is titled "Item n" with subtitle "Subtitle n", and has one
     * option with id "option" plus n, labelled "Choose".
     */
    val carouselEntry: ConversationEntry = payloadEntry(
        EntryPayload.MessagePayload(
            Message.ChoicesMessage(
                "carousel",
                content = ChoicesFormat.CarouselFormat(
                    List(3) {
                        // Each card holds exactly one option. CarouselEntry turns only a card's
                        // first interaction item into a button.
                        TitleItem.TitleItemWithInteractions(
                            TitleItem.DefaultTitleItem("Item $it", "Subtitle $it"),
                            listOf(OptionItem.TypedOptionItem.TitleOptionItem("option$it", titleItem = TitleItem.DefaultTitleItem("Choose"))),
                        )
                    }
                ),
            )
        )
    )

    /**
     * A required text input capped at 40 characters. formEntry reuses it.
     */
    val input: Input.TextInput = Input.TextInput("input", TitleItem.DefaultTitleItem("Name"), required = true, maximumCharacterCount = 40)

    /**
     * A form with a title, a subtitle and one section holding input. That section has submitForm
     * set to true.
     */
    val formEntry: ConversationEntry = payloadEntry(
        EntryPayload.MessagePayload(
            Message.FormMessage(
                "form",
                content = FormFormat.InputsFormat(
                    TitleItem.DefaultTitleItem("Form"),
                    TitleItem.DefaultTitleItem("Tell us about you"),
                    listOf(InputSection.SingleInputSection(input, submitForm = true)),
                ),
            )
        )
    )

    /**
     * A bot routing result with failure type None and an estimated wait time of 120.
     * isEwtAvailable is set in apply, after the payload is built and before it is wrapped in an
     * entry.
     */
    private fun routingEntry(routingType: RoutingType): ConversationEntry = payloadEntry(
        EntryPayload.RoutingResultPayload(
            UUID.randomUUID().toString(), "record", RoutingFailureType.None, routingType, "", EstimatedWaitTime(true, 120),
        ).apply { isEwtAvailable = true },
        isAutomated = true,
    )

    /**
     * This and the next entry differ only in routing type. Each call makes its own random id.
     */
    val routingResultEntry: ConversationEntry = routingEntry(RoutingType.Initial)
    val routingResultTransferEntry: ConversationEntry = routingEntry(RoutingType.Transfer)

    /**
     * A required text pre-chat field, at order 0 with a maximum length of 40.
     */
    val preChatField = InternalPreChatField("name", 0, PreChatLabels("Name"), PreChatFieldType.Text, required = true, maxLength = 40)

    /**
     * A choice-list field at order 1 with three values, topic0 to topic2. Only the value at index
     * 0 has its boolean flag set to true.
     */
    val choiceListField = InternalChoiceListField(
        "topic", 1, PreChatLabels("Topic"), choiceListId = "topics",
        choiceList = ChoiceList("topics", List(3) { ChoiceListValue(it, "topic$it", "id$it", it == 0, "Topic $it") }),
    )

    /**
     * This is a function, so each call returns a new, unsubmitted, required instance.
     */
    fun getTermsAndConditionsField(): TermsAndConditions =
        TermsAndConditions(required = true, submitted = false, label = "I accept the terms").apply {
            // The spannable text is built from the label after construction, so it matches the
            // label passed above.
            spannableString = SpannableString(label)
        }

    /**
     * Wraps each entry of entryList in a ComposedEntryModel and emits a single static page. Unlike
     * conversationEntriesPagingData, it adds no date breaks.
     */
    val entriesPagingDataFlow: Flow<PagingData<ChatFeedEntry>> =
        flowOf(PagingData.from(entryList.map { InternalChatFeedEntry.ComposedEntryModel(it) }))
}
