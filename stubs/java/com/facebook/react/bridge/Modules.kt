// Stand-in for React Native's native-module API (NativeModule, ReactContextBaseJavaModule, @ReactMethod,
// Promise, LifecycleEventListener): the shapes modules are written against; ReactHost calls them as the bridge does.
package com.facebook.react.bridge

interface NativeModule {
  fun getName(): String

  /** Called when the React instance that built the module is torn down; this stand-in host never tears it down. */
  fun invalidate() {}
}

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class ReactMethod(val isBlockingSynchronousMethod: Boolean = false)

abstract class ReactContextBaseJavaModule(val reactApplicationContext: ReactApplicationContext) : NativeModule {
  /** Read by JavaScript once, when it first requires the module. */
  open fun getConstants(): Map<String, Any?>? = null
}

interface LifecycleEventListener {
  fun onHostResume()
  fun onHostPause()
  fun onHostDestroy()
}

interface Promise {
  fun resolve(value: Any?)
  fun reject(code: String?, message: String?)
  fun reject(code: String?, message: String?, throwable: Throwable?)
  fun reject(throwable: Throwable)
}

/**
 * The promise the bridge appends to a promise method's arguments. It settles once; later calls are ignored, as in
 * React Native. The value (or the error map) is what JavaScript receives.
 */
class PromiseImpl : Promise {
  var settled = false; private set
  var value: Any? = null; private set
  /** The rejection as JavaScript sees it: code, message; null while not rejected. */
  var error: Map<String, Any?>? = null; private set

  override fun resolve(value: Any?) {
    if (settled) return
    this.value = toJs(value)
    settled = true
  }

  override fun reject(code: String?, message: String?) = reject(code, message, null)

  override fun reject(throwable: Throwable) = reject(null, null, throwable)

  override fun reject(code: String?, message: String?, throwable: Throwable?) {
    if (settled) return
    error = mapOf("code" to (code ?: "EUNSPECIFIED"), "message" to (message ?: throwable?.message ?: "Error not specified."))
    settled = true
  }
}
