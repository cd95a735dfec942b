/*
 * Helpers for a React Native bridge to a hearing SDK. They convert React readable maps and arrays
 * into org.json values recursively, run work on the main looper with errors logged instead of
 * thrown, and pick paired instruments by ear side. They also build writable arrays and emit device
 * events to JavaScript. The RFT install emitters fill a map and pass it to sendEvent, which logs a
 * JSON copy before emitting; setScreenAwake switches keep-screen-on on the UI queue thread.
 */
package com.dorrador.hearingAidBridge

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import welledex.sdk.Configuration
import welledex.sdk.Hearing
import welledex.sdk.Instrument
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber

/**
 * Converts a React array element by element, recursing into nested maps and arrays; a null array
 * yields an empty JSONArray. Null elements are skipped rather than stored, so [1, null, "a"]
 * becomes [1.0, "a"] and later indices shift down.
 */
private fun JSONArray(`array`: ReadableArray?): JSONArray {
  val result = JSONArray()
  val inputArray = `array`
  val n = inputArray?.size() ?: 0
  for (i in 0 until n) {
    when (inputArray?.getType(i)) {
      ReadableType.Null -> {}
      ReadableType.Boolean -> result.put(inputArray!!.getBoolean(i))
      // Every number is read as a double, so an integer 3 is stored as 3.0.
      ReadableType.Number -> result.put(inputArray!!.getDouble(i))
      ReadableType.String -> result.put(inputArray!!.getString(i))
      ReadableType.Map -> result.put(JSONObject(inputArray!!.getMap(i)))
      // Qualified so that the JSONArray(Object) constructor is not picked
      ReadableType.Array -> result.put(com.dorrador.hearingAidBridge.JSONArray(inputArray!!.getArray(i)))
      else -> {
      }
    }
  }

  return result
}

/**
 * Converts a React map key by key, recursing into nested values; a null map fails at the !! with a
 * NullPointerException. Unlike the array conversion, null values are kept as JSONObject.NULL, so
 * the key stays present.
 */
public fun JSONObject(map: ReadableMap?): JSONObject {
  val result = JSONObject()
  val inputMap = map!!
  val iterator = inputMap.keySetIterator()
  while (iterator.hasNextKey()) {
    val key = iterator.nextKey()
    when (inputMap.getType(key)) {
      ReadableType.Null -> result.put(key, JSONObject.NULL)
      ReadableType.Boolean -> result.put(key, inputMap.getBoolean(key))
      ReadableType.Number -> result.put(key, inputMap.getDouble(key))
      ReadableType.String -> result.put(key, inputMap.getString(key))
      ReadableType.Map -> result.put(key, JSONObject(inputMap.getMap(key)))
      // Qualified so that the JSONArray(Object) constructor is not picked
      ReadableType.Array -> result.put(key, com.dorrador.hearingAidBridge.JSONArray(inputMap.getArray(key)))
    }
  }

  return result
}

/**
 * Posts the runnable to the main looper and returns at once. The work runs later, and any
 * Throwable it raises is logged by runSafely and swallowed, so callers never learn of the failure.
 */
public fun runOnMainThread(runnable: Runnable) {
  val handler = Handler(Looper.getMainLooper())
  handler.post(Runnable {
    runSafely(runnable)
  })
}

private fun runSafely(runnable: Runnable) {
  try {
    runnable.run()
  } catch (error: Throwable) {
    Timber.w("%s: %s", "BRIDGE", "[LivelyGNBridge] error running on main: " + error)
  }
}

/**
 * A side of "left" or "right" filters by earSide; any other value, including the default "both",
 * returns every paired instrument. If paired is null or anything throws, the result is an empty
 * list.
 */
public fun pairedInstruments(hearing: Hearing, side: String = "both"): List<Instrument> {
  var instruments: List<Instrument> = emptyList()
  try {
    val paired = hearing.paired
    if (paired != null) {
      instruments = when (side) {
        "left" -> {
          paired.filter(fun(it): Boolean {
            return it.earSide == Configuration.Left
          })
        }
        "right" -> {
          paired.filter(fun(it): Boolean {
            return it.earSide == Configuration.Right
          })
        }
        else -> paired.toList()
      }
    }
  } catch (error: Throwable) {
    // Any failure leaves the list empty
  }
  return instruments
}

/**
 * Only Double, String and React array or map elements are pushed; other values such as Int,
 * Boolean or null are dropped silently. A null list gives an empty array, so the result is never
 * null.
 */
public fun listToWritableArray(list: List<Any?>?): WritableArray? {
  val arr = Arguments.createArray()
  list?.forEach {
    when (it) {
      is Double -> arr.pushDouble(it)
      is String -> arr.pushString(it)
      is WritableArray -> arr.pushArray(it)
      is WritableMap -> arr.pushMap(it)
      is ReadableArray -> arr.pushArray(it)
      is ReadableMap -> arr.pushMap(it)
    }
  }
  return arr
}

