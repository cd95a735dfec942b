/*
 * Exposes the SDK's ADK configuration to JavaScript as a React Native module. getADKConfiguration
 * reads sdk.apiLayer.adkConfiguration inside SdkBridge.withSdk, converts it with
 * configurationToMap and resolves the promise with the resulting map.
 */
package com.dorrador.hearingAidBridge.GNOS

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.dorrador.app.sdk.SdkBridge
import app.hearing.info.configurationToMap
import timber.log.Timber

/**
 * A class that provides access to the current ADK configuration.
 */
@ReactModule(name = "GNConfiguration")
class GNConfiguration internal constructor(val reactContext: ReactApplicationContext) :
  ReactContextBaseJavaModule(reactContext) {

  @ReactMethod
  fun getADKConfiguration(promise: Promise) {
    Timber.d("%s: %s", "[GNConfiguration]", "getADKConfiguration")
    // The promise is resolved only inside this block, so it settles only if withSdk invokes the
    // callback; nothing here rejects it.
    SdkBridge.withSdk { sdk ->
      val config = sdk.apiLayer.adkConfiguration
      val mapped = config.configurationToMap()
      promise.resolve(mapped)
    }
  }

  override fun getName(): String {
    return "GNConfiguration"
  }
}
