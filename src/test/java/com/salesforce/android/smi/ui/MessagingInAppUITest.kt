package com.salesforce.android.smi.ui

import android.app.Activity
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import chatbackend.ChatBackend
import com.salesforce.android.smi.core.CoreClient
import com.salesforce.android.smi.core.CoreConfiguration
import com.salesforce.android.smi.core.internal.data.local.AuthorizationDatabase
import com.salesforce.android.smi.core.internal.data.local.CoreDatabase
import com.salesforce.android.smi.ui.internal.common.domain.extensions.ThrottledConversationClient
import java.net.URL
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The chat screens, opened through UIClient.openConversationActivity, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MessagingInAppUITest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private var backend: ChatBackend = ChatBackend.start(0)

    private fun string(id: Int) = context.getString(id)

    private fun open(settings: String? = null): ComposeScreen {
        if (settings != null) {
            backend.stop()
            backend = ChatBackend.start(0, java.nio.file.Path.of(settings))
        }
        val configuration = UIConfiguration(
            CoreConfiguration(URL("http://127.0.0.1:${backend.port()}"), "org-standin-0001", "Support_Chat"),
            UUID.randomUUID(),
        )
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        UIClient.Factory.create(configuration).openConversationActivity(launcher)
        val intent = shadowOf(launcher).nextStartedActivity
        return ComposeScreen(Robolectric.buildActivity(MessagingInappActivity::class.java, intent).setup().get())
    }

    @After
    fun tearDown() {
        UIClient.Factory.destroy()
        ThrottledConversationClient.destroyInstance()
        CoreClient.Factory.destroy(context)
        CoreDatabase.destroyInstance()
        AuthorizationDatabase.destroyInstance()
        backend.stop()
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
        screen.waitFor(string(R.string.smi_feed_input_text))
        screen.type("Please send me the transcript")
        screen.click(string(R.string.smi_feed_input_button))
        screen.waitFor("Please send me the transcript")
        screen.click(string(R.string.smi_participant_client_menu_title_accessibility))
        screen.click(string(R.string.smi_transcript_request_button))
        screen.waitFor(string(R.string.smi_transcript_title))
        // The transcript is fetched for at least 3 s; then the PDF shows in place of the spinner.
        screen.waitUntil("the transcript to load", timeoutMs = 30_000) { screen.find(string(R.string.smi_loading_screen_accessibility)) == null }
        assertNull(screen.find(string(R.string.smi_transcript_error_message)))
    }
}
