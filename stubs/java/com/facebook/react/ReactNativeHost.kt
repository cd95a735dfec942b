// Stand-in for React Native's ReactNativeHost: the application's description of its React Native instance
// (the packages whose native modules the host builds, and the JavaScript entry point it would load).
package com.facebook.react

import android.app.Application

abstract class ReactNativeHost(val application: Application) {
  abstract fun getPackages(): MutableList<ReactPackage>
  open fun getJSMainModuleName(): String = "index.android"
  abstract fun getUseDeveloperSupport(): Boolean
}
