// Stand-in for React Native's ViewManager (packages return none here; there is no UI manager on the JVM).
package com.facebook.react.uimanager

abstract class ViewManager<T, C>
