/*
 * Tells JavaScript whether display zoom is on, judged by the current density being above
 * DisplayMetrics.DENSITY_DEVICE_STABLE. For example, a stable density of 420 and a current density
 * of 480 count as zoomed. The value worked out at construction is exposed as the constant
 * INITIAL_IS_DEVICE_ZOOMED. On every host resume it is worked out again, and
 * "onDisplayZoomChanged" is emitted only when it flips.
 */
package com.dorrador.shared

import android.util.DisplayMetrics
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

class NativeHelpers(reactContext: ReactApplicationContext):
  ReactContextBaseJavaModule(reactContext),
  LifecycleEventListener {

  private var isDisplayZoomed = getDensityDPI() > DisplayMetrics.DENSITY_DEVICE_STABLE

  init {
    // Registering here lets onHostResume update isDisplayZoomed after construction.
    reactContext.addLifecycleEventListener(this)
  }

  private fun getDensityDPI(): Int {
    return reactApplicationContext.applicationContext.resources.displayMetrics.densityDpi
  }

  override fun getConstants(): Map<String, Any> {
    return hashMapOf(
        "INITIAL_IS_DEVICE_ZOOMED" to isDisplayZoomed,
    )
  }

  override fun getName(): String {
    return "LivelyNativeHelpers"
  }

  override fun onHostResume() {
    if (reactApplicationContext != null && reactApplicationContext.hasActiveReactInstance()) {
      val wasDisplayZoomed = isDisplayZoomed
      isDisplayZoomed = getDensityDPI() > DisplayMetrics.DENSITY_DEVICE_STABLE

      // An unchanged value emits nothing, so JavaScript sees only transitions.
      if (isDisplayZoomed != wasDisplayZoomed) {
        reactApplicationContext.emitDeviceEvent("onDisplayZoomChanged", isDisplayZoomed)
      }
    }
  }

  override fun onHostPause() {
    // Do nothing for now
  }

  override fun onHostDestroy() {
    // Do nothing for now
  }

  @ReactMethod
  fun isHandsetReady(promise: Promise) {
    // Resolve immediately
    promise.resolve(true)
  }
}
