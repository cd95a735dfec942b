/*
 * Defines the React Native event named topDrawerClose for a surface and view, sent with an empty
 * payload.
 */
package drawer.events

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.Event

class DrawerCloseEvent(
  surfaceId: Int,
  viewId: Int,
) : Event<DrawerCloseEvent>(surfaceId, viewId) {

  override fun getEventName(): String = "topDrawerClose"

  override fun getEventData(): WritableMap = Arguments.createMap()

  companion object
}
