/*
 * Drives FittingEngineManager, HearingTest, InSituControls and NoiseMeasurement end to end through
 * TestApplication.call, the way JavaScript invokes them. setUp registers all four before the host
 * is built, and each test reads promise values and the events list. The main path copies ADK
 * configuration files and authenticates both sides with one fixed key response, then reaches the
 * connected state. From there it calculates gains from two one-point audiograms and applies them.
 * The remaining tests cover the hearing test, in-situ tones, noise readings, and calls that are
 * rejected or fail.
 */
package com.dorrador.hearingAidBridge.FittingEngine

import androidx.test.core.app.ApplicationProvider
import com.dorrador.app.TestApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class FittingEngineJobsTest {
  private val app: TestApplication = ApplicationProvider.getApplicationContext()

  @get:Rule val folder = TemporaryFolder()

  @Before
  fun setUp() {
    app.extraModules = { listOf(FittingEngineManager(it), HearingTest(it), InSituControls(it), NoiseMeasurement(it)) }
    app.reactHost
  }

  /**
   * A JSON object whose six key fields each hold "k", such as
   * {"bleMasterSessionKey":"k",...,"tokenBaseKey":"k"}; it serves as the authentication response
   * for each side.
   */
  private val response = listOf("bleMasterSessionKey", "bleSlaveSessionKey", "offlineBaseKey", "tabletAuthenticationData",
    "tabletCertificate", "tokenBaseKey").joinToString(",", "{", "}") { "\"$it\":\"k\"" }

  /**
   * args defaults to an empty JSON array for methods that take none.
   */
  private fun call(module: String, method: String, args: String = "[]") = app.call(module, method, args)

  @Test
  fun selfFittingCopiesTheAdkFilesConnectsAndAppliesTheGainsCalculatedFromTheAudiograms() {
    // A complete configuration: a database file plus the fw-standin folder holding firmware.bin;
    // the partial-copy test below shows that without the folder the copy is not reported.
    val config = folder.newFolder("adk")
    File(config, "database.db").writeText("db")
    File(config, "fw-standin").mkdir()
    File(config, "fw-standin/firmware.bin").writeText("fw")
    call("FittingEngineManager", "addListener", """["FittingEngineStateChanged"]""")

    // The source is passed as a file URI, and the result map says whether the copy happened and
    // where the files went.
    val copy = call("FittingEngineManager", "copyCustomConfigurationToAdkFilesPath", """["${config.toURI()}"]""")!!.value as Map<*, *>
    assertEquals(true, copy["copied"])
    // Reading both files back from adkFilesPath shows the contents were copied, including the
    // nested folder path.
    assertEquals(listOf("db", "fw"), listOf("database.db", "fw-standin/firmware.bin").map { File(copy["adkFilesPath"] as String, it).readText() })
    // After a successful copy the manager no longer asks for one.
    assertEquals(false, call("FittingEngineManager", "getShouldCopyAdkFiles")!!.value)

    // detect with challenge "c-1" emits a request for left-side credentials, and the same
    // challenge comes back as hiChallenge in the right side's request object.
    call("FittingEngineManager", "detect", """[{"challenge":"c-1"}]""")
    assertTrue(app.events.contains("RequestingFittingAuthenticationCredentialsLeft" to null))
    val request = call("FittingEngineManager", "getAuthenticationRequestObject", """["right"]""")!!.value as Map<*, *>
    assertEquals("c-1", request["hiChallenge"])
    for (side in listOf("left", "right")) call("FittingEngineManager", "setAuthenticationResponse", """[$response,"$side"]""")
    // The state is checked only after both sides have answered; last picks the latest state
    // change.
    assertEquals(mapOf("state" to "connected"), app.events.last { it.first == "FittingEngineStateChanged" }.second)
    assertEquals("connected", call("FittingEngineManager", "getFittingEngineState")!!.value)

    // Left has one point at 1000 Hz with threshold 40, and right one point at 2000 Hz with
    // threshold 60.
    val audiograms = """{"left":{"earSide":"left","points":[{"frequency":1000,"threshold":40}]},
      "right":{"earSide":"right","points":[{"frequency":2000,"threshold":60}]}}"""
    // Arguments, in order: "female", 60, the two audiograms, and null as the fourth.
    val gains = call("FittingEngineManager", "calculateGains", """["female",60,$audiograms,null]""")!!.value as Map<*, *>
    val left = (gains["leftTarget"] as List<*>).single() as Map<*, *>
    // The single left target point keeps frequency 1000 and gives loud 12, medium 18, soft 24 and
    // mpo 110, with every number returned as a Double.
    assertEquals(mapOf("frequency" to 1000.0, "loud" to 12.0, "medium" to 18.0, "soft" to 24.0, "mpo" to 110.0), left)

    // gains is serialised back through JSONObject so applyGains receives what calculateGains
    // returned, and getAppliedGains must then return the same map.
    call("FittingEngineManager", "applyGains", """[${org.json.JSONObject(gains)},false]""")
    assertTrue(app.events.contains("ApplyGainsToProgramsSuccess" to null))
    assertEquals(gains, call("FittingEngineManager", "getAppliedGains")!!.value)
  }

  @Test
  fun hearingTestTurnsHeardAndUnheardTonesIntoTheAudiogram() {
    // Starts a session with "male" and 40.
    call("HearingTest", "initBPTASession", """["male",40]""")
    // The first left tone is 1000 Hz at loudness 40 in pure mode, not yet marked audible.
    assertEquals(mapOf("audible" to false, "tone" to mapOf("frequency" to 1000.0, "loudness" to 40.0, "mode" to "pure")),
      call("HearingTest", "getNextTone", """["left"]""")!!.value)
    // Heard, then not heard, then heard: after these three answers the left audiogram holds two
    // points, 1000 at 40 and 2000 at 50.
    call("HearingTest", "submitToneFeedback", """["left",true]""")
    call("HearingTest", "submitToneFeedback", """["left",false]""")
    call("HearingTest", "submitToneFeedback", """["left",true]""")

    val audiograms = call("HearingTest", "getAudiograms")!!.value as Map<*, *>
    assertEquals(mapOf("earSide" to "left", "points" to listOf(mapOf("frequency" to 1000.0, "threshold" to 40.0),
      mapOf("frequency" to 2000.0, "threshold" to 50.0))), audiograms["leftAudiogram"])
    // With thresholds of 40 and 50, the left ear is not reported as a severe loss.
    assertEquals(false, call("HearingTest", "getIsSevereHearingLoss", """["left"]""")!!.value)
  }

  @Test
  fun inSituTonePlaysOnTheStartedSide() {
    call("InSituControls", "addListener", """["InSituControlsPlaying"]""")
    call("InSituControls", "start", """["left"]""")
    // Starting the left side changes only that side in the state event.
    assertEquals(mapOf("left" to "started", "right" to "stopped"), app.events.last { it.first == "InSituControlsStateChanged" }.second)
    call("InSituControls", "playTone", """["left",1000,40,"pure",500]""")
    // The playing event is the last one sent, and it marks only the left side as playing.
    assertEquals("InSituControlsPlaying" to mapOf("left" to true, "right" to false), app.events.last())
  }

  @Test
  fun noiseReadingReportsTheAmbientLevelsOfThatSide() {
    call("NoiseMeasurement", "addListener", """["NoiseLevelRight"]""")
    call("NoiseMeasurement", "startReadingAmbientNoise", """["right"]""")
    // The same average 35, maximum 38 and minimum 32 are expected for the 1-second, 5-second and
    // overall readings.
    val level = mapOf("average" to 35.0, "maximumNoiseLevelInSession" to 38.0, "minimumNoiseLevelInSession" to 32.0)
    assertEquals("NoiseLevelRight" to mapOf("state" to "valueUpdated", "ambientNoise1Sec" to level, "ambientNoise5Sec" to level,
      "noiseLevel" to level), app.events.last())
  }

  @Test
  fun adkCopyWithoutTheFirmwareFolderIsNotReportedAsCopied() {
    val config = folder.newFolder("partial")
    File(config, "database.db").writeText("db")
    val copy = call("FittingEngineManager", "copyCustomConfigurationToAdkFilesPath", """["${config.toURI()}"]""")!!.value as Map<*, *>
    // Only database.db exists, so copied is false.
    assertEquals(false, copy["copied"])
  }

  @Test
  fun engineRefusesAnUnknownSideAndReportsAFailedSaveWhileNotConnected() {
    // "both" is not a side this call takes, so the promise is rejected with invalid_side.
    assertEquals("invalid_side", call("FittingEngineManager", "getAuthenticationRequestObject", """["both"]""")!!.error!!["code"])
    call("FittingEngineManager", "addListener", """["SavingFittingInHearingInstrumentsFailed"]""")
    // Disposing first means save runs while the engine is not connected, so it emits the failure
    // event.
    call("FittingEngineManager", "disposeFittingEngine")
    call("FittingEngineManager", "save")
    assertEquals("SavingFittingInHearingInstrumentsFailed" to null, app.events.last())
  }
}
