/*
 * Defines the React Native event named topDrawerSlide for a surface and view.
 */
package drawer.events

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.Event

class DrawerSlideEvent(
  surfaceId: Int,
  viewId: Int,
  val offset: Float,
) : Event<DrawerSlideEvent>(surfaceId, viewId) {

  override fun getEventName(): String = "topDrawerSlide"

  override fun getEventData(): WritableMap = Arguments.createMap().apply {
    // The payload map only takes doubles, so the float offset is widened to a double.
    putDouble("offset", offset.toDouble())
  }

  companion object
}
