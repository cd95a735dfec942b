/*
 * Checks that conversations, participants, pre-chat fields and entries saved through
 * ConversationRepositoryDao and ConversationEntryRepositoryDao come back from CoreDatabase as they
 * went in, running under Robolectric. setUp opens the database and builds the entries DAO on top
 * of the conversations DAO, and tearDown closes the database and destroys its instance. Each test
 * saves its conversation before any entry. Entries come from the entry helper, which stamps each
 * one with a rising time from clock. roundTrip saves an entry, reads it back by id and returns its
 * payload for the test's asserts. The other tests cover which status updates are accepted,
 * replacement of pre-chat fields on a second save, and what is left stored when the block passed
 * to save or updateStatus throws.
 */
package com.salesforce.android.smi.core.internal.data

import androidx.test.core.app.ApplicationProvider
import com.salesforce.android.smi.core.Configuration
import com.salesforce.android.smi.core.internal.data.local.CoreDatabase
import com.salesforce.android.smi.core.internal.data.local.dao.domain.ConversationEntryRepositoryDao
import com.salesforce.android.smi.core.internal.data.local.dao.domain.ConversationRepositoryDao
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.CoreConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.RoutingType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.ParticipantChangedOperation
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.entries.ParticipantChangedEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputValue
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormResult
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.RecordResult
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.value.Value
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.richLink.LinkItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.EstimatedWaitTime
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingFailureType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingWorkType
import com.salesforce.android.smi.network.data.domain.participant.CoreParticipant
import com.salesforce.android.smi.network.data.domain.participant.ParticipantClientMenu
import com.salesforce.android.smi.network.data.domain.prechat.InternalPreChatField
import com.salesforce.android.smi.network.data.domain.prechat.PreChatFieldType
import com.salesforce.android.smi.network.data.domain.prechat.PreChatLabels
import com.salesforce.android.smi.network.data.domain.prechat.choicelist.ChoiceList
import com.salesforce.android.smi.network.data.domain.prechat.choicelist.ChoiceListValue
import com.salesforce.android.smi.network.data.domain.prechat.choicelist.InternalChoiceListField
import com.salesforce.android.smi.network.data.domain.webview.TemplatedWebView
import com.salesforce.android.smi.network.internal.data.domain.webview.MutableTemplatedWebView
import java.net.URI
import java.net.URL
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The chat's storage as the app opens it (CoreDatabase through its key path): what the repository
 * layer saves is what it reads back.
 */
@RunWith(RobolectricTestRunner::class)
class ChatStorageTest {
    /**
     * Minimal Configuration for ConversationRepositoryDao.create; no test below asserts anything
     * about its three values.
     */
    private val config = object : Configuration {
        override val serviceAPI = URL("http://127.0.0.1:1")
        override val organizationId = "org"
        override val developerName = "deployment"
    }
    /**
     * Assigned in setUp before every test and closed in tearDown, so it is never shared between
     * tests.
     */
    private lateinit var db: CoreDatabase
    private lateinit var conversations: ConversationRepositoryDao
    /**
     * Assigned in setUp from ConversationEntryRepositoryDao.create, which takes the conversations
     * DAO as well as the database.
     */
    private lateinit var entries: ConversationEntryRepositoryDao
    /**
     * JUnit 4 builds a new instance of the class for each test, so every test works under its own
     * random conversation id.
     */
    private val conversationId = UUID.randomUUID()
    /**
     * The only participant marked isLocal, with role EndUser; roundTrip is given it for messages
     * the user sends.
     */
    private val user = CoreParticipant("user-1", isLocal = true, role = "EndUser", displayName = "Me")
    /**
     * Default sender of entry and roundTrip; its subject "agent-1" is what the conversation's
     * activeParticipants assert expects.
     */
    private val agent = CoreParticipant("agent-1", role = "Agent", displayName = "Ann")
    /**
     * Source of entry timestamps; entry pre-increments it, so a test's first entry gets 1001 and
     * its second 1002, and no two entries in a test share a timestamp.
     */
    private var clock = 1_000L

    @Before
    fun setUp() {
        // Taken from the application context that Robolectric provides; tearDown pairs it with
        // close and destroyInstance.
        db = CoreDatabase.getInstance(ApplicationProvider.getApplicationContext())
        conversations = ConversationRepositoryDao.create(config, db)
        // Entry saves go through this DAO, which is handed the conversations DAO, so each test
        // saves its conversation first.
        entries = ConversationEntryRepositoryDao.create(db, conversations)
    }

