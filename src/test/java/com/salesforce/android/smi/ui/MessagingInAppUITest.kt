/*
 * Drives the chat screens end to end under Robolectric against a local ChatBackend server. Each
 * test starts from open, which points a new UIConfiguration with a fresh conversation id at the
 * backend's port, launches MessagingInappActivity through the intent UIClient starts, and returns
 * a ComposeScreen for reading and tapping the UI. Agent actions are JSON posted with postAsAgent.
 * What the app sent is checked with entries, which fetches the conversation through a separate
 * CoreClient's restService while the main looper keeps running. tearDown stops the activity,
 * destroys the client and database singletons and the backend, then runs the looper until
 * Compose's main dispatcher has nothing scheduled.
 */
package com.salesforce.android.smi.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import chatbackend.ChatBackend
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.core.CoreClient
import com.salesforce.android.smi.core.CoreConfiguration
import com.salesforce.android.smi.core.internal.InternalCoreClient
import com.salesforce.android.smi.core.internal.data.local.AuthorizationDatabase
import com.salesforce.android.smi.core.internal.data.local.CoreDatabase
import com.salesforce.android.smi.network.api.rest.QueryDirection
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputValue
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.value.Value
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.message
import com.salesforce.android.smi.ui.internal.common.domain.extensions.ThrottledConversationClient
import java.io.File
import java.net.URL
import java.time.Duration
import java.util.UUID
import java.util.concurrent.CompletableFuture
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers

