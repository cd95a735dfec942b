/*
 * Turns a JavaScript request to start cloud registration on the hearing SDK into one React Native
 * promise, which is settled later by cloud-state events. initializeCloud checks for a trusted
 * connection and for a request already in flight. It then stores the promise, arms a main-thread
 * timeout, starts the cloud with the device token and calls onCloudStateChanged itself.
 * onCloudStateChanged compares the cached previous state with the SDK's current state to resolve,
 * reject or keep waiting, and when nothing is pending it forwards the state to JavaScript instead.
 * resolvePromise and rejectPromise share pendingPromise, pending and the handler, cancelling the
 * timeout and clearing the stored promise.
 */
package com.dorrador.hearingAidBridge

import android.os.Handler
import android.os.Looper
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import welledex.sdk.CloudState
import welledex.sdk.Hearing
import welledex.sdk.TrustedBondState
import timber.log.Timber

class InitializeCloudModule(
  reactContext: ReactApplicationContext,
  hearing: Hearing,
) : HearingBridgeBase(reactContext, hearing) {
  override val logTag = "InitializeCloud"
  /**
   * Promise of the request in flight; a non-null value on its own is enough to make
   * initializeCloud refuse a new request.
   */
  private var pendingPromise: Promise? = null
  /**
   * Token of the last request that passed both guards; resolvePromise resolves with it, and a
   * repeat request with the same token while Initialized resolves at once.
   */
  private var deviceToken: String? = null
  /**
   * Cached SDK state, refreshed only in onCloudStateChanged, so that the previous and new values
   * give the transition being judged.
   */
  private var cloudState: CloudState = CloudState.Uninitialized


  /**
   * The timeout is the only callback posted here, so removeCallbacksAndMessages(null) is how it
   * gets cancelled.
   */
  private val mainHandler by lazy {
    createMainHandler()
  }


  /**
   * Reports a fetch failure to JavaScript as an event; the pending promise is left untouched.
   */
  override fun onFetchError(error: String) {
    val params = Arguments.createMap().apply {
      putString("error", error)
    }
    sendEvent("InitializeCloudFailed", params, reactContext)
  }

  fun onCloudStateChanged(event: String) {
    // Any other event returns before the SDK state is read, so the cached state does not move.
    if (event != AccessoryEvent.Cloud.key && event != AccessoryEvent.CloudState.key) {
      return
    }
    val prevState = cloudState
    cloudState = this.hearing.cloudState
    // With no request in flight, every accepted change is pushed to JavaScript as a CloudState
    // event.
    if (!this.pending) {
      sendCloudState()
      return
    }
    // Leaving Initialized while a request waits counts as failure, and staying Initialized
    // resolves.
    if (prevState == CloudState.Initialized) {
      if (cloudState == CloudState.Initialized) {
        return resolvePromise()
      }
      Timber.w("%s: [%s] %s", "BRIDGE", logTag, "unexpected state transition ${prevState.cloudStateLabel()} -> ${
        cloudState.cloudStateLabel()
      }")
      return rejectPromise("unexpected cloud state")
    }
    // A previous state other than Initialized or Initializing, such as Uninitialized, rejects the
    // waiting request.
    if (prevState != CloudState.Initializing) {
      Timber.w("%s: [%s] %s", "BRIDGE", logTag, "unexpected state transition  ${prevState.cloudStateLabel()} -> ${
        cloudState.cloudStateLabel()
      }")
      return rejectPromise("unexpected cloud state")
    }

    // From Initializing, the promise waits on Initializing, resolves on Initialized and rejects on
    // Uninitialized; any other state leaves it to the timeout.
    if (cloudState === CloudState.Initializing) {
      // still waiting for cloud
      Timber.i("%s: [%s] %s", "BRIDGE", logTag, "initializing")
      return
    }

    if (cloudState == CloudState.Initialized) {
      return resolvePromise()
    }

    if (cloudState == CloudState.Uninitialized) {
      // finally reject the promise here
      rejectPromise("cloud registration failed")
      return
    }
  }

  /**
   * Only a stored, still pending promise is rejected; a stored but ended one is just logged, and
   * with nothing stored the timeout is not cancelled.
   */
  fun rejectPromise(error: String) {
    val promise = pendingPromise
    if (promise == null) {
      Timber.w("%s: [%s] %s", "BRIDGE", logTag, "Promise not started. Could not reject: $error")
      return
    } else if (!pending) {
      Timber.w("%s: [%s] %s", "BRIDGE", logTag, "Tried to reject a promise that has ended")
    } else {
      this.pending = false
      promise.reject(Error(error))
    }
    mainHandler.removeCallbacksAndMessages(null)
    this.pendingPromise = null
  }

  /**
   * True from a guarded start until the promise is settled.
   */
  private var pending: Boolean = false

  /**
   * When no token is stored, the promise is rejected with "missing device token" instead of being
   * resolved.
   */
  fun resolvePromise() {
    val promise = pendingPromise
    if (promise == null) {
      Timber.w("%s: [%s] %s", "BRIDGE", logTag, "Promise not started. Could not resolve")
      return
    } else if (!pending) {
      Timber.w("%s: [%s] %s", "BRIDGE", logTag, "Tried to resolve a promise that has ended")
    } else {
      val token = this.deviceToken
      if (token == null) {
        Timber.w("%s: [%s] %s", "BRIDGE", logTag, "Cloud initialized without a device token")
        promise.reject(Error("missing device token"))
      } else {
        this.pending = false
        Timber.d("%s: [%s] %s", "BRIDGE", logTag, "Cloud finished initializing")
        promise.resolve(token)
      }
    }

    mainHandler.removeCallbacksAndMessages(null)
    this.pendingPromise = null;
  }

  /**
   * Sends the cached state's label to JavaScript as a CloudState event.
   */
  fun sendCloudState() {
    val map = Arguments.createMap()
    map.putString("state", this.cloudState.cloudStateLabel())
    sendEvent("CloudState", map, this.reactContext)
  }

  /**
   * The promise passed in is stored only once both guards pass. Each guard's rejection goes to the
   * promise passed in; an already stored promise is left untouched.
   */
  fun initializeCloud(hearing: Hearing, newDeviceToken: String, config: RetailConfig, promise: Promise?) {
    Timber.i("%s: [%s] %s", "BRIDGE", logTag, "cloud initialize requested")
    Timber.i("[InitializeCloud] config: { isRetail: ${if (config.retail) "true" else "false"} } deviceToken: '<redacted>'")
    // Return early if no hearing aid is connected
    if (hearing.trustedBondPhase !== TrustedBondState.TrustedConnected) {
      Timber.w("%s: [%s] %s", "BRIDGE", logTag, "failed to initialize cloud without hearing aid paired")
      promise?.reject(Error("no hearing aids paired"))
      return
    }

    // Either field alone blocks a second request, whose own promise is rejected.
    if ((pendingPromise != null) || this.pending) {
      Timber.w("%s: [%s] %s", "BRIDGE", logTag, "cloud is already initializing")
      promise?.reject(Error("initialization in progress"))
      return
    }

    // Both values are set before the early-resolve path, because resolvePromise needs a stored,
    // pending promise.
    this.pending = true
    pendingPromise = promise
    mainHandler.removeCallbacksAndMessages(null)
    // 1000 * 60 * 2 = 120000 ms, so onTimeout rejects after two minutes unless a settle cancels it
    // first.
    mainHandler.postDelayed({ onTimeout() }, 1000 * 60 * 2.toLong())
    // Start the cloud process if we haven't already given a new deviceToken
    if (deviceToken == newDeviceToken && cloudState == CloudState.Initialized) {
      Timber.w("%s: [%s] %s", "BRIDGE", logTag, "cloud is already initialized")
      resolvePromise()
      return
    }

    // State is forced to Initializing before the SDK call, so the following onCloudStateChanged
    // sees Initializing as the previous state.
    deviceToken = newDeviceToken
    cloudState = CloudState.Initializing

    // Any other country code is overwritten with "US" before the cloud starts.
    if(hearing.countryCode != "US") {
      Timber.w("%s: [%s] %s %s", "BRIDGE", logTag, "unexpected countryCode: ", hearing.countryCode);
      hearing.countryCode = "US"
    }

    // Starts the cloud; the call below then reads the SDK state right away, so a state reached
    // during startCloud settles the promise without waiting for an event.
    hearing.startCloud(newDeviceToken, config.retail)
    Timber.d("%s: [%s] %s %s", "BRIDGE", logTag, "countryCode: ", hearing.countryCode)

    // Gate off any invalid state transitions
    onCloudStateChanged(AccessoryEvent.CloudState.key)
  }

  private fun onTimeout() {
    rejectPromise("initialization took too long")
  }

  companion object {
    private fun createMainHandler(): Handler {
      return Handler(Looper.getMainLooper())
    }
  }
}
