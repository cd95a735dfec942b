/*
 * Exposes a React Native module that writes and reads the brightness of the current activity's
 * window. setBrightness does nothing when no activity is attached; otherwise it changes the window
 * attributes on the UI thread. getBrightness reads the same attribute and resolves it through a
 * promise, or rejects the promise without an activity.
 */
package com.dorrador.checkMyPlacement

import android.app.Activity
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule

@ReactModule(name = "ScreenBrightness")
class ScreenBrightness(val reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

  override fun getName(): String {
    return "ScreenBrightness"
  }

  private fun applyBrightness(activity: Activity, screenBrightness: Float) {
    val attributes = activity.window.attributes
    attributes.screenBrightness = screenBrightness
    // Assigning the attributes back to the window is what makes it apply the new value.
    activity.window.attributes = attributes
  }

  @ReactMethod
  fun setBrightness(brightnessLevel: Float) {
    val currentActivity = reactApplicationContext.currentActivity ?: return

    currentActivity.runOnUiThread { applyBrightness(currentActivity, brightnessLevel) }
  }

  @ReactMethod
  fun getBrightness(promise: Promise) {
    val currentActivity = reactApplicationContext.currentActivity
    if (currentActivity == null) {
      promise.reject("NO_ACTIVITY", "No current activity")
      return
    }
    // A negative value means the window follows the system brightness, and 0 to 1 is an override.
    promise.resolve(currentActivity.window.attributes.screenBrightness)
  }
}
