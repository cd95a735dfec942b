// Stand-in for React Native's host (ReactHost with its bridge): it builds the packages' native modules with one
// ReactApplicationContext, finds a module by getName(), invokes a @ReactMethod by name with the arguments
// JavaScript would pass (as JSON), converted to the parameter types the way the bridge converts them, appends a
// Promise for promise methods, and hands each event emitted through RCTDeviceEventEmitter to [eventListener].
// As in React Native, methods run one after another on the native-modules thread (a looper thread), not on the caller's.
package com.facebook.react

import android.app.Activity
import android.content.Context
import android.os.Looper
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONArray
import org.json.JSONObject

open class ReactHost(context: Context, packages: List<ReactPackage>) {
  val currentReactContext = ReactApplicationContext(context.applicationContext ?: context)

  /** What the JavaScript side receives: (event name, body as plain Java values). */
  var eventListener: (String, Any?) -> Unit = { _, _ -> }

  /** Exceptions thrown by native methods (React Native reports them to JavaScript as fatal errors). */
  val failures: MutableList<Throwable> = java.util.Collections.synchronizedList(mutableListOf())

  private val modules: Map<String, NativeModule>
  private val pending = AtomicInteger()
  private val nativeModulesThread = Executors.newSingleThreadExecutor { Thread({ Looper.prepare(); it.run() }, "mqt_native_modules").apply { isDaemon = true } }
  private val methods = HashMap<String, Map<String, Method>>()

  init {
    currentReactContext.jsEvents = { name, body -> eventListener(name, body) }
    val built = LinkedHashMap<String, NativeModule>()
    for (module in packages.flatMap { it.createNativeModules(currentReactContext) }) {
      if (built.containsKey(module.getName())) throw IllegalStateException("Native module ${module.getName()} tried to override ${built[module.getName()]!!.javaClass.name}")
      built[module.getName()] = module
    }
    modules = built
    currentReactContext.active = true
  }

  /** The module's constants as JavaScript reads them. */
  fun getConstants(moduleName: String): Map<String, Any?>? {
    val constants = (module(moduleName) as? ReactContextBaseJavaModule)?.getConstants() ?: return null
    val map = Arguments.createMap()
    constants.forEach { (k, v) -> put(map, k, v) }
    return map.toHashMap()
  }

  /** The registered native modules' names, as JavaScript's NativeModules lists them. */
  val moduleNames: Set<String> get() = modules.keys

  /** True when no native method call is queued or running. */
  fun isIdle() = pending.get() == 0

  /**
   * JavaScript's `NativeModules[moduleName][methodName](...args)`: the arguments are checked and converted here, the
   * method runs on the native-modules thread. Returns the appended promise, if any.
   */
  fun call(moduleName: String, methodName: String, jsonArgs: String): PromiseImpl? {
    val args = JSONArray(jsonArgs)
    return call(moduleName, methodName, List(args.length()) { args.get(it) })
  }

  fun call(moduleName: String, methodName: String, args: List<Any?>): PromiseImpl? {
    val method = methodsOf(moduleName)[methodName] ?: throw IllegalArgumentException("$moduleName.$methodName is not a @ReactMethod")
    val types = method.parameterTypes
    val promise = if (types.lastOrNull() == Promise::class.java) PromiseImpl() else null
    val jsCount = types.size - (if (promise != null) 1 else 0)
    if (args.size != jsCount) throw IllegalArgumentException("$moduleName.$methodName got ${args.size} arguments, expected $jsCount")
    val values = arrayOfNulls<Any>(types.size)
    for (i in 0 until jsCount) values[i] = extract(types[i], unwrap(args[i]), "$moduleName.$methodName argument $i")
    if (promise != null) values[jsCount] = promise
    pending.incrementAndGet()
    nativeModulesThread.execute {
      try {
        method.invoke(modules[moduleName], *values)
      } catch (e: InvocationTargetException) {
        failures.add(e.cause ?: e)
      } finally {
        pending.decrementAndGet()
      }
    }
    return promise
  }

  /** True for a blocking synchronous @ReactMethod, which JavaScript calls through [callSync]. */
  fun isSynchronous(moduleName: String, methodName: String) =
    methodsOf(moduleName)[methodName]?.getAnnotation(ReactMethod::class.java)?.isBlockingSynchronousMethod == true

