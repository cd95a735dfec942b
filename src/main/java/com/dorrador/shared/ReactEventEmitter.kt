package com.dorrador.shared

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter
import com.dorrador.hearingAidBridge.JSONObject
import com.dorrador.hearingAidBridge.NamedValue
import kotlinx.coroutines.Job
import timber.log.Timber

/**
 * Runs a job while at least one JavaScript listener is registered. startJob is called on the first
 * listener, and the job is cancelled when the count returns to 0.
 */
abstract class ReactEventEmitter(
  private val emitterName: String,
  private val reactContext: ReactApplicationContext,
): ReactContextBaseJavaModule(reactContext) {
  // event listeners
  internal var listenerCount = 0
  internal var job: Job? = null

  abstract override fun getName(): String

  open fun getEmitterName(): String { return this.emitterName }

  // internal lifecycle methods

  abstract fun startJob(): Job?

  // event listener lifecycle methods
  @ReactMethod
  open fun addListener(name:String) {
    // The job starts only on the 0→1 transition, so later listeners share it.
    if (this.listenerCount == 0) { this.job = this.startJob() }
    this.listenerCount++
  }

  @ReactMethod
  open fun removeListeners(count:Int) {
    // The count is not clamped. The job is cancelled only when it lands exactly on 0.
    this.listenerCount -= count
    if (this.listenerCount == 0) {
      this.job?.cancel()
      this.job = null
    }
  }

  // constants provider method

  abstract override fun getConstants(): Map<String, Any?>

  // react native -> javascript event defining methods

  protected fun sendEvent(eventName: NamedValue) {
    sendEvent(eventName, null)
  }

  /**
   * Emits under the event's own name, with the body unwrapped. By default the name comes from
   * NamedValue.name.
   */
  protected fun sendEvent(
    event: NamedValue,
    body: Any?,
    eventNameProvider: (e: NamedValue) -> String = { e: NamedValue -> e.name }
  ) {
    // ensure event listeners are set before running, otherwise, bail
    if (this.listenerCount < 1) { return }
    val eventName = eventNameProvider(event)
    // javascript event
    Timber.d("%s: %s", "ReactEventEmitter", this.getEmitterName() + " -emit-> type: " + eventName + ", payload: " + (if (body is ReadableMap) JSONObject(body).toString() else body))
    // check if string or object valid
    if (body == null || body is Boolean || body is Int || body is Double || body is String || body is ReadableArray || body is ReadableMap) {
      // emit event to javascript layer
      this.reactContext.getJSModule(RCTDeviceEventEmitter::class.java).emit(eventName, body)
    } else {
      // Unsupported payload types are only logged, and JavaScript receives nothing.
      Timber.d("%s: %s", "ReactEventEmitter", this.getEmitterName() + " failed to send event \"" + eventName + "\". ERROR: Payload Invalid Type \"" + body::class.simpleName + "\"")
    }
  }

  // Emits under the emitter name, with the event name in params.type

  protected fun sendEvent(
    eventName: String,
    payload: Any? = null
  ) {
    // ensure event listeners are set before running, otherwise, bail
    if (this.listenerCount < 1) { return }
    // javascript event
    Timber.d("%s: %s", "ReactEventEmitter", this.getEmitterName() + " -emit-> type: " + eventName + ", payload: " + (if (payload is ReadableMap) JSONObject(payload).toString() else payload))
    // create params
    val params: WritableMap = Arguments.createMap().apply {
      // Every event goes out under the emitter name, so JavaScript must tell events apart by
      // "type".
      this.putString("type", eventName)
      // A null payload yields a map with only "type".
      if (payload != null) {
        if (payload is Boolean) {
          this.putBoolean("payload", payload)
        } else if (payload is Int) {
          this.putInt("payload", payload)
        } else if (payload is Double) {
          this.putDouble("payload", payload)
        } else if (payload is String) {
          this.putString("payload", payload)
        } else if (payload is ReadableArray) {
          this.putArray("payload", payload)
        } else if (payload is ReadableMap) {
          this.putMap("payload", payload)
        } else {
          // The event is still emitted below, with "type" but no "payload" key.
          Timber.d("%s: %s", "ReactEventEmitter", this@ReactEventEmitter.getEmitterName() + " failed to send event \"" + eventName + "\". ERROR: Payload Invalid Type \"" + payload::class.simpleName + "\"")
        }
      }
    }
    // emit event to javascript layer
    this.reactContext.getJSModule(RCTDeviceEventEmitter::class.java).emit(this.getEmitterName(), params)
  }

}
