/*
 * Tests that events raised by SdkBridge's API layer reach JavaScript through a module only while
 * JavaScript is listening. EventsModule forwards each handled NamedValue with sendEvent and
 * exposes SDKModule's listener methods to JavaScript. setUp registers the module before the host
 * is built. Each test then drives the shared apiLayer and reads TestApplication.events.
 */
package com.dorrador.app.sdk

import androidx.test.core.app.ApplicationProvider
import com.dorrador.app.TestApplication
import com.dorrador.hearingAidBridge.NamedValue
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** An SDK module as the app writes them: SDK events go on to JavaScript under their names. */
class EventsModule(reactContext: ReactApplicationContext) : SDKModule("Events", reactContext) {
  /**
   * Forwards each event unchanged under its own name; the tests below show it goes out only while
   * a listener is registered.
   */
  override fun handleEvent(event: NamedValue) = sendEvent(event)

  @ReactMethod
  override fun addListener(name: String) = super.addListener(name)

  @ReactMethod
  override fun removeListeners(count: Int) = super.removeListeners(count)
}

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class SdkEventPathTest {
  private val app: TestApplication = ApplicationProvider.getApplicationContext()
  private val sdk get() = SdkBridge.getInstance()

  @Before
  fun setUp() {
    app.extraModules = { listOf(EventsModule(it)) }
    // Reading reactHost builds the lazy host now, with extraModules already set.
    app.reactHost
  }

  @Test
  fun deviceEventReachesJavaScriptThroughTheBridgeAndTheBus() {
    app.call("Events", "addListener", "[\"HearingAttached\"]")
    sdk.apiLayer.initialize("config", "partner")
    // HearingAttached carries a null body, so the pair must match on the name and on null.
    assertTrue(app.events.contains("HearingAttached" to null))
  }

  @Test
  fun eventsReachJavaScriptOnlyWhileItListens() {
    sdk.apiLayer.connect(null, null)
    // Before any addListener, connect produces no events at all.
    assertEquals(emptyList<Any>(), app.events)

    app.call("Events", "addListener", "[\"TrustedBondPhase\"]")
    sdk.apiLayer.connect(null, null)
    // containsAll ignores both order and any extra events.
    assertTrue(app.events.containsAll(listOf("ConnectionStarted" to null, "TrustedBondPhase" to null, "DiscoverIdleStatus" to null)))

    app.events.clear()
    // Removing one listener undoes the single addListener above, so the third connect must be
    // silent again.
    app.call("Events", "removeListeners", "[1]")
    sdk.apiLayer.connect(null, null)
    assertEquals(emptyList<Any>(), app.events)
  }
}