  /** A blocking synchronous @ReactMethod: it runs on the calling (JavaScript) thread; returns what JavaScript receives. */
  fun callSync(moduleName: String, methodName: String, jsonArgs: String): Any? {
    val method = methodsOf(moduleName)[methodName] ?: throw IllegalArgumentException("$moduleName.$methodName is not a @ReactMethod")
    if (!method.getAnnotation(ReactMethod::class.java).isBlockingSynchronousMethod) throw IllegalArgumentException("$moduleName.$methodName is not synchronous")
    val args = JSONArray(jsonArgs)
    val values = method.parameterTypes.mapIndexed { i, t -> extract(t, unwrap(args.opt(i)), "$moduleName.$methodName argument $i") }
    return try {
      com.facebook.react.bridge.toJs(method.invoke(modules[moduleName], *values.toTypedArray()))
    } catch (e: InvocationTargetException) {
      throw e.cause ?: e
    }
  }

  fun onHostResume(activity: Activity) = currentReactContext.onHostResume(activity)
  fun onHostPause() = currentReactContext.onHostPause()
  fun onHostDestroy() = currentReactContext.onHostDestroy()

  private fun module(name: String) = modules[name] ?: throw IllegalArgumentException("No native module $name")

  /** As the bridge: the @ReactMethods declared by the module's own class, one per name, all parameters bridgeable. */
  private fun methodsOf(moduleName: String): Map<String, Method> = methods.getOrPut(moduleName) {
    val found = HashMap<String, Method>()
    for (m in module(moduleName).javaClass.declaredMethods) {
      if (m.getAnnotation(ReactMethod::class.java) == null) continue
      if (found.containsKey(m.name)) throw IllegalArgumentException("Java Module $moduleName method name already registered: ${m.name}")
      m.parameterTypes.forEachIndexed { i, t ->
        if (t == Promise::class.java && i != m.parameterTypes.size - 1) throw RuntimeException("Promise must be used as last parameter only")
        if (t != Promise::class.java && t !in bridgeable) throw RuntimeException("Got unknown argument class: ${t.simpleName}")
      }
      m.isAccessible = true
      found[m.name] = m
    }
    found
  }

  private val bridgeable = setOf(
    Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Int::class.javaObjectType,
    Double::class.javaPrimitiveType, Double::class.javaObjectType, Float::class.javaPrimitiveType, Float::class.javaObjectType,
    String::class.java, ReadableMap::class.java, ReadableArray::class.java,
  )

  private fun unwrap(v: Any?): Any? = when (v) {
    JSONObject.NULL -> null
    is JSONObject -> Arguments.createMap().also { map -> v.keys().forEach { put(map, it, unwrap(v.get(it))) } }
    is JSONArray -> Arguments.createArray().also { arr -> for (i in 0 until v.length()) push(arr, unwrap(v.get(i))) }
    is Number -> v.toDouble()
    else -> v
  }

  private fun extract(type: Class<*>, v: Any?, where: String): Any? {
    fun number() = v as? Double ?: throw IllegalArgumentException("$where: expected a number, got $v")
    return when (type) {
      Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType -> v as? Boolean ?: throw IllegalArgumentException("$where: expected a boolean, got $v")
      Double::class.javaPrimitiveType, Double::class.javaObjectType -> number()
      Float::class.javaPrimitiveType, Float::class.javaObjectType -> number().toFloat()
      Int::class.javaPrimitiveType, Int::class.javaObjectType -> number().toInt()
      else -> if (v == null || type.isInstance(v)) v else throw IllegalArgumentException("$where: expected ${type.simpleName}, got $v")
    }
  }

  private fun put(map: WritableMap, key: String, v: Any?) {
    when (v) {
      null -> map.putNull(key)
      is Boolean -> map.putBoolean(key, v)
      is Number -> map.putDouble(key, v.toDouble())
      is String -> map.putString(key, v)
      is ReadableMap -> map.putMap(key, v)
      is ReadableArray -> map.putArray(key, v)
      else -> throw RuntimeException("Cannot convert argument of type ${v.javaClass}")
    }
  }

  private fun push(arr: WritableArray, v: Any?) {
    when (v) {
      null -> arr.pushNull()
      is Boolean -> arr.pushBoolean(v)
      is Double -> arr.pushDouble(v)
      is String -> arr.pushString(v)
      is ReadableMap -> arr.pushMap(v)
      is ReadableArray -> arr.pushArray(v)
    }
  }
}
