// Stand-in for React Native's EventDispatcher: what takes view events on their way to JavaScript.
package com.facebook.react.uimanager.events

interface EventDispatcher {
  fun dispatchEvent(event: Event<*>)
}
