/*
 * Defines the React Native event named topDrawerOpen for a surface and view, sent with an empty
 * payload.
 */
package drawer.events

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.Event

class DrawerOpenEvent(
  surfaceId: Int,
  viewId: Int,
) : Event<DrawerOpenEvent>(surfaceId, viewId) {

  override fun getEventName(): String = "topDrawerOpen"

  override fun getEventData(): WritableMap = Arguments.createMap()

  companion object
}
