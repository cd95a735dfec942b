package com.dorrador.hearingAidBridge.accessories

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.dorrador.app.sdk.SDKModule
import com.dorrador.app.sdk.SdkBridge
import com.dorrador.hearingAidBridge.AccessoryEvent
import com.dorrador.hearingAidBridge.NamedValue
import app.accessory.applySettingsFromMap
import app.accessory.toAccessoryMap
import welledex.sdk.Accessory
import timber.log.Timber

/**
 * Manager class providing methods to add, delete, and update accessories
 * and query for existing accessories.
 */
class AccessoryManager internal constructor(val reactContext: ReactApplicationContext) :
  SDKModule("AccessoryManager", reactContext) {

  init {
    Timber.d("Initializing AccessoryManager")
  }

  /**
   * A getter, not a cached field, so every call reaches whatever accessory manager
   * SdkBridge.instance holds at that moment.
   */
  private val accessoryManager: welledex.sdk.AccessoryManager
    get() = SdkBridge.getInstance().hearing.accessoryManager

  /**
   * The added, deleted and renamed events carry an empty map. Listeners must ask the manager for
   * the current state.
   */
  private fun sendAccessoryDeviceAdded() {
    val params = Arguments.createMap()
    sendEvent(AccessoryEvent.AccessoryManagerDeviceAdded, params)
  }

  private fun sendAccessoryDeviceDeleted() {
    val params = Arguments.createMap()
    sendEvent(AccessoryEvent.AccessoryManagerDeviceDeleted, params)
  }

  private fun sendAccessoryDeviceRenamed() {
    val params = Arguments.createMap()
    sendEvent(AccessoryEvent.AccessoryManagerDeviceRenamed, params)
  }

  @ReactMethod
  fun addDeviceAccessory(uuid: String, advertisementPackage: String) {
    // Accessory takes the advertisement package first and the UUID second, the reverse of this
    // method's parameters.
    val acc = Accessory(advertisementPackage, uuid)
    accessoryManager.addDevice(acc)
  }

  /**
   * Re-exposed as a React method so the JavaScript event emitter can register listeners on this
   * module.
   */
  @ReactMethod
  override fun addListener(eventName: String) {
    super.addListener(eventName)
  }

  @ReactMethod
  fun deleteDeviceAccessory(uuid: String) {
    val accessory = accessoryManager.getDevice(uuid)
    accessoryManager.deleteDevice(accessory)
  }

  /**
   *
   * Returns a device with the provided UUID if it's currently being managed by
   * this instance of the AccessoryManager.
   *
   * @param uuid String - the UUID of the device to return
   * @return promise - An Accessory with the matching UUID
   */
  @ReactMethod
  fun getDeviceByUuid(uuid: String, promise: Promise) {
    val found = accessoryManager.getDevice(uuid)
    val map = found?.toAccessoryMap()
    promise.resolve(map)
  }

  /**
   * Events not listed here pass through the when without effect.
   */
  override fun handleEvent(event: NamedValue) {
    when (event) {
      AccessoryEvent.AccessoryManagerDeviceAdded -> {
        sendAccessoryDeviceAdded()
        return
      }
      AccessoryEvent.AccessoryManagerDeviceDeleted -> {
        sendAccessoryDeviceDeleted()
        return
      }
      AccessoryEvent.AccessoryManagerDeviceRenamed -> {
        sendAccessoryDeviceRenamed()
        return
      }
    }
  }

  /**
   * Paired with addListener so the JavaScript emitter can release the listeners it registered.
   */
  @ReactMethod
  override fun removeListeners(count: Int) {
    super.removeListeners(count)
  }

  /**
   *
   * Updates this instance's accessory manager with the provided accessory preferences
   *
   * @param accessoryMap ReadableMap with the updated accessory package, including the uuid
   */
  @ReactMethod
  fun updateDeviceAccessory(accessoryMap: ReadableMap) {
    val uuid = accessoryMap.getString("uuid")
    val acc = accessoryManager.getDevice(uuid)
    // Settings are copied onto the stored accessory only when the UUID resolves to one.
    if (acc != null) {
      acc.applySettingsFromMap(accessoryMap)
      accessoryManager.updateDevice(acc)
    }
  }
}