public fun sendEvent(eventName: String, map: WritableMap?, reactApplicationContext: ReactApplicationContext) {
  // The log converts a copy of the map, so the map handed to emit is not the one read for logging;
  // a null map logs as null and is emitted as null.
  Timber.d(
    "%s: %s",
    "BRIDGE",
    "Sending message, event: [" + eventName + "], payload: " + map?.let { JSONObject(it.copy()) },
  )
  reactApplicationContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
    .emit(eventName, map)
}

public fun sendEvent(eventName: String, value: String, reactApplicationContext: ReactApplicationContext) {
  Timber.d("%s: %s", "BRIDGE", "Sending message, event: [" + eventName + "], payload: " + value)
  reactApplicationContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
    .emit(eventName, value)
}

/**
 * Builds the RFTInstallFailed payload from error, progress and five fitting ids; each missing id
 * is sent as "not provided", so JavaScript always receives all seven keys with non-null values.
 */
public fun ReactApplicationContext.emitRftInstallFailed(progress: Double, error: String, previousLeftFittingId: String?, previousRightFittingId: String?, currentLeftFittingId: String?, currentRightFittingId: String?, targetFittingId: String?) {
  val payload = Arguments.createMap()
  payload.putString("error", error)
  payload.putDouble("progress", progress)
  val previousLeft = previousLeftFittingId ?: "not provided"
  payload.putString("previousLeftFittingId", previousLeft)
  val previousRight = previousRightFittingId ?: "not provided"
  payload.putString("previousRightFittingId", previousRight)
  val currentLeft = currentLeftFittingId ?: "not provided"
  payload.putString("currentLeftFittingId", currentLeft)
  val currentRight = currentRightFittingId ?: "not provided"
  payload.putString("currentRightFittingId", currentRight)
  val target = targetFittingId ?: "not provided"
  payload.putString("targetFittingId", target)
  sendEvent("RFTInstallFailed", payload, this)
}

public fun ReactApplicationContext.emitRftInstallProgress(progress: Double) {
  val payload = Arguments.createMap()
  payload.putDouble("progress", progress)
  sendEvent("RFTInstallProgress", payload, this)
}

/**
 * Same payload as the failure event minus error: six keys, with each missing fitting id sent as
 * "not provided".
 */
public fun ReactApplicationContext.emitRftInstallSucceeded(progress: Double, previousLeftFittingId: String?, previousRightFittingId: String?, currentLeftFittingId: String?, currentRightFittingId: String?, targetFittingId: String?) {
  val payload = Arguments.createMap()
  payload.putDouble("progress", progress)
  val previousLeft = previousLeftFittingId ?: "not provided"
  payload.putString("previousLeftFittingId", previousLeft)
  val previousRight = previousRightFittingId ?: "not provided"
  payload.putString("previousRightFittingId", previousRight)
  val currentLeft = currentLeftFittingId ?: "not provided"
  payload.putString("currentLeftFittingId", currentLeft)
  val currentRight = currentRightFittingId ?: "not provided"
  payload.putString("currentRightFittingId", currentRight)
  val target = targetFittingId ?: "not provided"
  payload.putString("targetFittingId", target)
  sendEvent("RFTInstallSucceeded", payload, this)
}

/**
 * Thin wrapper over putInt; the string and boolean helpers below do the same for their types.
 */
public fun WritableMap.putIntEntry(key: String, value: Int) {
  this.putInt(key, value)
}

public fun WritableMap.putStringEntry(key: String, value: String?) {
  this.putString(key, value)
}

public fun WritableMap.putBooleanEntry(key: String, value: Boolean) {
  this.putBoolean(key, value)
}

/**
 * Does nothing if no activity is current. The activity is captured now, and its window flag is
 * changed later on the UI queue thread, since window changes belong on the UI thread.
 */
public fun setScreenAwake(awake: Boolean, reactContext: ReactApplicationContext) {
  val activity = reactContext.currentActivity ?: return
  reactContext.runOnUiQueueThread(Runnable {
    applyScreenFlag(awake, activity)
  })
}

/**
 * True adds FLAG_KEEP_SCREEN_ON and false clears it; the flag keeps the screen on only while this
 * activity's window is visible.
 */
private fun applyScreenFlag(preventSleeping: Boolean, activity: Activity) {
  if (preventSleeping) {
    activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
  } else {
    activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
  }
}

/**
 * Pushes each element, in array order, as the map the converter returns.
 */
public fun <T> Array<T>.toWritableArray(converter: (T) -> ReadableMap): WritableArray {
  val arr = Arguments.createArray()
  this.forEach {
    arr.pushMap(converter(it))
  }
  return arr
}

public fun Array<String>.toWritableArray(): WritableArray {
  val arr = Arguments.createArray()
  this.forEach {
    arr.pushString(it)
  }
  return arr
}
