// Stand-in for React Native's bridge data (ReadableMap/WritableMap, ReadableArray/WritableArray, Arguments):
// the real ones are native (libreactnativejni). Here maps and arrays are plain Java, as React Native's own
// JavaOnlyMap/JavaOnlyArray; only bridge values go in (null, boolean, number, string, these maps and arrays).
package com.facebook.react.bridge

enum class ReadableType { Null, Boolean, Number, String, Map, Array }

interface ReadableMapKeySetIterator {
  fun hasNextKey(): Boolean
  fun nextKey(): String
}

/**
 * This ReadableMap has no isNull or getLong, both of which React Native's ReadableMap declares, so
 * module code that calls them will not compile against this stub.
 */
interface ReadableMap {
  fun getType(name: String): ReadableType
  fun getBoolean(name: String): Boolean
  fun getDouble(name: String): Double
  fun getInt(name: String): Int
  fun getString(name: String): String?
  fun hasKey(name: String): Boolean
  fun getMap(name: String): ReadableMap?
  fun getArray(name: String): ReadableArray?
  fun keySetIterator(): ReadableMapKeySetIterator
  val entryIterator: Iterator<Map.Entry<String, Any?>>
  fun toHashMap(): HashMap<String, Any?>
}

interface WritableMap : ReadableMap {
  fun putNull(key: String)
  fun putBoolean(key: String, value: Boolean)
  fun putDouble(key: String, value: Double)
  fun putInt(key: String, value: Int)
  fun putLong(key: String, value: Long)
  fun putString(key: String, value: String?)
  fun putArray(key: String, value: ReadableArray?)
  fun putMap(key: String, value: ReadableMap?)
  fun copy(): WritableMap
}

/**
 * This ReadableArray has no getInt, getLong or isNull, all of which React Native's ReadableArray
 * declares; integers can be read only through getDouble.
 */
interface ReadableArray {
  fun size(): Int
  fun getType(index: Int): ReadableType
  fun getBoolean(index: Int): Boolean
  fun getDouble(index: Int): Double
  fun getString(index: Int): String?
  fun getMap(index: Int): ReadableMap?
  fun getArray(index: Int): ReadableArray?
  fun toArrayList(): ArrayList<Any?>
}

/**
 * This WritableArray has no pushInt or pushLong, unlike React Native's, so numbers go in only as
 * doubles through pushDouble.
 */
interface WritableArray : ReadableArray {
  fun pushNull()
  fun pushBoolean(value: Boolean)
  fun pushDouble(value: Double)
  fun pushString(value: String?)
  fun pushArray(value: ReadableArray?)
  fun pushMap(value: ReadableMap?)
}

private fun typeOf(v: Any?): ReadableType = when (v) {
  null -> ReadableType.Null
  is Boolean -> ReadableType.Boolean
  is Number -> ReadableType.Number
  is String -> ReadableType.String
  is ReadableMap -> ReadableType.Map
  else -> ReadableType.Array
}

/** A value as JavaScript receives it: numbers become doubles, maps and arrays plain Java collections. */
internal fun toJs(v: Any?): Any? = when (v) {
  null, is Boolean, is String -> v
  is Int, is Long, is Double, is Float -> (v as Number).toDouble()
  is JavaOnlyMap -> v.toHashMap()
  is JavaOnlyArray -> v.toArrayList()
  else -> throw RuntimeException("Cannot convert argument of type ${v.javaClass}")
}

/** Like the native map, it only takes maps and arrays made by [Arguments]. */
private fun <T> bridged(v: T): T {
  if (v != null && v !is JavaOnlyMap && v !is JavaOnlyArray) throw IllegalArgumentException("Illegal type provided")
  return v
}

class JavaOnlyMap : WritableMap {
  private val values = LinkedHashMap<String, Any?>()
  private fun value(name: String): Any? {
    if (!values.containsKey(name)) throw NoSuchKeyException(name)
    return values[name]
  }
  override fun getType(name: String) = typeOf(value(name))
  override fun getBoolean(name: String) = value(name) as Boolean
  override fun getDouble(name: String) = (value(name) as Number).toDouble()
  override fun getInt(name: String) = (value(name) as Number).toInt()
  override fun hasKey(name: String) = values.containsKey(name)
  override fun getString(name: String) = value(name) as String?
  override fun getMap(name: String) = value(name) as ReadableMap?
  override fun getArray(name: String) = value(name) as ReadableArray?
  override fun keySetIterator(): ReadableMapKeySetIterator {
    val keys = values.keys.toList().iterator()
    return object : ReadableMapKeySetIterator {
      override fun hasNextKey() = keys.hasNext()
      override fun nextKey() = keys.next()
    }
  }
  override val entryIterator: Iterator<Map.Entry<String, Any?>> get() = values.entries.toList().iterator()
  override fun toHashMap() = values.mapValuesTo(LinkedHashMap()) { toJs(it.value) }
  override fun putNull(key: String) { values[key] = null }
  override fun putBoolean(key: String, value: Boolean) { values[key] = value }
  override fun putDouble(key: String, value: Double) { values[key] = value }
  override fun putInt(key: String, value: Int) { values[key] = value }
  override fun putLong(key: String, value: Long) { values[key] = value }
  override fun putString(key: String, value: String?) { values[key] = value }
  override fun putArray(key: String, value: ReadableArray?) { values[key] = bridged(value) }
  override fun putMap(key: String, value: ReadableMap?) { values[key] = bridged(value) }
  override fun copy() = JavaOnlyMap().also { it.values.putAll(values) }
  override fun toString() = values.toString()
}

class JavaOnlyArray : WritableArray {
  private val values = ArrayList<Any?>()
  override fun size() = values.size
  override fun getType(index: Int) = typeOf(values[index])
  override fun getBoolean(index: Int) = values[index] as Boolean
  override fun getDouble(index: Int) = (values[index] as Number).toDouble()
  override fun getString(index: Int) = values[index] as String?
  override fun getMap(index: Int) = values[index] as ReadableMap?
  override fun getArray(index: Int) = values[index] as ReadableArray?
  override fun toArrayList() = values.mapTo(ArrayList()) { toJs(it) }
  override fun pushNull() { values.add(null) }
  override fun pushBoolean(value: Boolean) { values.add(value) }
  override fun pushDouble(value: Double) { values.add(value) }
  override fun pushString(value: String?) { values.add(value) }
  override fun pushArray(value: ReadableArray?) { values.add(bridged(value)) }
  override fun pushMap(value: ReadableMap?) { values.add(bridged(value)) }
  override fun toString() = values.toString()
}

class NoSuchKeyException(name: String) : RuntimeException(name)

object Arguments {
  @JvmStatic fun createMap(): WritableMap = JavaOnlyMap()
  @JvmStatic fun createArray(): WritableArray = JavaOnlyArray()
}
