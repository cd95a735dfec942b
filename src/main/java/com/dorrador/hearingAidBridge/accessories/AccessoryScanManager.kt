/*
 * Bridges an accessory scanner from the welledex SDK to JavaScript. Methods callable from
 * JavaScript start, stop and clear a scan through one lazily created AccessoryScanManager.
 * handleEvent turns scanner events, passed in as NamedValue, into outgoing events. Only the
 * device-found event carries data, which is the full found-device list converted to maps; the
 * other four events send an empty map. Scanner calls run inside SdkBridge.withSdk, and addListener
 * and removeListeners only forward to SDKModule.
 */
package com.dorrador.hearingAidBridge.accessories

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.dorrador.app.sdk.SDKModule
import com.dorrador.app.sdk.SdkBridge
import com.dorrador.hearingAidBridge.AccessoryEvent
import com.dorrador.hearingAidBridge.NamedValue
import welledex.sdk.ScannedAccessory
import app.accessory.toScannedAccessoryMap
import timber.log.Timber

/**
 * Manager class providing methods to scan for accessories
 * and manage the list of found devices.
 */
class AccessoryScanManager internal constructor(val reactContext: ReactApplicationContext) :
  SDKModule("AccessoryScanManager", reactContext) {
  init {
    Timber.d("Initializing AccessoryScanManager")
  }

  /**
   * Created on first use and then shared by every method, so clearing, stopping and disposing act
   * on the same scanner that startScanning started.
   */
  private val accessoryScanManager by lazy { welledex.sdk.AccessoryScanManager() }

  private val foundDevices: Array<ScannedAccessory>
    get() = accessoryScanManager.foundDevices

  private fun sendAccessoryDeviceFound() {
    SdkBridge.withSdk {
      // With no devices found, no event is sent at all, rather than an empty array.
      if (accessoryScanManager.foundDevices.isEmpty()) {
        return@withSdk
      }
      // Each event sends the whole found list as it stands when the event is handled, not just the
      // new device; for example, after three finds the third event carries three maps.
      val foundDevices = Arguments.createArray()
      for (accessory in accessoryScanManager.foundDevices) {
        val accessoryMap = accessory!!.toScannedAccessoryMap()
        foundDevices.pushMap(accessoryMap)
      }
      sendEvent(AccessoryEvent.AccessoryScanManagerOnDeviceFound, foundDevices)
    }
  }

  private fun sendAccessoryScanDeviceLost() {
    val params = Arguments.createMap()
    sendEvent(AccessoryEvent.AccessoryScanManagerOnDeviceLost, params)
  }

  private fun sendAccessoryScanDeviceUpdated() {
    val params = Arguments.createMap()
    sendEvent(AccessoryEvent.AccessoryScanManagerOnDeviceUpdated, params)
  }

  private fun sendAccessoryScanFinished() {
    val params = Arguments.createMap()
    sendEvent(AccessoryEvent.AccessoryScanFinished, params)
  }

  private fun sendAccessoryScanningChanged() {
    val params = Arguments.createMap()
    sendEvent(AccessoryEvent.AccessoryScanManagerScanningChanged, params)
  }

  @ReactMethod
  override fun addListener(eventName: String) {
    super.addListener(eventName)
  }

  /**
   * Clear the list of found devices
   */
  @ReactMethod
  fun clearFoundDevices() {
    SdkBridge.withSdk {
      accessoryScanManager.clearFoundDevices()
    }
  }

  /**
   * Disposes the underlying scan manager.
   */
  fun dispose() {
    // dispose has no @ReactMethod annotation, so it can be called only from Kotlin, not from
    // JavaScript.
    SdkBridge.withSdk {
      accessoryScanManager.dispose()
    }
  }

  override fun handleEvent(event: NamedValue) {
    when (event) {
      AccessoryEvent.AccessoryScanManagerOnDeviceFound -> {
        sendAccessoryDeviceFound()
        return
      }
      AccessoryEvent.AccessoryScanManagerScanningChanged -> {
        sendAccessoryScanningChanged()
        return
      }
      AccessoryEvent.AccessoryScanFinished -> {
        sendAccessoryScanFinished()
        return
      }
      AccessoryEvent.AccessoryScanManagerOnDeviceLost -> {
        sendAccessoryScanDeviceLost()
        return
      }
      AccessoryEvent.AccessoryScanManagerOnDeviceUpdated -> {
        sendAccessoryScanDeviceUpdated()
        return
      }
    }
    // Reached only when the event matches none of the branches above, since each of them returns.
    Timber.i("Unhandled")
  }

  @ReactMethod
  override fun removeListeners(count: Int) {
    super.removeListeners(count)
  }

  @ReactMethod
  fun startScanning() {
    SdkBridge.withSdk {
      accessoryScanManager.startScanning()
    }
  }

  @ReactMethod
  fun stopScanning() {
    SdkBridge.withSdk {
      accessoryScanManager.stopScanning()
    }
  }
}
