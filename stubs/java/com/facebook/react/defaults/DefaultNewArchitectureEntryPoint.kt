// Stand-in for React Native's DefaultNewArchitectureEntryPoint: Fabric stays off until the new architecture loads,
// which it never does here.
package com.facebook.react.defaults

object DefaultNewArchitectureEntryPoint {
  @JvmStatic var fabricEnabled: Boolean = false
    private set
}
