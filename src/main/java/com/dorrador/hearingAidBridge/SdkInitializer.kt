/*
 * Starts the hearing SDK once on behalf of JavaScript. initializeSdk reads an asset named after
 * the environment, Base64-encodes it and hands it with the partner id to APILayer.initialize. The
 * outcome arrives later as hearing events: while a run is active, isHearingEvent picks out the two
 * attach events and onHearingEvent settles the stored promise. After a successful run, later calls
 * resolve at once with whether paired instruments exist.
 */
package com.dorrador.hearingAidBridge

import android.util.Base64
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import welledex.sdk.APILayer
import welledex.sdk.Hearing
import timber.log.Timber
import java.io.IOException
import java.io.InputStream
import java.util.Locale

class SdkInitializer(
  reactContext: ReactApplicationContext,
  hearing: Hearing,
  private val apiLayer: APILayer
) : HearingBridgeBase(reactContext, hearing) {
  override val logTag = "InitializeSDK"
  override fun onFetchError(error: String) { }
  private var initialized: Boolean = false
  private var running: Boolean = false
  private var pendingPromise: Promise? = null

  fun onHearingEvent(event: String) {
    // Events are only acted on during a run.
    if (!running) {
      return
    }
    // On success the promise gets the paired-instruments flag, and the API layer connects only
    // when that flag is true.
    if (event == "gn.sdk.HearingAttached") {
      initialized = true
      pendingPromise!!.resolve(hearing.hasPairedInInstruments)
      if (hearing.hasPairedInInstruments) {
        apiLayer.connect(null, null)
      }
      running = false
      return
    } else if (event == "gn.sdk.HearingAttachFailed") {

      // On failure initialized stays false, so a later initializeSdk call can start a new run.
      pendingPromise!!.reject(Error("Received HearingAttachFailed"))
      running = false
    }
  }

  fun initializeSdk(environment: String, partnerId: String, promise: Promise) {
    Timber.i("%s: %s", "BRIDGE", "[InitializeSDK] initialize requested")

    if (isInitialized()) {
      Timber.w("%s: %s", "BRIDGE", "[InitializeSDK] SDK already initialized")
      promise.resolve(hearing.hasPairedInInstruments)
      return
    }
    // During a run, a new promise replaces the stored one, so the attach event settles only the
    // latest caller.
    if (running) {
      Timber.w("%s: %s", "BRIDGE", "[InitializeSDK] already running")
      pendingPromise = promise
      return
    }
    running = true
    pendingPromise = promise
    try {
      Timber.d("%s [SDK][Method] %s", "BRIDGE", "initializeEncryptedConfiguration for $environment")
      val config = loadEncryptedConfig(environment)
      apiLayer.initialize(config, partnerId);
    } catch (e: Throwable) {
      Timber.w("%s: %s", "BRIDGE", "[InitializeSDK] Error initializing: ${e.message}\n$e")
      pendingPromise!!.reject(e)
      running = false
    }
  }

  fun isInitialized(): Boolean {
    return initialized
  }

  @Throws(IOException::class)
  fun loadEncryptedConfig(environment: String): String? {
    // Environment "Prod" opens "JH/config_prod.txt"; Locale.ENGLISH keeps the lowercasing the same
    // on every device locale.
    val inputStream = reactContext.assets.open("JH/config_${environment.lowercase(Locale.ENGLISH)}.txt")
    return readAsBase64(inputStream)
  }

  /**
   * use closes the stream, and any read or encode error is printed and turned into null instead of
   * being thrown.
   */
  fun readAsBase64(inputStream: InputStream): String? {
    return try {
      val bytes = inputStream.use { it.readBytes() }
      Base64.encodeToString(bytes, Base64.DEFAULT)
    } catch (e: Exception) {
      e.printStackTrace()
      null
    }
  }

  /**
   * Returns false outside a run, even for the two attach event names.
   */
  fun isHearingEvent(event: String): Boolean {
    if (!running) {
      return false
    }
    return event == "gn.sdk.HearingAttached" ||
      event == "gn.sdk.HearingAttachFailed"
  }
}
