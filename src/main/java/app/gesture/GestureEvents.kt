package app.gesture

import com.facebook.react.bridge.ReactContext
import com.facebook.react.uimanager.UIManagerModule
import com.facebook.react.uimanager.events.Event

/**
 * A missing UIManagerModule surfaces as a generic Exception that keeps the original
 * NullPointerException as its cause.
 */
fun ReactContext.dispatchEvent(event: Event<*>) {
    try {
        getNativeModule(UIManagerModule::class.java)!!.eventDispatcher.dispatchEvent(event)
    } catch (e: NullPointerException) {
        // The UI manager module is missing, so the event cannot be delivered.
        throw Exception(
            "Couldn't get an instance of UIManagerModule. Gesture Handler is unable to send an event.",
            e,
        )
    }
}