    @After
    fun tearDown() {
        db.close()
        // Runs after close, so the instance is closed before destroyInstance is called.
        CoreDatabase.destroyInstance()
    }

    /**
     * Builds a CoreConversationEntry for the test's conversation with the agent as default sender
     * and Sent as default status; the sender's displayName becomes the entry's display name and
     * one clock tick serves as both timestamp and transcriptedTimestamp, e.g. 1001 for both on the
     * first call.
     */
    private fun entry(payload: EntryPayload, sender: CoreParticipant = agent, status: ConversationEntryStatus = ConversationEntryStatus.Sent) =
        (++clock).let { ts ->
            CoreConversationEntry(conversationId, sender, payload, sender.displayName, status = status, timestamp = ts, transcriptedTimestamp = ts)
        }

    /**
     * Wraps a StaticContentFormat in a StaticContentMessage with the given id, inside a
     * MessagePayload.
     */
    private fun message(id: String, content: StaticContentFormat) = EntryPayload.MessagePayload(Message.StaticContentMessage(id, content = content))

    /**
     * Builds a TitleOptionItem whose title is a DefaultTitleItem; the choices, carousel and form
     * cases read the id back as optionId.
     */
    private fun option(id: String, title: String) = OptionItem.TypedOptionItem.TitleOptionItem(id, titleItem = TitleItem.DefaultTitleItem(title))

    /**
     * Saves a fresh entry and reads it back by its id; besides the payload it checks that the
     * sender's subject and the timestamp survived, and it returns only the payload, so each caller
     * asserts the content it cares about.
     */
    private fun roundTrip(payload: EntryPayload, sender: CoreParticipant = agent): EntryPayload = runBlocking {
        val saved = entry(payload, sender)
        // save must return the id of the entry it was given.
        assertEquals(saved.entryId, entries.save(saved))
        // The cast fails with ClassCastException if read returns a different ConversationEntry
        // type.
        val read = entries.read(saved.entryId) as CoreConversationEntry
        assertEquals(saved.sender.subject, read.sender.subject)
        assertEquals(saved.timestamp, read.timestamp)
        read.payload
    }

    /**
     * Only valid for MessagePayload; any other payload throws ClassCastException here, so the
     * non-message cases compare the whole payload instead.
     */
    private fun content(payload: EntryPayload) = (payload as EntryPayload.MessagePayload).abstractMessage.content

