// Stand-in for React Native's Event: a view event for JavaScript, addressed to the view viewTag on the surface
// surfaceId, with its name and its payload (none unless a subclass gives one).
package com.facebook.react.uimanager.events

import com.facebook.react.bridge.WritableMap

abstract class Event<T : Event<T>>(val surfaceId: Int, val viewTag: Int) {
  abstract fun getEventName(): String

  open fun getEventData(): WritableMap? = null
}
