// Stand-in for React Native's ReactApplicationContext: the one context the host gives all native modules. It
// tracks the host's activity and lifecycle, and its RCTDeviceEventEmitter delivers events to the JavaScript side
// (the host's listener), converted as the bridge converts them.
package com.facebook.react.bridge

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Handler
import android.os.Looper
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter

class ReactApplicationContext(base: Context) : ContextWrapper(base) {
  private val lifecycleEventListeners = mutableListOf<LifecycleEventListener>()
  private var resumed = false
  internal var active = false
  internal var jsEvents: (String, Any?) -> Unit = { _, _ -> }

  var currentActivity: Activity? = null; private set

  fun hasActiveReactInstance() = active

  private val deviceEventEmitter = object : RCTDeviceEventEmitter {
    override fun emit(eventName: String, data: Any?) = jsEvents(eventName, toJs(data))
  }

  fun <T> getJSModule(jsInterface: Class<T>): T {
    if (jsInterface != RCTDeviceEventEmitter::class.java) throw IllegalArgumentException("No JavaScript module ${jsInterface.name}")
    return jsInterface.cast(deviceEventEmitter)
  }

  fun emitDeviceEvent(eventName: String, data: Any?) = getJSModule(RCTDeviceEventEmitter::class.java).emit(eventName, data)

  /** A listener added while the host is resumed hears onHostResume at once. */
  fun addLifecycleEventListener(listener: LifecycleEventListener) {
    lifecycleEventListeners.add(listener)
    if (active && resumed) runOnUiQueueThread { listener.onHostResume() }
  }

  fun runOnUiQueueThread(runnable: Runnable) {
    Handler(Looper.getMainLooper()).post(runnable)
  }

  internal fun onHostResume(activity: Activity) {
    currentActivity = activity
    resumed = true
    lifecycleEventListeners.toList().forEach { it.onHostResume() }
  }

  internal fun onHostPause() {
    resumed = false
    lifecycleEventListeners.toList().forEach { it.onHostPause() }
  }

  internal fun onHostDestroy() {
    lifecycleEventListeners.toList().forEach { it.onHostDestroy() }
    currentActivity = null
  }
}
