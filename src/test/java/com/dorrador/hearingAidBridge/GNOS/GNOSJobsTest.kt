/*
 * Runs the GNOS and configuration modules against a connected hearing system through
 * LivelyGnBridge. withCloud initialises the bridge, connects the two instruments and starts the
 * cloud, in that order. After that, GNOSManager fetches report results both as events and through
 * matching read calls. GNOSManager sends each event under its own name as a map of type and
 * payload, which gnos() unpacks. A run with the pairing forgotten shows fetches failing and reads
 * rejected, and GNConfiguration's ADK configuration is read without any setup.
 */
package com.dorrador.hearingAidBridge.GNOS

import androidx.test.core.app.ApplicationProvider
import com.dorrador.app.TestApplication
import com.dorrador.hearingAidBridge.LivelyGnBridge
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class GNOSJobsTest {
  private val app: TestApplication = ApplicationProvider.getApplicationContext()

  @Before
  fun setUp() {
    app.extraModules = { listOf(LivelyGnBridge(it), GNOSManager(it), GNConfiguration(it)) }
    app.reactHost
  }

  private fun call(module: String, method: String, args: String = "[]") = app.call(module, method, args)

  /** What GNOSManager last sent under [type]: its events go out under the emitter's name as {type, payload}. */
  private fun gnos(type: String) = app.events.filter { it.first == "GNOSManager" }.map { it.second as Map<*, *> }.last { it["type"] == type }["payload"] as Map<*, *>

  private fun withCloud() {
    // Arguments: environment "prod", an empty options object, then "partner".
    call("LivelyGnBridge", "initialize", """["prod", {}, "partner"]""")
    call("LivelyGnBridge", "connectTo", """["standin-left", "standin-right"]""")
    call("LivelyGnBridge", "startCloud", """["device-token", {"isRetail": false}]""")
  }

  @Test
  fun cloudFittingListAndHearingPresetsReachJavaScript() {
    withCloud()
    // The listener is added under the emitter's name, not per event type.
    call("GNOSManager", "addListener", """["GNOSManager"]""")
    call("GNOSManager", "fetchFittingList")
    val titles = (gnos("gnos.fitting-list.fetching.succeeded")["fittingList"] as List<*>).map { (it as Map<*, *>)["title"] }
    // The fetch yields two entries, and readFittingList must return the same titles afterwards
    // without another fetch.
    assertEquals(listOf("Fine tuning 1", "Fine tuning 2"), titles)
    assertEquals(titles, (call("GNOSManager", "readFittingList")!!.value as List<*>).map { (it as Map<*, *>)["title"] })

    call("GNOSManager", "fetchHearingPresetData")
    assertEquals(true, gnos("gnos.hearing-preset.fetching.succeeded")["isHearingPresetsSupported"])
    assertEquals(true, (call("GNOSManager", "readHearingPresetData")!!.value as Map<*, *>)["canChangeHearingPreset"])
    val fitting = call("GNOSManager", "readFittingData")!!.value as Map<*, *>
    // readFittingData reports the configuration "both" for the connected pair.
    assertEquals("both", fitting["configuration"])

    // Clearing first leaves only the events caused by the reload.
    app.events.clear()
    val reload = call("GNOSManager", "reloadFittingList")!!
    // The reload promise settles with no value.
    assertEquals(true to null, reload.settled to reload.value)
    // Among the events whose type ends in "started", the clear must come before the fetch, in the
    // order they were sent.
    assertEquals(listOf("gnos.fitting-list.clear.started", "gnos.fitting-list.fetching.started"),
      app.events.map { (it.second as Map<*, *>)["type"] }.filter { it.toString().endsWith("started") })
  }

  @Test
  fun withoutPairedInstrumentsCloudRequestsFailAndReadsAreRejected() {
    call("LivelyGnBridge", "initialize", """["prod", {}, "partner"]""")
    // forget drops the pairing, so the cloud fetch fails with a message and each read rejects with
    // its own code.
    call("LivelyGnBridge", "forget")
    call("GNOSManager", "addListener", """["GNOSManager"]""")
    call("GNOSManager", "fetchFittingList")
    assertEquals("Instruments have not been paired yet", gnos("gnos.fitting-list.fetching.failed")["error"])
    assertEquals("missing-fitting-data", call("GNOSManager", "readFittingData")!!.error!!["code"])
    assertEquals("missing-firmware-data", call("GNOSManager", "readFirmwareData")!!.error!!["code"])
  }

  @Test
  fun adkConfigurationReachesJavaScript() {
    val configuration = call("GNConfiguration", "getADKConfiguration")!!.value as Map<*, *>
    // Comparing as lists checks the order of the keys as well as the set.
    assertEquals(listOf("client", "cloud", "configurationVersion", "databaseVersion", "hearingInstrumentChecker", "isFittingEngineIncluded",
      "isNoahESSupported", "models", "allFirmwareFolderNames"), configuration.keys.toList())
    // The client, the fitting-engine flag and the single firmware folder name are checked together
    // in one list.
    assertEquals(listOf("StandIn", true, listOf("fw-standin")), listOf(configuration["client"], configuration["isFittingEngineIncluded"],
      configuration["allFirmwareFolderNames"]))
  }
}
