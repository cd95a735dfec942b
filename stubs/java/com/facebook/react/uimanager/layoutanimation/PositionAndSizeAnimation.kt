// Stand-in for React Native's PositionAndSizeAnimation: moves and resizes a view from the frame it has to the
// frame (x, y, width, height), laying it out again at each step.
package com.facebook.react.uimanager.layoutanimation

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation
import kotlin.math.roundToInt

class PositionAndSizeAnimation(private val view: View, x: Int, y: Int, width: Int, height: Int) : Animation() {
  private val startX = view.x
  private val startY = view.y
  private val startWidth = view.width.toFloat()
  private val startHeight = view.height.toFloat()
  private val deltaX = x - startX
  private val deltaY = y - startY
  private val deltaWidth = width - startWidth
  private val deltaHeight = height - startHeight

  override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
    val left = startX + deltaX * interpolatedTime
    val top = startY + deltaY * interpolatedTime
    val right = left + startWidth + deltaWidth * interpolatedTime
    val bottom = top + startHeight + deltaHeight * interpolatedTime
    view.layout(left.roundToInt(), top.roundToInt(), right.roundToInt(), bottom.roundToInt())
  }

  override fun willChangeBounds() = true
}
