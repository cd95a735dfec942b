package com.dorrador.shared

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager
import java.util.Collections

/**
 * React Native package for bringing-up the communication between JS and native Android code,
 * regarding the management of bluetooth devices.
 */
class BluetoothDevicePackage : ReactPackage {

    /**
     * This method creates native module objects, defined in the current package.
     * Returns a list of NativeModules to register with the Application.
     */
    override fun createNativeModules(
            reactContext: ReactApplicationContext
    ): List<NativeModule> = listOf(BluetoothDeviceModule(reactContext))

    /**
     * This method creates view manager objects, defined in the current package.
     * Returns a list of ViewManager that should be installed in the RNManager.
     */
    override fun createViewManagers(
            reactContext: ReactApplicationContext
    ): List<ViewManager<*, *>> = Collections.emptyList()
}
