package com.dorrador.shared

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.dorrador.app.sdk.SdkBridge
import timber.log.Timber

// V value to be observed
abstract class ReactObserverEmitter<V> (
  private val emitterName: String,
  reactContext: ReactApplicationContext,
): ReactEventEmitter(emitterName, reactContext) {
  // super.reactContext is private; accessible via reactApplicationContext
  companion object {
    // internal event names
    const val UPDATE_EVENT_NAME = "value-updated"
    const val INACCESSIBLE_EVENT_NAME = "value-inaccessible"
  }

  override fun getEmitterName(): String { return this.emitterName }

  // get value

  override fun getConstants(): Map<String, Any> {
    // JavaScript subscribes to EMITTER_NAME and matches "type" against UPDATED and INACCESSIBLE.
    return mapOf(
      "EMITTER_NAME" to getEmitterName(),
      "UPDATED" to UPDATE_EVENT_NAME,
      "INACCESSIBLE" to INACCESSIBLE_EVENT_NAME,
    )
  }

  abstract fun getValue(promise: Promise)

  // on update method
  fun onUpdate(sdk: SdkBridge) {
    // An exception from selectValue becomes an inaccessible event. No update is sent, and
    // lastValue is kept.
    val value: V? = try {
      this.selectValue(sdk)
    } catch (error: Exception) {
      val errorMessage: String = error.message ?: "could not access the value"
      this.onInaccessible(errorMessage)
      null
    }
    // emit update, if new value is present
    if (value != null && value != lastValue) {
      lastValue = value
      sendEvent(UPDATE_EVENT_NAME, value)
    }
  }

  // on inaccessible method
  /** takes payload and emits an event */
  fun onInaccessible(reason: Any? = null) {
    Timber.w("%s: %s", "ReactObserverEmitter", this.getEmitterName() + " failed to access value")
    // Reasons of unsupported types reach JavaScript without a payload.
    sendEvent(INACCESSIBLE_EVENT_NAME, reason)
  }

  // select value method

  // value supplier
  abstract fun selectValue(sdk: SdkBridge): V?

  // last supplied value
  var lastValue: V? = null
}
