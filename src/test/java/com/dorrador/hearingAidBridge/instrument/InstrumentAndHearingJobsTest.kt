/*
 * Checks the Instrument and Hearing bridge modules. Instrument names and model data are written
 * and read through call after the SDK API layer is connected. Hearing-aid detection is started
 * directly on the SDK singleton and observed through the events the Hearing module forwards.
 * Refusals show up two ways: as a rejected call with an error code, and as a failure event
 * carrying the names still in effect.
 */
package com.dorrador.hearingAidBridge.instrument

import androidx.test.core.app.ApplicationProvider
import com.dorrador.app.TestApplication
import com.dorrador.app.sdk.SdkBridge
import com.dorrador.hearingAidBridge.hearing.HearingModule
import com.sun.jna.NativeLibrary
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class InstrumentAndHearingJobsTest {
  private val app: TestApplication = ApplicationProvider.getApplicationContext()

  @Before
  fun setUp() {
    app.extraModules = { listOf(InstrumentModule(it), HearingModule(it)) }
    app.reactHost
  }

  private fun call(module: String, method: String, args: String = "[]") = app.call(module, method, args)

  @Test
  fun instrumentTakesANameAndReportsItsNamesAndModel() {
    // The instrument calls below run against this connection, opened here with null arguments.
    SdkBridge.getInstance().apiLayer.connect(null, null)
    call("Instrument", "addListener", """["gn.sdk.instrumentNameUpdateSuccess"]""")
    call("Instrument", "setName", """["left","Kitchen"]""")
    // Only the left name changes; the right side keeps "Right", and both the event payload and
    // getName report the full side-to-name map.
    val names = mapOf("left" to "Kitchen", "right" to "Right")
    assertTrue(app.events.contains("gn.sdk.instrumentNameUpdateSuccess" to names))
    assertEquals(names, call("Instrument", "getName")!!.value)
    val info = call("Instrument", "getModelInformation")!!.value as Map<*, *>
    assertEquals(listOf("StandIn RIE", "StandIn Right"), listOf((info["left"] as Map<*, *>)["model"], (info["right"] as Map<*, *>)["deviceName"]))
  }

  @Test
  fun instrumentRefusesAnUnknownSideAndReportsARefusedNameWithTheNamesInEffect() {
    SdkBridge.getInstance().apiLayer.connect(null, null)
    // An unknown side such as "both" rejects the call itself with code set-name-error, so no
    // listener is needed for it.
    assertEquals("set-name-error", call("Instrument", "setName", """["both","Hall"]""")!!.error!!["code"])
    call("Instrument", "addListener", """["gn.sdk.instrumentNameUpdateFailed"]""")
    // Captured before the failing call so the failure event can be compared with the names that
    // stayed in effect.
    val names = call("Instrument", "getName")!!.value
    NativeLibrary.getInstance("welledex").getFunction("standin_fail_next").invokeVoid(arrayOf())
    call("Instrument", "setName", """["right","Hall"]""")
    assertEquals("gn.sdk.instrumentNameUpdateFailed" to names, app.events.last())
  }

  @Test
  fun hearingPassesDetectionEventsUnderTheirKeys() {
    call("Hearing", "addListener", """["gn.sdk.DetectedSystems"]""")
    // Detection is started on the SDK object rather than through call; the module only passes on
    // what it reports.
    SdkBridge.getInstance().hearing.detect()
    // The start of detection is reported with detecting set to true.
    assertTrue(app.events.contains("gn.sdk.Detecting" to mapOf("detecting" to true)))
    val system = (app.events.last { it.first == "gn.sdk.DetectedSystems" }.second as Map<*, *>)["detectedSystems"] as List<*>
    // The one detected system has configuration "Both", and its left side carries the device UUID.
    assertEquals(listOf("Both", "standin-left"), (system.single() as Map<*, *>).let { listOf(it["configuration"], (it["left"] as Map<*, *>)["deviceUUID"]) })
    // Completion is the last event and carries a null payload.
    assertEquals("gn.sdk.FoundCompleteHearingAids" to null, app.events.last())
  }
}
