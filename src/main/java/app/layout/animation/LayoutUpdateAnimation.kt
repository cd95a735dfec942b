package app.layout.animation

import android.view.View
import android.view.animation.Animation
import usagelog.UsageLogLevel
import usagelog.UsageLogger

class LayoutUpdateAnimation : LayoutAnimation() {
  private companion object {
    init { UsageLogger.log("LayoutUpdateAnimation", UsageLogLevel.ERROR) }
  }

  override fun createAnimation(view: View, x: Int, y: Int, width: Int, height: Int): Animation? {
    // Position is truncated to whole pixels before comparing, so fractional offsets count as
    // unchanged.
    val positionChanged = view.x.toInt() != x || view.y.toInt() != y
    val sizeChanged = view.width != width || view.height != height
    // Null means no animation when neither position nor size differs.
    if (!positionChanged && !sizeChanged) {
      return null
    }
    return LayoutTransitionAnimation(view, x, y, width, height)
  }

  override fun hasAnimations() = animationCount() > 0
}
