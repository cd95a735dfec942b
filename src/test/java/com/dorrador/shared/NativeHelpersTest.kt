/*
 * Checks the LivelyNativeHelpers module. It covers the constant for the zoom state at start and
 * the handset-ready answer. It also covers the onDisplayZoomChanged event, which is sent when
 * MainActivity resumes with a display configuration different from the one it paused with.
 */
package com.dorrador.shared

import androidx.test.core.app.ApplicationProvider
import com.dorrador.app.MainActivity
import com.dorrador.app.TestApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class NativeHelpersTest {
  private val app: TestApplication = ApplicationProvider.getApplicationContext()

  @Test
  fun reportsZoomAtStartAndWhenItChangesAndTheHandsetIsReady() {
    assertEquals(mapOf("INITIAL_IS_DEVICE_ZOOMED" to false), app.reactHost.getConstants("LivelyNativeHelpers"))
    assertEquals(true, app.call("LivelyNativeHelpers", "isHandsetReady", "[]")!!.value)

    val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
    activity.pause()
    // Changing the density qualifier while paused is what the resume below reports as a zoom
    // change to true.
    RuntimeEnvironment.setQualifiers("xxhdpi")
    activity.resume()
    shadowOf(Looper.getMainLooper()).idle()
    assertEquals(listOf("onDisplayZoomChanged" to true), app.events)
  }

  @Test
  fun aResumeWithTheSameZoomSendsNothing() {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
    // The host comes up after the activity is set up, so only the later pause and resume could
    // produce events.
    app.reactHost
    activity.pause().resume()
    shadowOf(Looper.getMainLooper()).idle()
    assertEquals(emptyList<Any>(), app.events)
  }
}
