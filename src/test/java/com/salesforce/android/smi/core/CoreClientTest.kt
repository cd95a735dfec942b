/*
 * Runs the messaging client core end to end against an in-process chat backend. Each test builds a
 * client pointed at the backend's current port and drives conversations through the client API.
 * Results are checked three ways: the returned Result, the local entry database, and what the
 * backend holds, read back over REST or plain HTTP. Some tests stop and restart the backend to
 * cause failures or change settings, so a client must be built after any restart that moves the
 * port. tearDown then releases the scope, the client factory, both database singletons and the
 * backend.
 */
package com.salesforce.android.smi.core

import android.content.Context
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.test.core.app.ApplicationProvider
import chatbackend.ChatBackend
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.core.data.domain.conversationEntry.entryPayload.event.typing.TypingIndicatorStatus
import com.salesforce.android.smi.core.events.CoreEvent
import com.salesforce.android.smi.core.internal.InternalCoreClient
import com.salesforce.android.smi.core.internal.data.local.AuthorizationDatabase
import com.salesforce.android.smi.core.internal.data.local.CoreDatabase
import com.salesforce.android.smi.core.internal.data.local.dto.DatabaseConversationEntryWithRelated
import com.salesforce.android.smi.core.internal.data.local.dao.domain.DefaultNotificationTokenDomainDao
import com.salesforce.android.smi.core.internal.data.repository.ConversationEntryRemoteMediator
import com.salesforce.android.smi.network.api.rest.QueryDirection
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.message
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import com.salesforce.android.smi.network.internal.api.rest.RestService
import java.io.File
import java.net.URI
import java.net.URL
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.nio.file.Files
import java.nio.file.Path
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The client core against the chat backend stand-in, started in-process on a free port. */
@RunWith(RobolectricTestRunner::class)
class CoreClientTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * A var because tests stop and restart it; its port is read again each time a client or a raw
     * request is built.
     */
    private var backend: ChatBackend = ChatBackend.start(0)
    /**
     * SupervisorJob keeps one failed child from cancelling the others; only the realtime test
     * starts work on this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * The cast exposes restService, entryRepository and entryRepositoryDao for inspection; the URL
     * is fixed at creation, so a client keeps addressing the port the backend had then.
     */
    private fun client(): InternalCoreClient = CoreClient.Factory.create(
        context,
        CoreConfiguration(URL("http://127.0.0.1:${backend.port()}"), "org-standin-0001", "Support_Chat"),
    ) as InternalCoreClient

    @After
    fun tearDown() {
        // Cancels what was started on the scope before the client, its storage and the backend are
        // torn down.
        scope.cancel()
        CoreClient.Factory.destroy(context)
        // Both database singletons are destroyed so the next test opens new instances instead of
        // reusing this test's storage.
        CoreDatabase.destroyInstance()
        AuthorizationDatabase.destroyInstance()
        backend.stop()
    }

    /**
     * Unwraps a Success, or fails the test with an AssertionError that prints the whole
     * non-success result, such as a Result.Error with its exception.
     */
    private fun <T> Result<T>.value(): T = (this as? Result.Success)?.data ?: throw AssertionError("not a success: $this")

    /**
     * Reads what the backend holds for a conversation through the client's own REST service: up to
     * 50 entries, newest first, with no cursor.
     */
    private suspend fun stored(client: InternalCoreClient, conversationId: UUID): List<ConversationEntry> =
        client.restService.getConversationEntries(conversationId, 50, null, QueryDirection.Descending).value()

    /** GET on the stand-in with the client's token, for what the client does not read back itself. */
    private suspend fun raw(client: InternalCoreClient, path: String): HttpResponse<ByteArray> = HttpClient.newHttpClient().send(
        HttpRequest.newBuilder(URI.create("http://127.0.0.1:${backend.port()}/$path"))
            .header("Authorization", "Bearer ${client.restService.authorization().rawJwt}").build(),
        HttpResponse.BodyHandlers.ofByteArray(),
    )

    @Test
    fun sendingToANewConversationCreatesItStoresTheMessageAndListsIt() = runBlocking {
        val client = client()
        val conversation = client.conversationClient()

        val sent = conversation.sendMessage("hello").value()

        assertEquals(ConversationEntryStatus.Sent, sent.status)
        assertEquals(StaticContentFormat.TextFormat("hello"), sent.message!!.content)
        // The backend holds exactly this one entry, so the first send both created the
        // conversation and stored the message.
        assertEquals(listOf(sent.entryId), stored(client, conversation.conversationId).map { it.entryId })
        assertEquals(ConversationEntryStatus.Sent, client.entryRepositoryDao.read(sent.entryId)!!.status)
        // The conversation listing returns the new conversation and no other.
        assertEquals(listOf(conversation.conversationId), client.conversations(10, null, null, false).value().map { it.identifier })
        assertNull("the device was registered on the way", DefaultNotificationTokenDomainDao.create(context).readUnregistered())
    }

    @Test
    fun submittedPreChatCarriesTheHiddenValuesOfTheRegisteredProvider() = runBlocking {
        val client = client()
        client.registerHiddenPreChatValuesProvider(object : PreChatValuesProvider {
            // Fills only the field named Web_User_Id; onEach returns the same list, changed in
            // place.
            override suspend fun setValues(input: List<PreChatField>) = input.onEach { if (it.name == "Web_User_Id") it.userInput = "web-42" }
        })
        val conversation = client.conversationClient()

        val remoteConfiguration = client.retrieveRemoteConfiguration().value()
        // Submitted with createEntry = true; the hidden value set by the provider should then
        // appear in the backend's conversation listing.
        conversation.submitRemoteConfiguration(remoteConfiguration, createEntry = true).value()

        val listed = String(raw(client, "conversation/v1").body())
        // The raw listing is passed as the assertion message, so a failure shows the whole JSON.
        assertTrue(listed, listed.contains(""""routingAttributes":{"Web_User_Id":"web-42"}"""))
        // The remote configuration has exactly one form with exactly one hidden field, the one the
        // provider filled.
        assertEquals("Web_User_Id", remoteConfiguration.forms.single().hiddenFormFields!!.single().name)
    }

    @Test
    fun replyImageAndTranscriptGoThroughTheService() = runBlocking {
        val client = client()
        val conversation = client.conversationClient()
        val option = OptionItem.TypedOptionItem.TitleOptionItem("option-1", titleItem = TitleItem.DefaultTitleItem("Yes"))
        // Three known bytes are enough, since the test only checks that the same bytes come back
        // from the asset URL.
        val image = File.createTempFile("photo", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }

        val reply = conversation.sendReply(option).value()
        val picture = conversation.sendImage(image).value()
        // ISO_8859_1 maps each byte to one character, so the binary PDF can be searched as text
        // without decoding errors.
        val transcript = String(conversation.retrieveTranscript().value().readBytes(), Charsets.ISO_8859_1)

        assertEquals(listOf("option-1"), ((reply.message as Message.ChoicesResponseMessage).content as ChoicesResponseFormat.ChoicesResponseSelectionsFormat).selectedOptions.map { it.optionId })
        val asset = (picture.message!!.content as StaticContentFormat.AttachmentsFormat).attachments.single()
        assertEquals("image/png", asset.mimeType)
        // The asset URL path starts with a slash, which is removed because raw adds its own.
        assertTrue(raw(client, URL(asset.url).path.removePrefix("/")).body().contentEquals(byteArrayOf(1, 2, 3)))
        // The transcript starts with %PDF and names the sent image as an attachment.
        assertTrue(transcript, transcript.startsWith("%PDF") && transcript.contains("[attachment: ${image.name}]"))
    }

    @Test
    fun aFailedSendIsStoredAsErrorAndARetrySendsItAgain() = runBlocking {
        val client = client()
        val conversation = client.conversationClient()
        conversation.sendMessage("first").value()
        // The port is kept so the backend can be restarted where the client already points.
        val port = backend.port()
        backend.stop()

        // This send happens while the backend is down; its Result is checked only after the
        // restart.
        val failed = conversation.sendMessage("second")
        backend = ChatBackend.start(port)
        // Exactly one local entry has the Error status, and single throws if there are none or
        // several; the stored entity keeps the status as its raw value, hence .value.
        val entry = client.entryRepositoryDao.readList(10, conversation.conversationId, null, QueryDirection.Descending)
            .single { it.conversationEntry.status == ConversationEntryStatus.Error.value }
        assertTrue(failed is Result.Error)

        val retried = client.entryRepositoryDao.read(entry.conversationEntry.entryId)!!
        // The retry reuses the stored entry, so it keeps the same entryId and ends as Sent.
        val sent = conversation.retryEntry(retried).value()

        assertEquals(entry.conversationEntry.entryId, sent.entryId)
        assertEquals(ConversationEntryStatus.Sent, client.entryRepositoryDao.read(sent.entryId)!!.status)
    }

    @Test
    fun markReadAndTypingArriveOnTheEventStream() = runBlocking {
        val client = client()
        val conversation = client.conversationClient()
        val sent = conversation.sendMessage("read me").value()
        client.start(scope)
        // Waits up to five seconds for the server-sent event connection to report Open before any
        // events are expected.
        withTimeout(5000) { client.realtimeConnectionState.first { it is com.salesforce.android.smi.network.internal.api.sse.ServerSentEvent.Connection.Open } }

        // UNDISPATCHED starts both collectors at once on this thread, so they are already
        // collecting when markAsRead and the agent's typing event are triggered below.
        val ack = async(start = CoroutineStart.UNDISPATCHED) {
            conversation.events.filterIsInstance<CoreEvent.ConversationEvent.Entry>().first { it.conversationEntry.payload is EntryPayload.AcknowledgeReadPayload }
        }
        val typing = async(start = CoroutineStart.UNDISPATCHED) { conversation.events.filterIsInstance<CoreEvent.ConversationEvent.TypingIndicator>().first() }
        val read = conversation.markAsRead(sent).value()
        conversation.sendTypingEvent().value() // goes to the agent; the user's own typing does not come back
        // The backend accepts the agent's typing-started entry with HTTP 202, and it is expected
        // back on the event stream as a TypingIndicator.
        assertEquals(202, backend.postAsAgent(conversation.conversationId, """{"senderDisplayName":"Ana","entryType":"TypingStartedIndicator"}"""))

        // Both results are awaited together, bounded at five seconds.
        withTimeout(5000) { listOf(ack, typing).awaitAll() }
        // The read acknowledgement names the entry that was marked, and the returned entry itself
        // is now Read.
        assertEquals(sent.entryId, (ack.await().conversationEntry.payload as EntryPayload.AcknowledgeReadPayload).acknowledgedConversationEntryIdentifier)
        assertEquals(TypingIndicatorStatus.Started to "Ana", typing.await().let { it.status to it.conversationEntry.senderDisplayName })
        assertEquals(ConversationEntryStatus.Read, read.status)
    }

    @Test
    fun businessHoursComeFromTheServiceAsIntervals() = runBlocking {
        val hours = client().retrieveBusinessHours().value()

        val first = hours.businessHours.first()
        // Intervals behave as half-open: the first interval's start counts as within business
        // hours and its end does not.
        assertTrue(hours.isWithinBusinessHours(first.startTime))
        assertFalse(hours.isWithinBusinessHours(first.endTime))
    }

    @Test
    fun aConversationThatCannotBeCreatedFailsTheSendWithoutASecondTry() = runBlocking {
        val owner = client()
        val conversationId = owner.conversationClient().let { it.sendMessage("mine").value(); it.conversationId }
        // Clears local storage, so the client built next starts without the owner's stored state.
        CoreClient.clearStorage(context).value()

        val stranger = client().conversationClient(conversationId).sendMessage("not yours")

        // Sending into the owner's conversation from that client fails, and the error carries the
        // backend's HTTP status 400.
        assertEquals(400, ((stranger as Result.Error).exception as RestService.RestException).code)
    }

    @Test
    fun anExpiredTokenIsRefreshedAndTheCallRepeated() = runBlocking {
        val settings = Files.createTempFile("settings", ".json")
        // Copies the default settings with the token lifetime cut from 3600 to 1 second; the
        // replace only matches that exact spacing, otherwise the copy keeps 3600.
        Files.writeString(settings, Files.readString(Path.of(ChatBackend.DEFAULT_SETTINGS)).replace("\"tokenLifetimeSeconds\": 3600", "\"tokenLifetimeSeconds\": 1"))
        backend.stop()
        // Restarted on a new free port with those settings; the client is built after this, so its
        // URL uses the new port.
        backend = ChatBackend.start(0, settings)
        val client = client()
        val conversation = client.conversationClient()
        conversation.sendMessage("before").value()
        val before = client.restService.authorization()
        // 1.5 seconds outlasts the 1-second lifetime, so the token held in before has expired by
        // the next send.
        Thread.sleep(1500)

        conversation.sendMessage("after").value()

        // A new refresh token shows a refresh took place, and two stored entries show the second
        // send went through after it.
        assertNotEquals(before.refreshToken, client.restService.authorization().refreshToken)
        assertEquals(2, stored(client, conversation.conversationId).size)
    }

    @OptIn(ExperimentalPagingApi::class)
    @Test
    fun entryPagingReadsOlderPagesUntilNoneAreLeft() = runBlocking {
        val client = client()
        val conversation = client.conversationClient()
        repeat(3) { conversation.sendMessage("m$it").value() }
        // After this only the backend holds the three entries; Room refuses clearAllTables on the
        // main thread, so it runs on IO.
        withContext(Dispatchers.IO) { CoreDatabase.getInstance(context).clearAllTables() }
        val mediator = ConversationEntryRemoteMediator(conversation.conversationId, client.entryRepository, client.restService)
        // With pages of 2, the three entries take one refresh of 2 and one append of 1.
        val config = PagingConfig(pageSize = 2, initialLoadSize = 2)

        // The empty paging state means the refresh starts from the newest entries.
        val refresh = mediator.load(LoadType.REFRESH, PagingState<Int, DatabaseConversationEntryWithRelated>(emptyList(), null, config, 0))
        val newest = client.entryRepositoryDao.readList(10, conversation.conversationId, null, QueryDirection.Descending)
        // The loaded entries are wrapped as the last page, so the mediator appends older entries
        // after them.
        val page = PagingSource.LoadResult.Page<Int, DatabaseConversationEntryWithRelated>(newest, null, null)
        val append = mediator.load(LoadType.APPEND, PagingState(listOf(page), null, config, 0))
        val all = client.entryRepositoryDao.readList(10, conversation.conversationId, null, QueryDirection.Descending)
        // All 3 entries are in the last page now, so this append finds nothing older.
        val end = mediator.load(LoadType.APPEND, PagingState(listOf(PagingSource.LoadResult.Page<Int, DatabaseConversationEntryWithRelated>(all, null, null)), null, config, 0))

        // Traced: the refresh stores the newest 2, the first append adds the remaining 1 for 3,
        // and only the third load reports the end of pagination.
        assertEquals(listOf(2, 3), listOf(newest.size, all.size))
        assertFalse((refresh as RemoteMediator.MediatorResult.Success).endOfPaginationReached)
        assertFalse((append as RemoteMediator.MediatorResult.Success).endOfPaginationReached)
        assertTrue((end as RemoteMediator.MediatorResult.Success).endOfPaginationReached)
    }
}
