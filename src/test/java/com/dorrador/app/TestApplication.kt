/*
 * Provides a test Application whose React host carries three shared packages plus one built here,
 * and records every event native code sends to JavaScript. The local package always adds
 * ScreenBrightness. It reads extraModules when createNativeModules runs, so tests assign it and
 * then touch reactHost. call() is the synchronous entry the tests use: it starts a call, pumps the
 * main looper until the host is idle and rethrows the first recorded failure.
 */
package com.dorrador.app

import android.app.Application
import android.os.Looper
import com.dorrador.checkMyPlacement.ScreenBrightness
import com.dorrador.shared.AudioRouterPackage
import com.dorrador.shared.BluetoothDevicePackage
import com.dorrador.shared.NativeHelpersPackage
import com.facebook.react.ReactApplication
import com.facebook.react.ReactHost
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager
import org.robolectric.Shadows.shadowOf

/** A React Native application whose host holds the modules under test; [events] is what JavaScript received. */
class TestApplication : Application(), ReactApplication {
  /**
   * Each entry pairs an event name with its body, in send order; nothing here clears it, so tests
   * clear it themselves.
   */
  val events = mutableListOf<Pair<String, Any?>>()
  /**
   * Defaults to no extra modules, leaving ScreenBrightness as the only module from this package.
   */
  var extraModules: (ReactApplicationContext) -> List<NativeModule> = { emptyList() }

  override val reactHost: ReactHost by lazy {
    val modules = object : ReactPackage {
      override fun createNativeModules(reactContext: ReactApplicationContext) = listOf(ScreenBrightness(reactContext)) + extraModules(reactContext)
      override fun createViewManagers(reactContext: ReactApplicationContext) = emptyList<ViewManager<*, *>>()
    }
    // The listener is set right after the host is constructed, so every event the host sends is
    // appended to events.
    ReactHost(this, listOf(NativeHelpersPackage(), AudioRouterPackage(), BluetoothDevicePackage(), modules))
      .also { it.eventListener = { name, body -> events.add(name to body) } }
  }

  /** Calls as JavaScript does and waits until the call and the main-thread work it posted are done. */
  fun call(module: String, method: String, jsonArgs: String): PromiseImpl? {
    val promise = reactHost.call(module, method, jsonArgs)
    do {
      shadowOf(Looper.getMainLooper()).idle()
      // The short sleep gives background threads time to progress before isIdle is checked again.
      Thread.sleep(1)
    } while (!reactHost.isIdle())
    // One final idle runs anything posted after the host reported idle.
    shadowOf(Looper.getMainLooper()).idle()
    // Only the first failure is rethrown, so a module error fails the test at the call that caused
    // it.
    reactHost.failures.firstOrNull()?.let { throw it }
    return promise
  }
}