    /**
     * One entry of each payload kind is round-tripped in turn, and then the conversation and the
     * stored entry count are checked.
     */
    @Test
    fun conversationWithParticipantsAndEntriesOfEachKindReadsBackAsSaved() = runBlocking {
        // Travels only inside the agent's ParticipantChanged entry below; the final asserts expect
        // it on the agent's clientMenu when the conversation is read back.
        val menu = ParticipantClientMenu(listOf(OptionItem.TypedOptionItem.ParticipantClientMenuOptionItem("m1", null, "Talk to sales")))
        // Both participants are saved, but only the agent is expected among activeParticipants at
        // the end.
        conversations.save(conversationId, listOf(user, agent))

        // TextFormat is compared by equality, and this message is the only one sent by the user
        // before the replies.
        assertEquals(StaticContentFormat.TextFormat("hello"), content(roundTrip(message("t1", StaticContentFormat.TextFormat("hello")), user)))

        val pdf = FileAsset.PdfAsset(id = "f1", name = "doc.pdf", url = "http://h/doc.pdf")
        // The cast to AttachmentsFormat checks that the concrete subtype came back, not only its
        // fields.
        val attachments = content(roundTrip(message("a1", StaticContentFormat.AttachmentsFormat(listOf(pdf), "see")))) as StaticContentFormat.AttachmentsFormat
        assertEquals("see", attachments.text)
        // The mime type is expected to be PdfMimeType.PDF's value after the read, and the list
        // pairs it with the id "f1".
        assertEquals(listOf("f1" to FileAsset.PdfAsset.PdfMimeType.PDF.value), attachments.attachments.map { it.id to it.mimeType })
        assertTrue(attachments.attachments.single() is FileAsset.PdfAsset)

        val image = FileAsset.ImageAsset.RichLinkImage("img", null, "http://h/i.png", "i.png", "image/png", "pic")
        // The image is a RichLinkImage with description "pic"; the link item is compared by
        // equality and the image by its description.
        val richLink = content(roundTrip(message("r1", StaticContentFormat.RichLinkFormat(image, LinkItem("http://h", TitleItem.TitleLinkItem("Home")), "link")))) as StaticContentFormat.RichLinkFormat
        assertEquals(LinkItem("http://h", TitleItem.TitleLinkItem("Home")), richLink.linkItem)
        assertEquals("pic", richLink.image.description)

        val web = MutableTemplatedWebView("w", "Order", URL("http://h/orders/{order}"), pathParams = mutableMapOf("order" to "7"), queryParams = mutableMapOf("lang" to "en"))
        val webView = content(roundTrip(message("w1", StaticContentFormat.WebViewFormat(web)))) as StaticContentFormat.WebViewFormat
        assertEquals(URL("http://h/orders/7?lang=en"), webView.templatedWebView.formattedUrl)

        val quick = content(roundTrip(EntryPayload.MessagePayload(Message.ChoicesMessage("q1", content = ChoicesFormat.QuickRepliesFormat(listOf(option("o1", "Yes"), option("o2", "No")), "Sure?")))))
        // Order matters: the options must come back as o1 "Yes" then o2 "No".
        assertEquals(listOf("o1" to "Yes", "o2" to "No"), (quick as ChoicesFormat.QuickRepliesFormat).optionItems.map { (it as OptionItem.TypedOptionItem).let { o -> o.optionId to o.title } })
        assertEquals("Sure?", quick.text)

        // A card with one "buy" interaction; the carousel below also carries an image whose id is
        // "img1".
        val card = TitleItem.TitleItemWithInteractions(TitleItem.DefaultTitleItem("Shoe", "red", "img1"), listOf(option("buy", "Buy")))
        val carouselImage = FileAsset.ImageAsset.CarouselImage("img1", null, "http://h/1.png", "img1", "image/png")
        // Checked after the read: the card's title and subtitle, its interaction ids, and the
        // carousel image ids.
        val carousel = content(roundTrip(EntryPayload.MessagePayload(Message.ChoicesMessage("c1", content = ChoicesFormat.CarouselFormat(listOf(card), listOf(carouselImage)))))) as ChoicesFormat.CarouselFormat
        assertEquals(listOf("Shoe" to "red"), carousel.items.map { it.titleItem.title to it.titleItem.subTitle })
        assertEquals(listOf("buy"), carousel.items.single().interactionItems.map { it.optionId })
        assertEquals(listOf("img1"), carousel.images.map { it.id })

        // Sent by the user; only the selected option id "o2" is checked.
        val reply = content(roundTrip(EntryPayload.MessagePayload(Message.ChoicesResponseMessage("cr1", content = ChoicesResponseFormat.ChoicesResponseSelectionsFormat(listOf(OptionItem.SelectionsOptionItem("o2"))))), user))
        assertEquals(listOf("o2"), (reply as ChoicesResponseFormat.ChoicesResponseSelectionsFormat).selectedOptions.map { it.optionId })

        // Two sections in order, a required text input and then a select input with submitForm
        // set; the asserts check that the section order and the select's option order are kept.
        val inputs = listOf(
            InputSection.SingleInputSection(Input.TextInput("name", TitleItem.DefaultTitleItem("Name"), required = true, keyboardType = Input.TextInput.TextKeyboardType.Default), "size"),
            InputSection.SingleInputSection(Input.SelectInput("size", TitleItem.DefaultTitleItem("Size"), optionItems = listOf(option("s", "S"), option("m", "M"))), submitForm = true),
        )
        // formTitle "Order" is read back; the "Fill in" item is not asserted.
        val form = content(roundTrip(EntryPayload.MessagePayload(Message.FormMessage("fm1", content = FormFormat.InputsFormat(TitleItem.DefaultTitleItem("Order"), TitleItem.DefaultTitleItem("Fill in"), inputs))))) as FormFormat.InputsFormat
        assertEquals("Order", form.formTitle.title)
        val sections = form.sections.map { it as InputSection.SingleInputSection }
        assertEquals(listOf("name", "size"), sections.map { it.input.id })
        assertEquals(listOf("s", "m"), (sections[1].input as Input.SelectInput).optionItems.map { it.optionId })

        // Answers of three kinds (integer, URL, selected options), one with a null label; the
        // whole list is compared by equality, so every Value subtype and null has to survive
        // storage.
        val answers = listOf(
            InputValue.SingleInputValue("qty", TitleItem.DefaultTitleItem("Qty"), Value.IntegerValue(3)),
            InputValue.SingleInputValue("site", null, Value.UrlValue(URI("http://h"))),
            InputValue.SelectedOptionsInputValue("size", null, listOf(OptionItem.SelectionsOptionItem("m"))),
        )
        val response = content(roundTrip(EntryPayload.MessagePayload(Message.FormResponseMessage("fr1", content = FormResponseFormat.InputsFormResponseFormat(TitleItem.DefaultTitleItem("Order"), answers))), user))
        assertEquals(answers, (response as FormResponseFormat.InputsFormResponseFormat).inputValues)

        // A records result is compared by equality with a fresh copy of itself.
        val result = content(roundTrip(EntryPayload.MessagePayload(Message.FormResponseMessage("fr2", content = FormResponseFormat.ResultFormResponseFormat(FormResult.FormRecordsResult(listOf(RecordResult("rec", true, "ok"))))))))
        assertEquals(FormResult.FormRecordsResult(listOf(RecordResult("rec", true, "ok"))), (result as FormResponseFormat.ResultFormResponseFormat).result)

        // An Add operation for the agent carrying menu; the read-back change must keep the
        // operation, the participant's subject and the menu's option ids.
        val joined = roundTrip(EntryPayload.ParticipantChangedPayload("pc1", listOf(ParticipantChangedEntry(agent, ParticipantChangedOperation.Add, "Ann", menu))))
        val change = (joined as EntryPayload.ParticipantChangedPayload).entries.single()
        assertEquals(ParticipantChangedOperation.Add to "agent-1", change.operation to change.participant.subject)
        assertEquals(listOf("m1"), change.menuMetadata!!.optionItems.map { it.optionId })

        // Only estimatedWaitTime is asserted for the routing result: requested, 30 seconds.
        val routing = roundTrip(EntryPayload.RoutingResultPayload("rr1", "rec", RoutingFailureType.None, RoutingType.Initial, "", EstimatedWaitTime(true, 30)))
        assertEquals(EstimatedWaitTime(true, 30), (routing as EntryPayload.RoutingResultPayload).estimatedWaitTime)
        // Whole payload equality for the routing work and unknown kinds, with no cast needed.
        assertEquals(EntryPayload.RoutingWorkResultPayload("rw1", RoutingWorkType.Accepted), roundTrip(EntryPayload.RoutingWorkResultPayload("rw1", RoutingWorkType.Accepted)))
        assertEquals(EntryPayload.UnknownEntryPayload("u1"), roundTrip(EntryPayload.UnknownEntryPayload("u1")))

        // The !! fails the test with a NullPointerException if the conversation is missing.
        val conversation = conversations.read(conversationId)!!
        assertEquals(setOf("user-1", "agent-1"), conversation.participants.map { it.subject }.toSet())
        // Only the agent is expected to be active, though both participants were saved.
        assertEquals(listOf("agent-1"), conversation.activeParticipants.map { it.subject })
        assertEquals(listOf("m1"), conversation.activeParticipants.single().clientMenu!!.optionItems.map { it.optionId })
        // The cross-reference row is looked up by conversation id and must carry that id as its
        // identifier.
        assertEquals(conversationId, db.conversationParticipantCrossRefDao().read(conversationId)!!.identifier)
        // 14 is the count of entries round-tripped above (t1, a1, r1, w1, q1, c1, cr1, fm1, fr1,
        // fr2, pc1, rr1, rw1, u1); a limit of 50 leaves room for all of them.
        assertEquals(14, entries.readList(50, conversationId, null, com.salesforce.android.smi.network.api.rest.QueryDirection.Descending).size)
    }

