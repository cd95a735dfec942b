/*
 * Registers this app's native modules with React Native and adds no custom view managers. The
 * modules cover the hearing aid bridge, fitting engine, accessories, messaging, configuration,
 * screen brightness, instrument and hearing. React Native passes its application context to
 * createNativeModules, and every module gets that same context. Each call builds a new instance of
 * every module, so the package itself keeps no shared state between calls.
 */
package com.dorrador.hearingAidBridge

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager
import com.dorrador.checkMyPlacement.ScreenBrightness
import com.dorrador.hearingAidBridge.FittingEngine.FittingEngineManager
import com.dorrador.hearingAidBridge.FittingEngine.HearingTest
import com.dorrador.hearingAidBridge.FittingEngine.InSituControls
import com.dorrador.hearingAidBridge.FittingEngine.NoiseMeasurement
import com.dorrador.hearingAidBridge.GNOS.GNConfiguration
import com.dorrador.hearingAidBridge.GNOS.GNOSManager
import com.dorrador.hearingAidBridge.accessories.Accessory
import com.dorrador.hearingAidBridge.accessories.AccessoryManager
import com.dorrador.hearingAidBridge.accessories.AccessoryScanManager
import com.dorrador.hearingAidBridge.accessories.AccessoryStreamManager
import com.dorrador.hearingAidBridge.hearing.HearingModule
import com.dorrador.hearingAidBridge.instrument.InstrumentModule
import com.dorrador.salesForceMessaging.SalesforceManager
import java.util.Collections

class HearingAidPackage : ReactPackage {

    /**
     * No native UI components are exposed, so the list is empty.
     */
    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> =
        Collections.emptyList<ViewManager<*, *>>()

    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        val gnBridge = LivelyGnBridge(reactContext)
        // JavaScript can reach only the modules in this list, so a new module must be added here
        // before it can be called.
        return listOf(
            gnBridge,
            FittingEngineManager(reactContext),
            InSituControls(reactContext),
            NoiseMeasurement(reactContext),
            HearingTest(reactContext),
            Accessory(reactContext),
            AccessoryManager(reactContext),
            AccessoryScanManager(reactContext),
            AccessoryStreamManager(reactContext),
            SalesforceManager(reactContext),
            GNOSManager(reactContext),
            GNConfiguration(reactContext),
            ScreenBrightness(reactContext),
            InstrumentModule(reactContext),
            HearingModule(reactContext)
        )
    }

}
