/*
 * Exercises MainApplication's React host under Robolectric against a local ChatBackend. Before
 * each test the backend starts on the port taken from the Url in the bundled
 * SalesforceConfig.json, and it stops after each test. One test pins the exact set of native
 * module names the host exposes. The other calls SalesforceMessaging.startChatWithID as JavaScript
 * would and drives the main looper until the host is idle. It then checks both the launched chat
 * activity and the hidden pre-chat value tied to the web user.
 */
package com.dorrador.app

import androidx.test.core.app.ApplicationProvider
import chatbackend.ChatBackend
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.core.CoreClient
import com.salesforce.android.smi.core.CoreConfiguration
import com.salesforce.android.smi.core.internal.InternalCoreClient
import com.salesforce.android.smi.network.internal.dto.response.remoteconfig.TranscriptConfiguration
import com.salesforce.android.smi.ui.UIConfiguration
import java.net.URI
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Before
import com.salesforce.android.smi.ui.MessagingInappActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MainApplicationTest {
    private val app: MainApplication = ApplicationProvider.getApplicationContext()
    private lateinit var backend: ChatBackend

    @Before
    fun startBackend() {
        // The port is read from the same config file the SDK reads, so the backend and the client
        // agree without a second setting; URI.port is -1 when the Url names no port.
        val url = JSONObject(app.assets.open("SalesforceConfig.json").reader().readText()).getString("Url")
        backend = ChatBackend.start(URI(url).port)
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun hostListsEveryNativeModuleOfTheFourPackages() {
        // Comparing sets ignores registration order but fails on any added, missing or renamed
        // module.
        assertEquals(
            setOf(
                "LivelyNativeHelpers", "LivelyGnBridge", "FittingEngineManager", "InSituControls", "NoiseMeasurement",
                "HearingTest", "Accessory", "AccessoryManager", "AccessoryScanManager", "AccessoryStreamManager",
                "SalesforceMessaging", "GNOSManager", "GNConfiguration", "ScreenBrightness", "Instrument", "Hearing",
                "AudioRouter", "BluetoothDeviceModule",
            ),
            app.reactHost.moduleNames,
        )
    }

    @Test
    fun startChatWithIdOpensTheChatFromTheCurrentActivity() {
        // setup() runs the activity through create, start and resume before currentActivity is
        // compared with it.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(activity, app.currentActivity)
        // Arguments are a JSON array, as JavaScript passes them: the conversation id first, then
        // the web user id.
        app.reactHost.call("SalesforceMessaging", "startChatWithID", """["6f1c2a3e-4b5d-4e6f-8a9b-0c1d2e3f4a5b", "web-user-42"]""")
        // Each pass runs the main looper's pending work, and the loop stops once the host reports
        // nothing left to do, so results are read only after the call has finished.
        while (!app.reactHost.isIdle()) ShadowLooper.idleMainLooper()
        assertTrue(app.reactHost.failures.isEmpty())
        // nextStartedActivity is the first intent the activity started, or null if nothing was
        // launched, in which case the dereference below fails the test.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(MessagingInappActivity::class.java.name, started.component!!.className)

        // The chat's client is the one the module created, with the web user's provider registered.
        val core = CoreClient.Factory.create(app, UIConfiguration(CoreConfiguration.fromFile(app, "SalesforceConfig.json"),
            UUID.fromString("6f1c2a3e-4b5d-4e6f-8a9b-0c1d2e3f4a5b"), transcriptConfiguration = TranscriptConfiguration(false))) as InternalCoreClient
        val hidden = runBlocking {
            // The cast fails the test unless the remote configuration request succeeded; forms and
            // hiddenFormFields must be non-null and there must be at least one form.
            val form = (core.retrieveRemoteConfiguration() as Result.Success).data.forms!!.first()
            core.applyHiddenPreChatValues(form.hiddenFormFields!!)
        }
        // single throws unless exactly one hidden field is named Web_User_Id.
        assertEquals("web-user-42", hidden.single { it.name == "Web_User_Id" }.userInput)
    }
}