    /**
     * updateStatus returns the number of rows changed: a later status is accepted, an earlier one
     * gives 0 and leaves the stored status, Error may go back to Sending, and a throwing block
     * leaves the status unchanged.
     */
    @Test
    fun entryStatusOnlyMovesForwardExceptFromError() = runBlocking {
        conversations.save(conversationId, listOf(user))
        val sent = entry(message("s1", StaticContentFormat.TextFormat("hi")), user, ConversationEntryStatus.Sending)
        entries.save(sent)
        // Sending to Delivered changes one row.
        assertEquals(1, entries.updateStatus(sent.entryId, ConversationEntryStatus.Delivered))
        // Delivered back to Sent changes nothing, and the read below confirms the stored status is
        // still Delivered.
        assertEquals(0, entries.updateStatus(sent.entryId, ConversationEntryStatus.Sent))
        assertEquals(ConversationEntryStatus.Delivered, entries.read(sent.entryId)!!.status)

        val failed = entry(message("s2", StaticContentFormat.TextFormat("again")), user, ConversationEntryStatus.Error)
        entries.save(failed)
        // From Error the status may move to Sending, which retries rely on.
        assertEquals(1, entries.updateStatus(failed.entryId, ConversationEntryStatus.Sending))
        assertEquals(ConversationEntryStatus.Sending, entries.read(failed.entryId)!!.status)

        try {
            // The block throws, and the exception has to reach the caller; fail() raises
            // AssertionError, which the IllegalStateException catch does not swallow.
            entries.updateStatus(sent.entryId, ConversationEntryStatus.Read) { throw IllegalStateException("ack failed") }
            fail()
        } catch (expected: IllegalStateException) {
        }
        // The status stays Delivered rather than Read after the block threw.
        assertEquals(ConversationEntryStatus.Delivered, entries.read(sent.entryId)!!.status)
    }

