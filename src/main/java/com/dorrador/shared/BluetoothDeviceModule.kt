/*
 * Relays Bluetooth bonding changes to JavaScript as "BondStateChanged" events. A broadcast
 * receiver for ACTION_BOND_STATE_CHANGED is registered on the application context when the module
 * is built and unregistered in invalidate. Each broadcast goes through handleEvent to
 * handleBondStateChanged. That method checks the Bluetooth permission at runtime, reads the device
 * from the intent, and emits a map of the device's name, address and current bond state plus the
 * new state carried by the intent.
 */
package com.dorrador.shared

import android.Manifest.permission.BLUETOOTH
import android.Manifest.permission.BLUETOOTH_CONNECT
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothDevice.ACTION_BOND_STATE_CHANGED
import android.bluetooth.BluetoothDevice.EXTRA_BOND_STATE
import android.bluetooth.BluetoothDevice.EXTRA_DEVICE
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Build
import androidx.core.content.ContextCompat
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter

class BluetoothDeviceModule(reactContext: ReactApplicationContext) :
  ReactContextBaseJavaModule(reactContext) {

  private val newerThanAndroidS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

  /**
   * BLUETOOTH_CONNECT from S onward, BLUETOOTH before. The same permission is used both to filter
   * senders at registration and for the runtime check.
   */
  private val permissionRequiredToReceiveActionBondStateChanged =
    if (newerThanAndroidS) BLUETOOTH_CONNECT else BLUETOOTH

  private val bluetoothReceiver: BroadcastReceiver =
    object : BroadcastReceiver() {
      override fun onReceive(context: Context?, intent: Intent) {
        intent.action?.let { handleEvent(it, intent) }
      }
    }

  init {
    val intentFilter = IntentFilter().apply { addAction(ACTION_BOND_STATE_CHANGED) }

    // With a broadcast permission set, only broadcasters holding that permission reach this
    // receiver. A null handler means onReceive runs on the main thread.
    reactContext.applicationContext.registerReceiver(
      bluetoothReceiver,
      intentFilter,
      permissionRequiredToReceiveActionBondStateChanged,
      null // schedulerHandler
    )
  }

  private fun handleBondStateChanged(intent: Intent) {
    // The permission must be checked manually
    if (ContextCompat.checkSelfPermission(
      reactApplicationContext,
      permissionRequiredToReceiveActionBondStateChanged,
    ) != PERMISSION_GRANTED) { return }

    val bluetoothDevice: BluetoothDevice? =
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        intent.getParcelableExtra(EXTRA_DEVICE, BluetoothDevice::class.java)
      } else {
        intent.getParcelableExtra(EXTRA_DEVICE) as BluetoothDevice?
      }

    if (bluetoothDevice == null) {
      return
    }

    // A missing extra yields BluetoothDevice.ERROR, which mapBondStateToString turns into
    // "UNKNOWN".
    val bondState = intent.getIntExtra(EXTRA_BOND_STATE, BluetoothDevice.ERROR)

    val stateChange: WritableMap = Arguments.createMap()
    val device: WritableMap = Arguments.createMap().apply {
      putString("name", bluetoothDevice.name)
      putString("address", bluetoothDevice.address)
      // This is the device's bond state as queried now, while "state" below comes from the intent,
      // so the two can differ.
      putString("bondState", mapBondStateToString(bluetoothDevice.bondState))
    }

    stateChange.putMap("device", device)
    stateChange.putString("state", mapBondStateToString(bondState))

    sendEvent(EVENT_BOND_STATE_CHANGED, stateChange)
  }

  private fun handleEvent(eventType: String, intent: Intent) {
    when (eventType) {
      ACTION_BOND_STATE_CHANGED -> handleBondStateChanged(intent)
    }
  }

  private fun mapBondStateToString(
    bondState: Int,
  ): String {
    // Any other value, such as BluetoothDevice.ERROR, falls to "UNKNOWN".
    return when (bondState) {
      BluetoothDevice.BOND_BONDING -> "BOND_BONDING"
      BluetoothDevice.BOND_BONDED -> "BOND_BONDED"
      BluetoothDevice.BOND_NONE -> "BOND_NONE"
      else -> "UNKNOWN"
    }
  }

  @ReactMethod
  private fun noop() {
    // Intentionally empty
  }

  override fun getName(): String {
    return "BluetoothDeviceModule"
  }

  override fun invalidate() {
    // The receiver is unregistered before the module is torn down, so no broadcasts arrive after
    // invalidation.
    reactApplicationContext.applicationContext.unregisterReceiver(bluetoothReceiver)
    super.invalidate()
  }

  /**
   * Emits under eventName itself, with params as the whole event body.
   */
  private fun sendEvent(eventName: String, params: Any) {
    reactApplicationContext
      .getJSModule(RCTDeviceEventEmitter::class.java)
      .emit(eventName, params)
  }

  companion object {
    private const val EVENT_BOND_STATE_CHANGED = "BondStateChanged"
  }
}
