// Stand-in for React Native's AbstractLayoutAnimation: the animation of one kind (create, update or delete) of a
// LayoutAnimation config. Its duration is the kind's "duration" in milliseconds, else the config's global duration;
// a subclass makes the Animation that brings a view to its new frame, this base gives it that duration, and makes
// none while the subclass finds the config not valid.
package com.facebook.react.uimanager.layoutanimation

import android.view.View
import android.view.animation.Animation
import com.facebook.react.bridge.ReadableMap

abstract class AbstractLayoutAnimation {
  protected var durationMs = 0

  fun initializeFromConfig(data: ReadableMap, globalDuration: Int) {
    durationMs = (data.toHashMap()["duration"] as? Double)?.toInt() ?: globalDuration
  }

  abstract fun isValid(): Boolean

  abstract fun createAnimationImpl(view: View, x: Int, y: Int, width: Int, height: Int): Animation?

  fun createAnimation(view: View, x: Int, y: Int, width: Int, height: Int): Animation? {
    if (!isValid()) return null
    return createAnimationImpl(view, x, y, width, height)?.apply { duration = durationMs.toLong() }
  }
}