    /**
     * Choice-list fields keep their choice list through storage, and a later save of the same
     * conversation replaces its field set.
     */
    @Test
    fun preChatFieldsKeepTheirChoiceListsAndAreReplacedOnSave() = runBlocking {
        // Two values with orders 1 and 2; they are compared after sorting by order, so the stored
        // row order does not matter.
        val values = listOf(ChoiceListValue(1, "Sales", "v1", true, "Sales"), ChoiceListValue(2, "Support", "v2", false, "Support"))
        val topic = InternalChoiceListField("topic", 2, PreChatLabels("Topic"), choiceListId = "list1", required = true, choiceList = ChoiceList("list1", values))
        val email = InternalPreChatField("email", 1, PreChatLabels("Email"), PreChatFieldType.Email, userInput = "a@b.co")
        // product shares topic's choice list "list1"; the cross-reference check below expects a
        // row for each of the two fields.
        val product = topic.copy(name = "product", order = 3)
        conversations.save(conversationId, listOf(user), listOf(email, topic, product))
        // A second conversation with its own topic field, so the cross-reference filter below must
        // select this conversation's rows.
        conversations.save(UUID.randomUUID(), listOf(user), listOf(topic))

        // Sorted by order (email 1, topic 2, product 3), since the read order is not asserted.
        val fields = conversations.read(conversationId)!!.preChatFields!!.sortedBy { it.order }
        assertEquals(listOf("email", "topic", "product"), fields.map { it.name })
        assertEquals("a@b.co", fields[0].userInput)
        val readTopic = fields[1] as InternalChoiceListField
        assertEquals(values, readTopic.choiceList.choiceListValues.sortedBy { it.order })
        // Both choice-list fields of this conversation have a cross-reference row, even though
        // they share one list id.
        assertEquals(setOf("topic", "product"), db.choiceListCrossRefDao().read().filter { it.conversationId == conversationId }.map { it.name }.toSet())

        // Saving again with only email drops topic and product and updates email's input.
        conversations.save(conversationId, listOf(user), listOf(email.copy(userInput = "c@d.co")))
        val replaced = conversations.read(conversationId)!!.preChatFields!!
        assertEquals(listOf("email" to "c@d.co"), replaced.map { it.name to it.userInput })
    }

    /**
     * A block that throws inside save leaves no entry behind.
     */
    @Test
    fun aFailingTransactionBlockLeavesNoEntryBehind() = runBlocking {
        conversations.save(conversationId, listOf(user))
        val doomed = entry(message("d1", StaticContentFormat.TextFormat("lost")), user)
        try {
            // save is given true and a throwing block; the exception must reach the caller, and
            // read then returns null for the entry's id.
            entries.save(doomed, true) { throw IllegalStateException("send failed") }
            fail()
        } catch (expected: IllegalStateException) {
        }
        assertNull(entries.read(doomed.entryId))
    }
}