/** The chat screens, opened through UIClient.openConversationActivity, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MessagingInAppUITest {
    /**
     * Robolectric's application context, used for string resources, the cache directory and the
     * clients.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Started with 0 and its actual port read back through port() when the configuration is built;
     * open replaces it when given a settings file.
     */
    private var backend: ChatBackend = ChatBackend.start(0)

    private lateinit var configuration: UIConfiguration
    /**
     * Nullable so tearDown can run even when a test fails before open.
     */
    private var chat: ActivityController<MessagingInappActivity>? = null

    /**
     * Resolves a string resource with format arguments, so asserts match the text the UI renders.
     */
    private fun string(id: Int, vararg args: Any) = context.getString(id, *args)

    /**
     * settings, when given, is a file path: the running backend is stopped and a new one started
     * with that file before the configuration is built.
     */
    private fun open(settings: String? = null): ComposeScreen {
        if (settings != null) {
            backend.stop()
            backend = ChatBackend.start(0, java.nio.file.Path.of(settings))
        }
        // A new random conversation id on every call; agentStatus and entries address the
        // conversation through this configuration.
        configuration = UIConfiguration(
            CoreConfiguration(URL("http://127.0.0.1:${backend.port()}"), "org-standin-0001", "Support_Chat"),
            UUID.randomUUID(),
        )
        // A plain Activity only serves as the launcher openConversationActivity needs.
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        UIClient.Factory.create(configuration).openConversationActivity(launcher)
        // The intent openConversationActivity started is taken from the launcher's shadow and used
        // to build the chat activity, so the activity gets the same extras a real launch would.
        val intent = shadowOf(launcher).nextStartedActivity
        chat = Robolectric.buildActivity(MessagingInappActivity::class.java, intent).setup()
        return ComposeScreen(chat!!.get())
    }

    /** Types [text] in the input bar, sends it and waits for it in the feed. */
    private fun send(screen: ComposeScreen, text: String) {
        // The input placeholder showing means the input bar is ready before typing.
        screen.waitFor(string(R.string.smi_feed_input_text))
        screen.type(text)
        // The send button is found by its resource label; click walks up to the nearest clickable
        // ancestor.
        screen.click(string(R.string.smi_feed_input_button))
        screen.waitFor(text)
    }

    /** Opens the chat and sends a first message, which creates the conversation at the stand-in. */
    private fun openConversation(): ComposeScreen {
        // Sends a first message, then polls until the backend accepts an agent post for this
        // conversation id with 202; each attempt posts a TypingStoppedIndicator from Ana.
        val screen = open()
        send(screen, "Hello")
        screen.waitUntil("the conversation") { agentStatus("""{"senderDisplayName":"Ana","entryType":"TypingStoppedIndicator"}""") == 202 }
        return screen
    }

    /** Posts [body] to the stand-in's agent endpoint for the open conversation. */
    private fun agentStatus(body: String): Int = backend.postAsAgent(configuration.conversationId, body)

    /** Posts a message with [content] (its staticContent, choices or form) as the agent Ana. */
    private fun agent(content: String) =
        assertEquals(202, agentStatus("""{"senderDisplayName":"Ana","entryType":"Message","payload":{"abstractMessage":{$content}}}"""))

    /**
     * The conversation's entries as the stand-in has them. Fetched on another thread while the main looper runs:
     * the client's token lock may be held by the app's own request, which resumes on the main thread.
     */
    private fun entries(): List<ConversationEntry> {
        // A client is created from the same core configuration on every call and cast to
        // InternalCoreClient for its restService.
        val client = CoreClient.Factory.create(context, configuration.coreConfiguration) as InternalCoreClient
        // Runs on the common fork-join pool, not the main thread.
        val fetch = CompletableFuture.supplyAsync {
            runBlocking { client.restService.getConversationEntries(configuration.conversationId, 50, null, QueryDirection.Descending) }
        }
        // The main looper is advanced in 16 ms steps until the fetch completes, so work that
        // resumes on the main thread can finish.
        while (!fetch.isDone) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        // A result other than Result.Success fails here with ClassCastException.
        return (fetch.get() as Result.Success).data
    }

    /**
     * Polls entries until one holds message content of type T that matches, then fetches once more
     * and returns the first match; each poll is a full fetch of up to 50 entries.
     */
    private inline fun <reified T> ComposeScreen.waitForReply(crossinline matches: (T) -> Boolean = { true }): T {
        waitUntil("a ${T::class.simpleName} at the stand-in") { entries().any { (it.message?.content as? T)?.let(matches) == true } }
        return entries().mapNotNull { it.message?.content as? T }.first(matches)
    }

    @After
    fun tearDown() {
        // Safe calls, so a test that never opened the chat still tears down.
        chat?.pause()?.stop()?.destroy()
        // The UI client, the throttled conversation client, the core client and both databases are
        // destroyed so the next test builds new ones.
        UIClient.Factory.destroy()
        ThrottledConversationClient.destroyInstance()
        CoreClient.Factory.destroy(context)
        CoreDatabase.destroyInstance()
        AuthorizationDatabase.destroyInstance()
        backend.stop()
        // Compose's main dispatcher (the feed's paging runs on it) outlives the test: a dispatch it has
        // scheduled when Robolectric resets the looper would be lost and leave it dispatching nothing.
        // Work cancelled with the clients comes back to it from other threads, so the looper runs for a
        // while and until the dispatcher has nothing scheduled.
        val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        // The looper runs for at least 300 ms and at most 5.3 s in all.
        val settled = System.currentTimeMillis() + 300
        val deadline = settled + 5_000
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(10)
            // Reads two private boolean fields of AndroidUiDispatcher by reflection; the loop goes
            // on while either is set or the 300 ms have not passed, and always stops at the
            // deadline.
            val scheduled = ReflectionHelpers.getField<Boolean>(main, "scheduledTrampolineDispatch") ||
                ReflectionHelpers.getField<Boolean>(main, "scheduledFrameDispatch")
        } while ((scheduled || System.currentTimeMillis() < settled) && System.currentTimeMillis() < deadline)
    }

    @Test
    fun conversationOpensOnTheChatFeed() {
        // Default settings: the chat opens straight on the feed.
        val screen = open()
        screen.waitFor(string(R.string.smi_chat_feed_title))
        screen.waitFor(string(R.string.smi_feed_input_text))
    }

    @Test
    fun preChatFormValidatesTheRequiredFieldThenSubmits() {
        // The settings file comes from the test resources and leads to a pre-chat form with a
        // required field.
        val screen = open(javaClass.getResource("/chat/prechat-settings.json")!!.path)
        // Submitting with the field empty must show the required-field error instead of the feed.
        screen.click(string(R.string.smi_pre_chat_submit_button))
        screen.waitFor(string(R.string.smi_pre_chat_error_field_required))
        // Types into the first editable field on the screen.
        screen.type("Alex")
        screen.click(string(R.string.smi_pre_chat_submit_button))
        screen.waitFor(string(R.string.smi_feed_input_text))
    }

    @Test
    fun transcriptOpens() {
        val screen = open()
        send(screen, "Please send me the transcript")
        // The options menu is opened by its accessibility label.
        screen.click(string(R.string.smi_participant_client_menu_title_accessibility))
        screen.click(string(R.string.smi_transcript_request_button))
        // The viewer is identified by a node whose pane title is the transcript title.
        val viewerShows = { shown: ComposeScreen -> shown.nodes().any { it.config.getOrNull(SemanticsProperties.PaneTitle) == string(R.string.smi_transcript_title) } }
        screen.waitUntil("the transcript viewer") { viewerShows(screen) }
        // The transcript is fetched for at least 3 s; then the PDF shows in place of the spinner and is offered
        // for sharing once, and not again when the screen is recreated.
        val started = mutableListOf<Intent>()
        // Drains every activity started since the last call into started and counts the chooser
        // intents, so repeated calls keep the running total.
        val shareSheets = { generateSequence { shadowOf(chat!!.get()).nextStartedActivity }.forEach { started += it }; started.count { it.action == Intent.ACTION_CHOOSER } }
        // Exactly one share sheet means the transcript loaded and was offered once.
        screen.waitUntil("the transcript to load", timeoutMs = 30_000) { shareSheets() == 1 }
        assertNull(screen.find(string(R.string.smi_loading_screen_accessibility)))
        assertNull(screen.find(string(R.string.smi_transcript_error_message)))
        // Recreates the activity and reads the new instance's Compose content.
        val recreated = ComposeScreen(chat!!.recreate().get())
        recreated.waitUntil("the recreated transcript viewer") { viewerShows(recreated) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Still one chooser after the recreated viewer has had 500 ms to run.
        assertEquals(1, shareSheets())
    }

    @Test
    fun sentMessageAppearsInTheFeedWithItsStatus() {
        val screen = open()
        send(screen, "My left hearing aid is quiet")
        // The footer only has to start with one of the three labels, so the test passes whichever
        // status the message has reached.
        val delivered = listOf(R.string.smi_delivery_status_sent, R.string.smi_delivery_status_delivered, R.string.smi_delivery_status_read).map(::string)
        screen.waitUntil("a delivery status") { screen.texts().any { text -> delivered.any { text.startsWith(it) } } }
    }

    @Test
    fun optionsMenuSearchesTheFeed() {
        val screen = open()
        send(screen, "My left hearing aid is quiet")
        screen.click(string(R.string.smi_participant_client_menu_title_accessibility))
        // Search is picked from the options menu by its placeholder text.
        screen.click(string(R.string.smi_search_text_placeholder))
        screen.waitUntil("the feed to close") { screen.find(string(R.string.smi_feed_input_text)) == null }
        // The query differs in case from the sent text, so the test expects matching to ignore
        // case.
        screen.type("HEARING aid")
        // The results list is labelled with the search text; with no match "No results" shows instead.
        screen.waitUntil("a search result") { string(R.string.smi_search_placeholder_text) in screen.texts() }
    }

    @Test
    fun imageAttachmentOpensInTheViewer() {
        val screen = open()
        screen.waitFor(string(R.string.smi_feed_input_text))
        // An 8 by 8 PNG written to the cache directory as the attachment.
        val image = File(context.cacheDir, "ear.png")
        image.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Sent through the conversation client directly, not through the UI's attachment picker.
        runBlocking { UIClient.Factory.create(configuration).conversationClient(context).sendImage(image) }
        // Tapping the local message, found by its accessibility label, opens the image viewer.
        screen.click(string(R.string.smi_local_message_identifier_accessibility))
        screen.waitFor(string(R.string.smi_image_preview_accessibility))
    }

    @Test
    fun agentTextShowsAndIsMarkedRead() {
        val screen = openConversation()
        agent(""""staticContent":{"formatType":"Text","text":"Which ear is quiet?"}""")
        screen.waitFor("Which ear is quiet?")
        // The agent's message is expected to reach Read at the backend once it has been shown.
        screen.waitUntil("the read acknowledgement") {
            entries().any { it.sender.role == "Agent" && it.status == ConversationEntryStatus.Read }
        }
    }

    @Test
    fun tappedChoicesAreSentAsChoiceResponses() {
        val screen = openConversation()
        // Quick replies with two options; tapping one must send a selections response naming only
        // that option.
        agent(""""choices":{"formatType":"QuickReplies","text":"Which ear?","optionItems":[
            {"optionId":"left","titleItem":{"title":"Left ear"}},{"optionId":"right","titleItem":{"title":"Right ear"}}]}""")
        screen.click("Left ear")
        assertEquals("left", screen.waitForReply<ChoicesResponseFormat.ChoicesResponseSelectionsFormat>().selectedOptions.single().optionId)
        // Once answered, the quick replies are removed from the feed, so "Right ear" disappears.
        screen.waitUntil("the quick replies to go") { screen.find("Right ear") == null }

        agent(""""choices":{"formatType":"Buttons","text":"Next step?","optionItems":[{"optionId":"call","titleItem":{"title":"Call me"}}]}""")
        screen.click("Call me")
        // Each wait matches on its own option id, so earlier responses still stored at the backend
        // are not mistaken for this one.
        screen.waitForReply<ChoicesResponseFormat.ChoicesResponseSelectionsFormat> { it.selectedOptions.single().optionId == "call" }

        agent(""""choices":{"formatType":"Carousel","text":"Ear tips","items":[{"titleItem":{"title":"Dome tips","subTitle":"Size M"},
            "interactionItems":[{"optionId":"dome","titleItem":{"title":"Order domes"}}]}]}""")
        // In a carousel the tapped text is the interaction's title, and "dome" is the option id
        // expected back.
        screen.click("Order domes")
        screen.waitForReply<ChoicesResponseFormat.ChoicesResponseSelectionsFormat> { it.selectedOptions.single().optionId == "dome" }
    }

    @Test
    fun richLinkShowsItsTitleAndOpensTheLink() {
        val screen = openConversation()
        agent(""""staticContent":{"formatType":"RichLink","linkItem":{"url":"https://example.com/care","titleItem":{"title":"Caring for your aids"}},
            "image":{"id":"img1","name":"care.png","mimeType":"image/png"}}""")
        screen.click("Caring for your aids")
        // The tap must start an ACTION_VIEW intent for the link's URL.
        val opened = shadowOf(chat!!.get()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://example.com/care", opened.action to opened.dataString)
    }

    @Test
    fun formRefusesAnEmptyRequiredInputThenSubmitsTheResponse() {
        val screen = openConversation()
        agent(""""form":{"formatType":"Inputs","formTitle":{"title":"Repair"},"message":{"title":"Book a repair"},"sections":[
            {"sectionType":"SingleInputSection","submitForm":true,"input":{"inputType":"TextInput","id":"serial","label":{"title":"Serial number"},"required":true}}]}""")
        // The form opens from its message title.
        screen.click("Book a repair")
        // Submitting with the required serial empty must show the required-input message instead
        // of sending.
        screen.click(string(R.string.smi_form_message_footer_submit))
        screen.waitFor(string(R.string.smi_form_message_text_input_required_message))
        screen.type("SN-42")
        screen.click(string(R.string.smi_form_message_footer_submit))
        // The response must hold a single SingleInputValue: the serial id with TextValue "SN-42".
        val value = screen.waitForReply<FormResponseFormat.InputsFormResponseFormat>().inputValues.single() as InputValue.SingleInputValue
        assertEquals("serial" to Value.TextValue("SN-42"), value.inputId to value.value)
    }

    @Test
    fun agentTypingShowsTheIndicatorUntilItStops() {
        val screen = openConversation()
        // A typing start from Ana must show the indicator labelled with her name, and the stop
        // must remove it.
        assertEquals(202, agentStatus("""{"senderDisplayName":"Ana","entryType":"TypingStartedIndicator"}"""))
        screen.waitFor(string(R.string.smi_typing_indicator_start_accessibility, "Ana"))
        assertEquals(202, agentStatus("""{"senderDisplayName":"Ana","entryType":"TypingStoppedIndicator"}"""))
        screen.waitUntil("the indicator to go") { screen.find(string(R.string.smi_typing_indicator_start_accessibility, "Ana")) == null }
    }

    @Test
    fun agentJoinsWithHerFirstEntryThenLeaves() {
        val screen = openConversation()
        // The join notice is expected after openConversation, whose typing post is the first entry
        // Ana sends.
        screen.waitFor(string(R.string.smi_participant_changed_joined, "Ana"))
        // The Remove entry names no participant, so the sender name identifies who left.
        assertEquals(202, agentStatus("""{"senderDisplayName":"Ana","entryType":"ParticipantChanged","payload":{"entries":[{"operation":"Remove"}]}}"""))
        screen.waitFor(string(R.string.smi_participant_changed_left, "Ana"))
    }

    @Test
    fun agentsReadAcknowledgementMarksTheUsersMessageRead() {
        val screen = openConversation()
        screen.waitFor(string(R.string.smi_delivery_status_sent))
        // The event stream echoes the user's message, and saving the echo sets its status back to Sent (a known race in
        // the app), so the acknowledgement is posted once the echo has had time to arrive.
        val sentAt = System.currentTimeMillis()
        // Waits about one second after the Sent footer appears before posting the acknowledgement.
        screen.waitUntil("the message's echo") { System.currentTimeMillis() - sentAt > 1_000 }
        assertEquals(202, agentStatus("""{"senderDisplayName":"Ana","entryType":"ReadAcknowledgement"}"""))
        // The Read label must appear among the screen's texts.
        screen.waitUntil("the Read footer") { string(R.string.smi_delivery_status_read) in screen.texts() }
    }

    @Test
    fun transferShowsWithItsEstimatedWait() {
        val screen = openConversation()
        // A transfer with an estimated wait of 300 seconds.
        assertEquals(202, agentStatus("""{"entryType":"RoutingResult","payload":{"routingType":"Transfer","failureType":"None","failureReason":"",
            "estimatedWaitTime":{"isEWTRequested":true,"estimatedWaitTimeInSeconds":300}}}"""))
        screen.waitFor(string(R.string.smi_transfer_requested_event_text, ""))
        // 300 seconds is shown as 5 minutes.
        screen.waitFor(string(R.string.smi_routing_wait_resolved_minutes, "5"))
    }

    @Test
    fun systemWebViewOpensItsUrl() {
        val screen = openConversation()
        // Posted with role System instead of as Ana; the web view's title is what the feed shows.
        assertEquals(202, agentStatus("""{"senderDisplayName":"Notices","role":"System","entryType":"Message","payload":{"abstractMessage":{
            "staticContent":{"formatType":"WebView","templatedWebView":{"id":"guide","title":"Care guide","url":"https://example.com/guide"}}}}}"""))
        screen.click("Care guide")
        val opened = shadowOf(chat!!.get()).nextStartedActivity
        // Tapping the title must start an ACTION_VIEW intent for the web view's URL.
        assertEquals(Intent.ACTION_VIEW to "https://example.com/guide", opened.action to opened.dataString)
    }
}
