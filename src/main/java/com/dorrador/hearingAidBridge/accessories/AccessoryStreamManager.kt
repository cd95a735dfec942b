/*
 * Bridges the SDK's accessory stream manager to JavaScript. One AccessoryStreamManager, created
 * with the module, serves reads of the main streamer, play/pause and streamer selection.
 * handleEvent maps three stream events to outgoing events, and only the main-streamer update
 * carries data. Selection works by matching a Base64 text form of each source's bondedSerialNumber
 * against the value sent from JavaScript, so that field must be Base64 without line breaks.
 */
package com.dorrador.hearingAidBridge.accessories

import android.util.Base64
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.dorrador.app.sdk.SDKModule
import com.dorrador.app.sdk.SdkBridge
import com.dorrador.hearingAidBridge.AccessoryEvent
import com.dorrador.hearingAidBridge.NamedValue
import welledex.sdk.AccessoryStreamSource
import app.accessory.toAccessoryStreamSourceMap
import timber.log.Timber

/**
 * Manager class exposing the accessory stream sources: selecting the main
 * streamer and controlling its playback.
 */
class AccessoryStreamManager internal constructor(val reactContext: ReactApplicationContext) :
  SDKModule("AccessoryStreamManager", reactContext) {

  init {
    Timber.d("Initializing AccessoryStreamManager")
  }

  /**
   * Created eagerly with the module, so the SDK object exists before any JavaScript call.
   */
  private val accessoryStreamManager = welledex.sdk.AccessoryStreamManager()

  private fun sendAccessoryMainStreamerUpdated() {
    val params = Arguments.createMap()
    val source = accessoryStreamManager.mainStreamer
    // With no main streamer the event still fires, but its map lacks the mainStreamer key, so
    // listeners must treat that key as optional.
    if (source != null) {
      val map = source.toAccessoryStreamSourceMap()
      params.putMap("mainStreamer", map)
    }
    sendEvent(AccessoryEvent.AccessoryStreamManagerOnMainStreamerUpdated, params)
  }

  private fun sendAccessoryPlayingStatusChanged() {
    val params = Arguments.createMap()
    sendEvent(AccessoryEvent.AccessoryStreamManagerOnPlayingStatusChanged, params)
  }

  private fun sendAccessoryStreamersUpdated() {
    val params = Arguments.createMap()
    sendEvent(AccessoryEvent.AccessoryStreamManagerOnStreamersUpdated, params)
  }

  @ReactMethod
  override fun addListener(eventName: String) {
    super.addListener(eventName)
  }

  /**
   * Returns the main stream source as a map.
   */
  @ReactMethod(isBlockingSynchronousMethod = true)
  fun getMainStreamer(): WritableMap {
    // This runs synchronously when called from JavaScript. With no main streamer it returns an
    // empty map instead of null.
    val mainStreamer = accessoryStreamManager.mainStreamer ?: return Arguments.createMap()
    return mainStreamer.toAccessoryStreamSourceMap()
  }

  override fun handleEvent(event: NamedValue) {
    when (event) {
      AccessoryEvent.AccessoryStreamManagerOnMainStreamerUpdated -> {
        sendAccessoryMainStreamerUpdated()
        return
      }
      AccessoryEvent.AccessoryStreamManagerOnPlayingStatusChanged -> {
        sendAccessoryPlayingStatusChanged()
        return
      }
      AccessoryEvent.AccessoryStreamManagerOnStreamersUpdated -> {
        sendAccessoryStreamersUpdated()
        return
      }
    }
    Timber.i("Unhandled")
  }

  @ReactMethod
  fun mainStreamerPlayPause() {
    SdkBridge.withSdk {
      accessoryStreamManager.mainStreamerPlayPause()
    }
  }

  @ReactMethod
  override fun removeListeners(count: Int) {
    super.removeListeners(count)
  }

  @ReactMethod
  fun selectStreamer(selectedStreamer: ReadableMap) {
    val streamerList = accessoryStreamManager.streamerList
    // find the stream source whose Base64-encoded bonded serial number matches the selected one
    var selectedSource: AccessoryStreamSource? = null
    for (s in streamerList) {
      val sn = s.bondedSerialNumber
      // NO_WRAP keeps the encoding on one line, so a long serial number can still equal a
      // single-line string from JavaScript. The first source whose encoded serial number matches
      // wins, and later duplicates are ignored.
      if (Base64.encodeToString(sn, Base64.NO_WRAP) == selectedStreamer.getString("bondedSerialNumber")) {
        selectedSource = s
        break
      }
    }
    // If no source matches, the call does nothing and JavaScript gets no error.
    if (selectedSource != null) {
      // A non-null val gives the lambda a fixed AccessoryStreamSource to pass.
      val finalSelectedSource: AccessoryStreamSource = selectedSource
      SdkBridge.withSdk {
        accessoryStreamManager.selectStreamer(finalSelectedSource)
      }
    }
  }

  /**
   * Not supported; only prints a notice.
   *
   * @param value the stream sources to assign
   */
  @ReactMethod
  fun setAccessoryStreamSources(value: ReadableArray) {
    println("unsupported")
  }
}
