// Stand-in for React Native's DeviceEventManagerModule: RCTDeviceEventEmitter is the JavaScript module through
// which native code emits events; ReactApplicationContext.getJSModule hands out the host's implementation.
package com.facebook.react.modules.core

class DeviceEventManagerModule {
  interface RCTDeviceEventEmitter {
    fun emit(eventName: String, data: Any?)
  }
}
