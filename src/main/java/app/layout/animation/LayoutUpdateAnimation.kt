/*
 * Builds the animation for a view whose layout changes. It uses PositionAndSizeAnimation to move
 * and resize the view from its current bounds to the target bounds, and it only does so when a
 * positive duration is set.
 */
package app.layout.animation

import android.view.View
import android.view.animation.Animation
import com.facebook.react.common.annotations.internal.LegacyArchitectureLogLevel
import com.facebook.react.common.annotations.internal.LegacyArchitectureLogger
import com.facebook.react.uimanager.layoutanimation.AbstractLayoutAnimation
import com.facebook.react.uimanager.layoutanimation.PositionAndSizeAnimation

class LayoutUpdateAnimation : AbstractLayoutAnimation() {
  private companion object {
    init { LegacyArchitectureLogger.assertLegacyArchitecture("LayoutUpdateAnimation", LegacyArchitectureLogLevel.ERROR) }
  }

  override fun createAnimationImpl(view: View, x: Int, y: Int, width: Int, height: Int): Animation? {
    // view.x is truncated to Int before the comparison, so a view at 10.7 with a target x of 10
    // counts as unmoved. If neither position nor size differs, null means no animation runs.
    val positionChanged = view.x.toInt() != x || view.y.toInt() != y
    val sizeChanged = view.width != width || view.height != height
    if (!positionChanged && !sizeChanged) {
      return null
    }
    return PositionAndSizeAnimation(view, x, y, width, height)
  }

  /**
   * A durationMs of 0 or less marks the update animation as invalid.
   */
  override fun isValid() = durationMs > 0
}
