/*
 * Checks that a Bluetooth bond-state broadcast reaches JavaScript as a BondStateChanged event, and
 * only when BLUETOOTH_CONNECT is granted. The helper brings up the host, prepares a device in the
 * shadow adapter, sends the broadcast and runs the main looper so it is delivered before the
 * assertions.
 */
package com.dorrador.shared

import android.Manifest.permission.BLUETOOTH_CONNECT
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dorrador.app.TestApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class BluetoothDeviceModuleTest {
  private val app: TestApplication = ApplicationProvider.getApplicationContext()

  private fun bondChange(state: Int) {
    // Read before the broadcast so the host exists when the broadcast arrives.
    app.reactHost
    val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55")
    shadowOf(device).setName("Left aid")
    // The device itself reports bonded whatever state the intent carries, which lets the event
    // show which value comes from which source.
    shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED)
    app.sendBroadcast(Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
      .putExtra(BluetoothDevice.EXTRA_DEVICE, device).putExtra(BluetoothDevice.EXTRA_BOND_STATE, state))
    // Delivers the queued broadcast on the main looper before the caller asserts.
    shadowOf(Looper.getMainLooper()).idle()
  }

  @Test
  fun aBondChangeReachesJavaScriptWithTheDevice() {
    shadowOf(app).grantPermissions(BLUETOOTH_CONNECT)
    bondChange(BluetoothDevice.BOND_BONDING)
    // bondState comes from the device and state from the intent extra, BOND_BONDED and
    // BOND_BONDING here, and exactly one event is sent.
    val device = mapOf("name" to "Left aid", "address" to "00:11:22:33:44:55", "bondState" to "BOND_BONDED")
    assertEquals(listOf("BondStateChanged" to mapOf("device" to device, "state" to "BOND_BONDING")), app.events)
  }

  @Test
  fun withoutBluetoothPermissionNothingIsSent() {
    bondChange(BluetoothDevice.BOND_NONE)
    // Without the permission being granted, the events list stays empty.
    assertEquals(emptyList<Any>(), app.events)
  }
}
