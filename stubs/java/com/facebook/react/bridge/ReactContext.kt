// Stand-in for React Native's ReactContext: the Android context through which native code reaches the React
// instance, i.e. whether one is running, its native modules by class and its JavaScript modules by interface.
package com.facebook.react.bridge

import android.content.Context
import android.content.ContextWrapper

abstract class ReactContext(base: Context) : ContextWrapper(base) {
  abstract fun hasActiveReactInstance(): Boolean

  /** The registered native module of that class, or null when the instance has none. */
  abstract fun <T : NativeModule> getNativeModule(nativeModuleInterface: Class<T>): T?

  abstract fun <T> getJSModule(jsInterface: Class<T>): T
}
