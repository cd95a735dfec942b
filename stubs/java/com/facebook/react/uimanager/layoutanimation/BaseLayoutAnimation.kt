// Stand-in for React Native's BaseLayoutAnimation: the animation of a view that appears (create) or, reversed,
// disappears (delete); here it fades the view's opacity in or out, over the configured duration.
package com.facebook.react.uimanager.layoutanimation

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

abstract class BaseLayoutAnimation : AbstractLayoutAnimation() {
  abstract fun isReverse(): Boolean

  override fun isValid() = durationMs > 0

  override fun createAnimationImpl(view: View, x: Int, y: Int, width: Int, height: Int): Animation =
    if (isReverse()) AlphaAnimation(view.alpha, 0f) else AlphaAnimation(0f, view.alpha)
}
