package com.dorrador.shared

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import io.sentry.Sentry
import io.sentry.SentryLevel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import timber.log.Timber

/**
 * ReactPromiseEmitter extends ReactEventEmitter to provide standardized promise-style
 * functionality for React Native native modules. This class adds support for success/failure
 * events that correspond to promise resolution patterns in JavaScript.
 *
 * This class is designed to be subclassed by native modules that need to:
 * - Emit success or failure events based on promise outcomes
 * - Use coroutines for asynchronous operations
 * - Provide standardized event names and error handling
 *
 * Subclasses must implement the `fetch()` method, which should be annotated with
 * `@ReactMethod` to expose it to JavaScript.
 *
 * @param emitterName The name of the emitter module
 * @param reactContext The React application context
 */
abstract class ReactPromiseEmitter(private val emitterName: String,
                                   reactContext: ReactApplicationContext) : ReactEventEmitter(emitterName, reactContext) {

    /**
     * The unique name of this emitter module
     *
     * @return The emitter name
     */
    override fun getEmitterName(): String = emitterName

    /**
     * JavaScript reads these values through getConstants as FAILED and SUCCEEDED, so changing
     * either string changes which event names JavaScript listeners must subscribe to.
     */
    companion object {
        /**
         * Constant for the failure event name
         */
        const val FAILURE_EVENT_NAME = "loading-failed"

        /**
         * Constant for the success event name
         */
        const val SUCCESS_EVENT_NAME = "loading-succeeded"

        /**
         * Default coroutine context used for asynchronous operations
         */
        private val DEFAULT_COROUTINE_CONTEXT: CoroutineDispatcher = Dispatchers.Default

        /**
         * Returns the default coroutine context
         *
         * @return The default coroutine context
         */
        fun getDefaultCoroutineContext(): CoroutineDispatcher {
            // Every emitter shares this one context, which is created once when the class is first
            // loaded.
            return DEFAULT_COROUTINE_CONTEXT
        }
    }

    /**
     * The main method that subclasses must implement to perform their data fetching
     * operation. This method should be annotated with @ReactMethod to expose it to
     * JavaScript.
     *
     * Example:
     * ```kotlin
     * @ReactMethod
     * override fun fetch() {
     *     // Implementation
     * }
     * ```
     */
    @ReactMethod
    abstract fun fetch()

    /**
     * Emits a success event with the provided parameters. This corresponds to
     * the promise resolution in JavaScript.
     *
     * @param params The parameters to include in the event (resolution value)
     */
    fun onSuccess(params: ReadableMap?) {
        // Both onSuccess overloads emit the same event name, so a listener may get a map, an array
        // or null.
        sendEvent(SUCCESS_EVENT_NAME, params)
    }

    /**
     * Emits a success event with the provided parameter list. This corresponds to
     * the promise resolution in JavaScript (for arrays).
     *
     * @param params The parameters to include in the event (resolution value)
     */
    fun onSuccess(params: ReadableArray?) {
        sendEvent(SUCCESS_EVENT_NAME, params)
    }

    /**
     * Emits a failure event with the provided reason string. This corresponds to
     * the promise rejection in JavaScript with a string error.
     *
     * @param reason The error message/reason for the failure
     */
    fun onFailure(reason: String) {
        // The log tag is always "ReactPromiseEmitter", even in subclasses; only the message
        // carries the subclass's emitter name.
        Timber.w("%s: %s", "ReactPromiseEmitter", "${getEmitterName()} operation failed")

        // The failure is recorded at ERROR level before the event is sent, with the reason
        // attached to the scope.
        Sentry.captureMessage("${getEmitterName()} received failure event", SentryLevel.ERROR) { scope ->
            scope.setExtra("reason", reason)
        }
        // This overload sends a plain string, while the other sends a map or null, so FAILED
        // listeners must accept all three.
        sendEvent(FAILURE_EVENT_NAME, reason)
    }

    /**
     * Emits a failure event with the provided parameters. This corresponds to
     * the promise rejection in JavaScript with an object of error details.
     *
     * @param params The parameters to include in the event (rejection details)
     */
    fun onFailure(params: ReadableMap? = null) {
        Timber.w("%s: %s", "ReactPromiseEmitter", "${getEmitterName()} operation failed")

        // Only entries with non-null values are attached to the scope; null params attach nothing
        // but the event is still sent.
        Sentry.captureMessage("${getEmitterName()} received failure event", SentryLevel.ERROR) { scope ->
            params?.entryIterator?.forEach { entry ->
                entry.value?.let { scope.setContexts(entry.key, it) }
            }
        }
        sendEvent(FAILURE_EVENT_NAME, params)
    }

    /**
     * Provides the standardized event names for this emitter.
     *
     * @return A map of constant names to their string values
     */
    override fun getConstants(): Map<String, Any> =
        mapOf("EMITTER_NAME" to getEmitterName(),
            "FAILED" to FAILURE_EVENT_NAME,
            "SUCCEEDED" to SUCCESS_EVENT_NAME)
}
