// Stand-in for React Native's UIManagerModule (the legacy UI manager): here only the native module that hands out
// the EventDispatcher through which view events reach JavaScript.
package com.facebook.react.uimanager

import com.facebook.react.bridge.NativeModule
import com.facebook.react.uimanager.events.EventDispatcher

class UIManagerModule(val eventDispatcher: EventDispatcher) : NativeModule {
  override fun getName() = "UIManager"
}
