/*
 * Checks ScreenBrightness against a real activity window. Setting 0.25 must reach the window's
 * screenBrightness attribute and come back as the promise value of the read. With no activity
 * running, the read is rejected with the code NO_ACTIVITY. The module comes from TestApplication's
 * own package, so no extraModules are set.
 */
package com.dorrador.checkMyPlacement

import androidx.test.core.app.ApplicationProvider
import com.dorrador.app.MainActivity
import com.dorrador.app.TestApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class ScreenBrightnessTest {
  private val app: TestApplication = ApplicationProvider.getApplicationContext()

  @Test
  fun setsAndReadsTheBrightnessOfTheRunningActivity() {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    app.call("ScreenBrightness", "setBrightness", "[0.25]")
    assertEquals(0.25f, activity.window.attributes.screenBrightness)
    // The window holds a Float while the promise resolves a Double; 0.25 is exact in both, so
    // plain equality holds.
    assertEquals(0.25, app.call("ScreenBrightness", "getBrightness", "[]")!!.value)
  }

  @Test
  fun withoutAnActivityTheReadIsRejected() {
    val promise = app.call("ScreenBrightness", "getBrightness", "[]")!!
    // error is a map, and its "code" entry carries the rejection code.
    assertEquals("NO_ACTIVITY", promise.error!!["code"])
  }
}
