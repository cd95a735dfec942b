// Stand-in for React Native's ReactApplication: the application that owns the host.
package com.facebook.react

interface ReactApplication {
  val reactNativeHost: ReactNativeHost get() = throw UnsupportedOperationException("No ReactNativeHost")
  val reactHost: ReactHost?
}
