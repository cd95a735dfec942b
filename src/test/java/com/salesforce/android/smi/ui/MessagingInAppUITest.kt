package com.salesforce.android.smi.ui

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import chatbackend.ChatBackend
import com.salesforce.android.smi.core.CoreClient
import com.salesforce.android.smi.core.CoreConfiguration
import com.salesforce.android.smi.core.internal.data.local.AuthorizationDatabase
import com.salesforce.android.smi.core.internal.data.local.CoreDatabase
import com.salesforce.android.smi.ui.internal.common.domain.extensions.ThrottledConversationClient
import java.io.File
import java.net.URL
import java.time.Duration
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The chat screens, opened through UIClient.openConversationActivity, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MessagingInAppUITest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private var backend: ChatBackend = ChatBackend.start(0)

    private lateinit var configuration: UIConfiguration
    private var chat: ActivityController<MessagingInappActivity>? = null

    private fun string(id: Int) = context.getString(id)

    private fun open(settings: String? = null): ComposeScreen {
        if (settings != null) {
            backend.stop()
            backend = ChatBackend.start(0, java.nio.file.Path.of(settings))
        }
        configuration = UIConfiguration(
            CoreConfiguration(URL("http://127.0.0.1:${backend.port()}"), "org-standin-0001", "Support_Chat"),
            UUID.randomUUID(),
        )
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        UIClient.Factory.create(configuration).openConversationActivity(launcher)
        val intent = shadowOf(launcher).nextStartedActivity
        chat = Robolectric.buildActivity(MessagingInappActivity::class.java, intent).setup()
        return ComposeScreen(chat!!.get())
    }

    /** Types [text] in the input bar, sends it and waits for it in the feed. */
    private fun send(screen: ComposeScreen, text: String) {
        screen.waitFor(string(R.string.smi_feed_input_text))
        screen.type(text)
        screen.click(string(R.string.smi_feed_input_button))
        screen.waitFor(text)
    }

    @After
    fun tearDown() {
        chat?.pause()?.stop()?.destroy()
        UIClient.Factory.destroy()
        ThrottledConversationClient.destroyInstance()
        CoreClient.Factory.destroy(context)
        CoreDatabase.destroyInstance()
        AuthorizationDatabase.destroyInstance()
        backend.stop()
        // Compose's main dispatcher (the feed's paging runs on it) outlives the test: work still
        // queued when Robolectric resets the looper would be lost and leave it dispatching nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    @Test
    fun conversationOpensOnTheChatFeed() {
        val screen = open()
        screen.waitFor(string(R.string.smi_chat_feed_title))
        screen.waitFor(string(R.string.smi_feed_input_text))
    }

    @Test
    fun preChatFormValidatesTheRequiredFieldThenSubmits() {
        val screen = open(javaClass.getResource("/chat/prechat-settings.json")!!.path)
        screen.click(string(R.string.smi_pre_chat_submit_button))
        screen.waitFor(string(R.string.smi_pre_chat_error_field_required))
        screen.type("Alex")
        screen.click(string(R.string.smi_pre_chat_submit_button))
        screen.waitFor(string(R.string.smi_feed_input_text))
    }

    @Test
    fun transcriptOpens() {
        val screen = open()
        send(screen, "Please send me the transcript")
        screen.click(string(R.string.smi_participant_client_menu_title_accessibility))
        screen.click(string(R.string.smi_transcript_request_button))
        screen.waitFor(string(R.string.smi_transcript_title))
        // The transcript is fetched for at least 3 s; then the PDF shows in place of the spinner.
        screen.waitUntil("the transcript to load", timeoutMs = 30_000) { screen.find(string(R.string.smi_loading_screen_accessibility)) == null }
        assertNull(screen.find(string(R.string.smi_transcript_error_message)))
    }

    @Test
    fun sentMessageAppearsInTheFeedWithItsStatus() {
        val screen = open()
        send(screen, "My left hearing aid is quiet")
        val delivered = listOf(R.string.smi_delivery_status_sent, R.string.smi_delivery_status_delivered, R.string.smi_delivery_status_read).map(::string)
        screen.waitUntil("a delivery status") { screen.texts().any { text -> delivered.any { text.startsWith(it) } } }
    }

    @Test
    fun optionsMenuSearchesTheFeed() {
        val screen = open()
        send(screen, "My left hearing aid is quiet")
        screen.click(string(R.string.smi_participant_client_menu_title_accessibility))
        screen.click(string(R.string.smi_search_text_placeholder))
        screen.waitUntil("the feed to close") { screen.find(string(R.string.smi_feed_input_text)) == null }
        screen.type("HEARING aid")
        // The results list is labelled with the search text; with no match "No results" shows instead.
        screen.waitUntil("a search result") { string(R.string.smi_search_placeholder_text) in screen.texts() }
    }

    @Test
    fun imageAttachmentOpensInTheViewer() {
        val screen = open()
        screen.waitFor(string(R.string.smi_feed_input_text))
        val image = File(context.cacheDir, "ear.png")
        image.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        runBlocking { UIClient.Factory.create(configuration).conversationClient(context).sendImage(image) }
        screen.click(string(R.string.smi_local_message_identifier_accessibility))
        screen.waitFor(string(R.string.smi_image_preview_accessibility))
    }
}
