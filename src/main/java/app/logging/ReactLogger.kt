/*
 * Writes messages to the Android log through FLog under the "ReactNative" tag. logMessage also
 * forwards each message to the JS console when a React instance is active.
 */
package app.logging

import android.util.Log
import com.facebook.common.logging.FLog
import com.facebook.react.bridge.ReactContext
import com.facebook.react.util.RCTLog

object ReactLogger {
    @JvmStatic
    fun log(message: String) {
        // Native info log only. Nothing here reaches JS.
        FLog.i("ReactNative", message)
    }

    private fun priorityName(priority: Int): String {
        // Log.ASSERT maps to "none".
        return when (priority) {
            Log.VERBOSE, Log.DEBUG -> "log"
            Log.INFO, Log.WARN -> "warn"
            Log.ERROR -> "error"
            else -> "none"
        }
    }

    // Forwards warnings and errors to the JS console.
    private fun logToJs(reactContext: ReactContext?, message: String?, priority: Int) {
        // logMessage always passes WARN, which priorityName maps to "warn". A message is dropped
        // from JS when the message or context is null, or when no instance is active.
        if (priority >= Log.WARN && reactContext != null && reactContext.hasActiveReactInstance() && message != null) {
            reactContext.getJSModule(RCTLog::class.java).logIfNoNativeHook(priorityName(priority), message)
        }
    }

    @JvmStatic
    fun logMessage(reactContext: ReactContext?, message: String) {
        logToJs(reactContext, message, Log.WARN)
        FLog.w("ReactNative", message)
    }
}
