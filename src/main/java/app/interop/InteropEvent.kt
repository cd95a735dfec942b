/*
 * Carries a caller-chosen event name and an optional payload as a React Native UI event aimed at a
 * view tag on a surface. The getters return the constructor values unchanged.
 */
package app.interop

import com.facebook.react.bridge.WritableMap
import com.facebook.react.common.annotations.internal.LegacyArchitectureLogger
import com.facebook.react.uimanager.events.Event

class InteropEvent(private val interopEventName: String, private val eventData: WritableMap?, viewTag: Int, surfaceId: Int) : Event<InteropEvent>(surfaceId, viewTag) {
    private companion object {
        /**
         * Runs once, when the class is first initialized, not on each event.
         */
        init { LegacyArchitectureLogger.assertLegacyArchitecture("InteropEvent") }
    }

    override fun getEventData(): WritableMap? {
        return this.eventData
    }

    override fun getEventName(): String {
        return this.interopEventName
    }
}
