// Stand-in for React Native's DefaultReactNativeHost: a ReactNativeHost with the architecture and engine flags.
package com.facebook.react.defaults

import android.app.Application
import com.facebook.react.ReactNativeHost

abstract class DefaultReactNativeHost protected constructor(application: Application) : ReactNativeHost(application) {
  protected open val isNewArchEnabled: Boolean = false
  protected open val isHermesEnabled: Boolean = true
}
