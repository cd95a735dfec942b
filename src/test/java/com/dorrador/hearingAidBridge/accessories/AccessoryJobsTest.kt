/*
 * Drives the four accessory bridge modules through the application's call entry point with JSON
 * argument arrays, then checks either the returned value or the latest event of a given name.
 * setUp registers the modules and then reads reactHost. Within a test, listeners are added before
 * the call whose event is read, and the bonding, settings and renaming steps build on the
 * accessory set at the start.
 */
package com.dorrador.hearingAidBridge.accessories

import androidx.test.core.app.ApplicationProvider
import com.dorrador.app.TestApplication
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
class AccessoryJobsTest {
  /**
   * The Robolectric application; its events list collects what the modules send as name and
   * payload pairs, and the assertions below search it.
   */
  private val app: TestApplication = ApplicationProvider.getApplicationContext()

  @Before
  fun setUp() {
    app.extraModules = { listOf(Accessory(it), AccessoryManager(it), AccessoryScanManager(it), AccessoryStreamManager(it)) }
    // A bare read kept only for its side effect, done after extraModules is assigned so the lambda
    // above is already in place when the host comes up.
    app.reactHost
  }

  private fun call(module: String, method: String, args: String = "[]") = app.call(module, method, args)

  /**
   * Returns the payload of the most recent event with that name; Kotlin's last throws
   * NoSuchElementException when no such event was sent, which fails the test.
   */
  private fun event(name: String) = app.events.last { it.first == name }.second

  @Test
  fun singleAccessoryBondsLoadsItsSettingsAndTakesANewName() {
    // The accessory is set from an advertisement package and a uuid first; the later calls in this
    // test act on it, and without this step the getters reject, as the last test shows.
    assertEquals(true, call("Accessory", "setThisAccessoryWithAdvertisementPackage", """["adv-1","acc-1"]""")!!.value)
    call("Accessory", "addListener", """["AccessoryBondingFinished"]""")
    call("Accessory", "createBond")
    assertEquals("bonded", (event("AccessoryBondingFinished") as Map<*, *>)["bondState"])
    call("Accessory", "loadSettings")
    val settings = event("AccessorySettingsLoaded") as Map<*, *>
    // The uuid loaded back is the one given when the accessory was set, and the list of available
    // firmware versions is empty.
    assertEquals(listOf("acc-1", "1.0.0", emptyList<Any>()), listOf(settings["uuid"], settings["firmwareVersion"], settings["availableFirmwareVersions"]))
    call("Accessory", "setName", """["Kitchen TV"]""")
    assertEquals("Kitchen TV", call("Accessory", "name")!!.value)
    assertEquals(emptyList<Any>(), call("Accessory", "availableFirmwareVersions")!!.value)
  }

  @Test
  fun storedAccessoryIsAddedUpdatedFoundByUuidAndDeleted() {
    call("AccessoryManager", "addListener", """["AccessoryManagerDeviceAdded"]""")
    call("AccessoryManager", "addDeviceAccessory", """["acc-2","adv-2"]""")
    // The added and deleted events carry an empty map as their payload.
    assertTrue(app.events.contains("AccessoryManagerDeviceAdded" to emptyMap<String, Any>()))
    call("AccessoryManager", "updateDeviceAccessory", """[{"uuid":"acc-2","soundDelay":40,"isStereoEnabled":true}]""")
    val stored = call("AccessoryManager", "getDeviceByUuid", """["acc-2"]""")!!.value as Map<*, *>
    // soundDelay goes in as the JSON number 40 and is compared as 40.0, so it comes back as a
    // Double; the advertisement package is the one given when the device was added.
    assertEquals(listOf("adv-2", 40.0, true), listOf(stored["advertisementPackage"], stored["soundDelay"], stored["isStereoEnabled"]))
    call("AccessoryManager", "deleteDeviceAccessory", """["acc-2"]""")
    assertTrue(app.events.contains("AccessoryManagerDeviceDeleted" to emptyMap<String, Any>()))
  }

  @Test
  fun scanReportsTheFoundAccessoriesUntilStopped() {
    call("AccessoryScanManager", "addListener", """["AccessoryScanManagerOnDeviceFound"]""")
    call("AccessoryScanManager", "clearFoundDevices")
    call("AccessoryScanManager", "startScanning")
    // After clearFoundDevices the found-device event holds a list, and single() fails unless
    // exactly one device is in it.
    val found = (event("AccessoryScanManagerOnDeviceFound") as List<*>).single() as Map<*, *>
    assertEquals(listOf("TV Streamer", "standin-tv-streamer", "tvStreamer3"), listOf(found["name"], found["deviceUUID"], found["accessoryType"]))
    call("AccessoryScanManager", "stopScanning")
    // stopScanning leaves AccessoryScanFinished with an empty map as the very last event.
    assertEquals("AccessoryScanFinished" to emptyMap<String, Any>(), app.events.last())
  }

  @Test
  fun selectedStreamerBecomesTheMainStreamerAndPlays() {
    // Read with callSync on the host, which returns the map itself rather than a wrapped result.
    val main = app.reactHost.callSync("AccessoryStreamManager", "getMainStreamer", "[]") as Map<*, *>
    assertEquals("TV Streamer", main["name"])
    call("AccessoryStreamManager", "addListener", """["AccessoryStreamManagerOnMainStreamerUpdated"]""")
    // The streamer is selected by the serial number taken from the current main streamer, so the
    // update event should carry an equal map.
    call("AccessoryStreamManager", "selectStreamer", """[{"bondedSerialNumber":"${main["bondedSerialNumber"]}"}]""")
    assertEquals(main, (event("AccessoryStreamManagerOnMainStreamerUpdated") as Map<*, *>)["mainStreamer"])
    call("AccessoryStreamManager", "mainStreamerPlayPause")
    assertTrue(app.events.contains("AccessoryStreamManagerOnPlayingStatusChanged" to emptyMap<String, Any>()))
  }

  @Test
  fun withoutAnAccessoryGettersRejectAndAFailedBondIsReportedUnbonded() {
    // Before any accessory is set, the name getter rejects, and its error map carries the code
    // -8001.
    assertEquals("-8001", call("Accessory", "name")!!.error!!["code"])
    call("Accessory", "setThisAccessoryWithAdvertisementPackage", """["adv-3","acc-3"]""")
    call("Accessory", "addListener", """["AccessoryBondingFinished"]""")
    // Called through JNA on the welledex native library just before createBond; the bonding event
    // is then expected to report "unbounded" instead of "bonded".
    NativeLibrary.getInstance("welledex").getFunction("standin_fail_next").invokeVoid(arrayOf())
    call("Accessory", "createBond")
    assertEquals("unbounded", (event("AccessoryBondingFinished") as Map<*, *>)["bondState"])
  }
}
