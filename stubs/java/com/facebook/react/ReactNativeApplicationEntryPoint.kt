// Stand-in for React Native's ReactNativeApplicationEntryPoint: on a device it loads React Native's native
// libraries; the stand-in host needs none, so loading only marks React Native as loaded for this process.
package com.facebook.react

import android.content.Context

object ReactNativeApplicationEntryPoint {
  @Volatile var loaded = false; private set

  @JvmStatic fun loadReactNative(context: Context) { loaded = true }
}
