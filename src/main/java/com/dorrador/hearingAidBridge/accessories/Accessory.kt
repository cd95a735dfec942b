/*
 * Exposes one SDK accessory object to React Native JavaScript as a native module. JavaScript first
 * calls setThisAccessoryWithAdvertisementPackage, which stores the accessory in thisAccessory.
 * After that, each getter reads one property of that object and resolves its promise, and each
 * command forwards a call to it. When no accessory is set, getters reject with code -8001 and
 * commands only log. Every bridge method runs its work in a coroutine on the main dispatcher while
 * the calling thread waits, and events passed to handleEvent become JavaScript events whose
 * bodies, when present, are read from the current accessory.
 */
package com.dorrador.hearingAidBridge.accessories

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.dorrador.app.sdk.SDKModule
import com.dorrador.hearingAidBridge.AccessoryEvent
import com.dorrador.hearingAidBridge.NamedValue
import com.dorrador.hearingAidBridge.accessoryTypeLabel
import com.dorrador.hearingAidBridge.bondStateLabel
import app.accessory.toAccessoryMap
import com.dorrador.hearingAidBridge.toWritableArray
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import timber.log.Timber

/**
 * Passes the name "Accessory" and the React context to SDKModule, and keeps the context as a
 * property.
 */
class Accessory(val reactContext: ReactApplicationContext
) : SDKModule("Accessory", reactContext) {
    /**
     * Writes a debug log line each time an instance is constructed.
     */
    init {
        Timber.d("Initializing Accessory")
    }
    /**
     * The current accessory, shared by all bridge methods and event senders. It is null until
     * setThisAccessoryWithAdvertisementPackage runs, and each later call to that method replaces
     * it.
     */
    var thisAccessory : welledex.sdk.Accessory? = null

    /**
     * Maps each listed AccessoryEvent to its sender. Any other NamedValue matches no branch and is
     * dropped without sending an event. The returns only end a branch early.
     */
    override fun handleEvent(event: NamedValue) {
        when (event) {
            AccessoryEvent.MagicPairingStatus -> {
                sendMagicPairingStatus()
                return
            }
            AccessoryEvent.AccessorySettingsLoaded -> {
                sendAccessorySettingsLoaded()
                return
            }
            AccessoryEvent.AccessoryBondingFinished -> {
                sendAccessoryBondingFinished()
                return
            }
            AccessoryEvent.AccessoryBondRemoved -> {
                sendAccessoryBondRemoved()
                return
            }
            AccessoryEvent.AccessoryFirmwareVersionReceived -> {
                sendAccessoryFirmwareVersionReceived()
                return
            }
            AccessoryEvent.AccessoryFirmwareUpdateStateChanged -> {
                sendAccessoryFirmwareUpdateStateChanged()
                return
            }
            AccessoryEvent.AccessoryFirmwareUpdateCompleted -> {
                sendAccessoryFirmwareUpdateCompleted()
                return
            }
            AccessoryEvent.AccessoryFirmwareUpdateFailed -> {
                sendAccessoryFirmwareUpdateFailed()
                return
            }
            AccessoryEvent.AccessoryFirmwareUpdateProcess -> {
                sendAccessoryFirmwareUpdateProcess()
                return
            }
        }
    }

    private fun sendMagicPairingStatus() {
        // The body is the accessory's isMagicallyPaired value, or null when no accessory is set,
        // so listeners must accept a null payload.
        sendEvent(event = AccessoryEvent.MagicPairingStatus, body = thisAccessory?.isMagicallyPaired)
    }

    private fun sendAccessorySettingsLoaded() {
        // The accessory is converted with toAccessoryMap so it can cross the bridge. The body is
        // null when no accessory is set.
        sendEvent(event = AccessoryEvent.AccessorySettingsLoaded, body = thisAccessory?.let { it.toAccessoryMap() })
    }

    private fun sendAccessoryBondingFinished() {
        // Sends the same body as the settings-loaded event: the accessory map, or null without an
        // accessory.
        sendEvent(event = AccessoryEvent.AccessoryBondingFinished, body = thisAccessory?.let { it.toAccessoryMap() })
    }

    private fun sendAccessoryBondRemoved() {
        // This sender and the firmware senders below pass only the event. JavaScript receives no
        // payload and must query state, such as firmwareVersion or firmwareUpdateState, itself.
        sendEvent(AccessoryEvent.AccessoryBondRemoved)
    }

    private fun sendAccessoryFirmwareVersionReceived() {
        sendEvent(AccessoryEvent.AccessoryFirmwareVersionReceived)
    }

    private fun sendAccessoryFirmwareUpdateStateChanged() {
        sendEvent(AccessoryEvent.AccessoryFirmwareUpdateStateChanged)
    }

    private fun sendAccessoryFirmwareUpdateCompleted() {
        sendEvent(AccessoryEvent.AccessoryFirmwareUpdateCompleted)
    }

    private fun sendAccessoryFirmwareUpdateFailed() {
        sendEvent(AccessoryEvent.AccessoryFirmwareUpdateFailed)
    }

    private fun sendAccessoryFirmwareUpdateProcess() {
        val data = Arguments.createMap()
        sendEvent(AccessoryEvent.AccessoryFirmwareUpdateProcess)
    }

    /**
     * Exposed so the JavaScript event emitter can register listeners on this module. Both this
     * method and removeListeners only defer to SDKModule.
     */
    @ReactMethod
    override fun addListener(eventName: String) {
        super.addListener(eventName)
    }

    @ReactMethod
    override fun removeListeners(count: Int) {
        super.removeListeners(count)
    }

    /** ACCESSORY IMPLEMENTATION */
    @ReactMethod
    fun accessoryType(promise: Promise) {
        // runBlocking waits for its launched child coroutine. The calling thread therefore blocks
        // until the main-dispatcher block has run and settled the promise. Every bridge method
        // below follows the same pattern.
        runBlocking {
            launch(Dispatchers.Main) {
                // Copying the mutable property into a local value lets Kotlin smart-cast it to
                // non-null. It also keeps a single reference even if thisAccessory is replaced
                // meanwhile.
                val accessory = thisAccessory
                if (accessory != null) {
                    // accessoryTypeLabel turns the SDK's type value into a label before it crosses
                    // the bridge.
                    promise.resolve(accessory.accessoryType.accessoryTypeLabel());
                } else {
                        Timber.d("[accessoryType] failed, accessory for this not set")
                        // Code -8001 with the message "accessory not found" is the rejection every
                        // getter here uses when no accessory is set.
                        promise.reject("-8001", "accessory not found", Throwable(message = "Accessory"))
                }
            }
        }
    }

    @ReactMethod
    fun advertisementPackage(promise: Promise){
        runBlocking {
            launch(Dispatchers.Main) {
                val accessory = thisAccessory
                if (accessory != null) {
                    // Resolves the advertisement package as the SDK object reports it.
                    promise.resolve(accessory.advertisementPackage)
                } else {
                    Timber.d("[advertisementPackage] failed, accessory for this not set")
                    promise.reject("-8001", "accessory not found", Throwable(message = "Accessory"))
                }
            }
        }
    }

    @ReactMethod
    fun availableFirmwareVersions(promise: Promise) {
        runBlocking {
            launch(Dispatchers.Main) {
                val accessory = thisAccessory
                if (accessory != null) {
                    // The version list is converted to a WritableArray, a form the promise can
                    // carry to JavaScript.
                    promise.resolve(accessory.availableFirmwareVersions.toWritableArray())
                } else {
                    Timber.d("[availableFirmwareVersions] failed, accessory for this not set")
                    promise.reject("-8001", "accessory not found", Throwable(message = "Accessory"))
                }
            }
        }
    }

    @ReactMethod
    fun bondState(promise: Promise) {
        runBlocking {
            launch(Dispatchers.Main) {
                val accessory = thisAccessory
                if (accessory != null) {
                    // bondStateLabel converts the bond state to a label, as accessoryTypeLabel
                    // does for the type.
                    promise.resolve(accessory.bondState.bondStateLabel())
                } else {
                    promise.reject("-8001", "accessory not found", Throwable(message = "Accessory"))
                }
            }
        }
    }

    /**
     * Command with no reply to JavaScript. A missing accessory is only logged at debug level.
     */
    @ReactMethod
    fun checkMagicPairing() {
        runBlocking {
            launch(Dispatchers.Main) {
                val accessory = thisAccessory
                if (accessory != null) {
                    accessory.checkMagicPairing()
                } else {
                        Timber.d("[checkMagicPairing] failed, accessory for this not set")
                    }
            }
        }
    }

    /**
     * Starts bonding without returning a result. handleEvent's AccessoryBondingFinished branch
     * later sends the accessory map built from thisAccessory at that moment.
     */
    @ReactMethod
    fun createBond() {
        runBlocking {
            launch(Dispatchers.Main) {
                val accessory = thisAccessory
                if (accessory != null) {
                    accessory.createBond()
                } else {
                        Timber.d("[createBond] failed, accessory for this not set")
                    }
            }
        }
    }

    /**
     * Forwards a disconnect to the current accessory. With no accessory set, nothing happens
     * beyond a debug log.
     */
    @ReactMethod
    fun disconnect() {
        runBlocking {
            launch(Dispatchers.Main) {
                val accessory = thisAccessory
                if (accessory != null) {
                    accessory.disconnect()
                } else {
                        Timber.d("[disconnect] failed, accessory for this not set")
                    }
            }
        }
    }

    @ReactMethod
    fun firmwareUpdateState(promise: Promise) {
        runBlocking {
            launch(Dispatchers.Main) {
                val accessory = thisAccessory
                if (accessory != null) {
                    // Resolved exactly as the SDK returns it, with no label conversion, unlike
                    // accessoryType and bondState.
                    promise.resolve(accessory.firmwareUpdateState)
                } else {
                        Timber.d("[firmwareUpdateState] failed, accessory for this not set")
                        promise.reject("-8001", "accessory not found", Throwable(message = "Accessory"))
                    }
            }
        }
    }

    @ReactMethod
    fun firmwareVersion(promise: Promise) {
        runBlocking {
            launch(Dispatchers.Main) {
                val accessory = thisAccessory
                if (accessory != null) {
                    // Resolves the SDK's firmware version value unchanged.
                    promise.resolve(accessory.firmwareVersion)
                } else {
                    Timber.d("[firmwareVersion] failed, accessory for this not set")
                    promise.reject("-8001", "accessory not found", Throwable(message = "Accessory"))
                }
            }
        }
    }

    @ReactMethod
    fun isEncryptionEnabled(promise: Promise) {
        runBlocking {
            launch(Dispatchers.Main) {
                val accessory = thisAccessory
                if (accessory != null) {
                    // Resolves the SDK's encryption flag. setEncryptionEnabled is its setter.
                    promise.resolve(accessory.isEncryptionEnabled)
                } else {
                    Timber.d("[isEncryptionEnabled] failed, accessory for this not set")
                    promise.reject("-8001", "accessory not found", Throwable(message = "Accessory"))
                }
            }
        }
    }

    @ReactMethod
    fun isMagicallyPaired(promise: Promise) {
        runBlocking {
            launch(Dispatchers.Main) {
                val accessory = thisAccessory
                if (accessory != null) {
                    // Returns the same value that the MagicPairingStatus event sends as its body.
                    promise.resolve(accessory.isMagicallyPaired)
                } else {
                    Timber.d("[isMagicallyPaired] failed, accessory for this not set")
                    promise.reject("-8001", "accessory not found", Throwable(message = "Accessory"))
                }
            }
        }
    }

    @ReactMethod
    fun isStereoEnabled(promise: Promise) {
        runBlocking {
            launch(Dispatchers.Main) {
                val accessory = thisAccessory
                if (accessory != null) {
                    // Resolves the SDK's stereo flag. setStereoEnabled is its setter.
                    promise.resolve(accessory.isStereoEnabled)
                } else {
                    Timber.d("[isStereoEnabled] failed, accessory for this not set")
                    promise.reject("-8001", "accessory not found", Throwable(message = "Accessory"))
                }
            }
        }
    }

    /**
     * Starts a settings load and returns nothing. The AccessorySettingsLoaded branch of
     * handleEvent is what sends the loaded accessory map to JavaScript.
     */
    @ReactMethod
    fun loadSettings() {
        runBlocking {
            launch(Dispatchers.Main) {
                val accessory = thisAccessory
                if (accessory != null) {
                    accessory.loadSettings()
                } else {
                        Timber.d("[loadSettings] failed, accessory for this not set")
                    }
            }
        }
    }

    @ReactMethod
    fun name(promise: Promise) {
        runBlocking {
            launch(Dispatchers.Main) {
                val accessory = thisAccessory
                if (accessory != null) {
                    // Resolves the accessory name held by the SDK object. setName changes it
                    // through setDeviceName.
                    promise.resolve(accessory.name)
                } else {
                    Timber.d("[name] failed, accessory for this not set")
                    promise.reject("-8001", "accessory not found", Throwable(message = "Accessory"))
                }
            }
        }
    }

    /**
     * Asks the SDK to remove bonds. JavaScript gets no reply here, and the AccessoryBondRemoved
     * event carries no body.
     */
    @ReactMethod
    fun removeBonds() {
        runBlocking {
            launch(Dispatchers.Main) {
                val accessory = thisAccessory
                if (accessory != null) {
                    accessory.removeBonds()
                } else {
                        Timber.d("[removeBonds] failed, accessory for this not set")
                    }
            }
        }
    }

    @ReactMethod
    fun setEncryptionEnabled(boolean: Boolean) {
        runBlocking {
            launch(Dispatchers.Main) {
                val accessory = thisAccessory
                if (accessory != null) {
                    accessory.setIsEncryptionEnabled(boolean)
                } else {
                        Timber.d("[setEncryptionEnabled] failed, accessory for this not set")
                    }
            }
        }
    }

    @ReactMethod
    fun setName(value: String) {
        runBlocking {
            launch(Dispatchers.Main) {
                val accessory = thisAccessory
                if (accessory != null) {
                    // setName maps to the SDK's setDeviceName. The new name is not echoed back, so
                    // call name to read it.
                    accessory.setDeviceName(value)
                } else {
                    Timber.d("[setName] failed, accessory for this not set")
                }
            }
        }
    }

    @ReactMethod
    fun setSoundDelay(value: Int) {
        runBlocking {
            launch(Dispatchers.Main) {
                val accessory = thisAccessory
                if (accessory != null) {
                    // The integer is passed unchanged. No range check is made here, so any limits
                    // come from the SDK.
                    accessory.setSoundDelay(value)
                } else {
                    Timber.d("[setSoundDelay] failed, accessory for this not set")
                }
            }
        }
    }

    @ReactMethod
    fun setStereoEnabled(enabled: Boolean) {
        runBlocking {
            launch(Dispatchers.Main) {
                val accessory = thisAccessory
                if (accessory != null) {
                    // Forwards the flag to setIsStereoEnabled. A missing accessory is only logged.
                    accessory.setIsStereoEnabled(enabled)
                } else {
                    Timber.d("[setStereoEnabled] failed, accessory for this not set")
                }
            }
        }
    }

    @ReactMethod
    fun setThisAccessoryWithAdvertisementPackage(advertisementPackage: String, uuid: String, promise: Promise){
        runBlocking {
            launch(Dispatchers.Main) {
                // Builds a new SDK accessory from the advertisement package and uuid strings,
                // discarding any previous one. Every other bridge method acts on the object stored
                // here.
                thisAccessory = welledex.sdk.Accessory(advertisementPackage, uuid)
                if (thisAccessory != null) {
                    // Resolves true once the new accessory is stored in thisAccessory.
                    promise.resolve(true)
                } else {
                    promise.reject("-8001", "accessory not found", Error("Accessory"))
                }
            }
        }

    }

    @ReactMethod
    fun soundDelay(promise: Promise) {
        runBlocking {
            launch(Dispatchers.Main) {
                val accessory = thisAccessory
                if (accessory != null) {
                    // Resolves the SDK's soundDelay value, the read side of setSoundDelay.
                    promise.resolve(accessory.soundDelay)
                } else {
                    Timber.d("[soundDelay] failed, accessory for this not set")
                    promise.reject("-8001", "accessory not found", Throwable(message = "Accessory"))
                }
            }
        }
    }

    @ReactMethod
    fun startFirmwareUpdate(firmwareVersion: String) {
        runBlocking {
            launch(Dispatchers.Main) {
                val accessory = thisAccessory
                if (accessory != null) {
                    // The version string is passed as given. The firmware update events that
                    // handleEvent forwards carry no payload.
                    accessory.startFirmwareUpdate(firmwareVersion)
                } else {
                    Timber.d("[startFirmwareUpdate] failed, accessory for this not set")
                }
            }
        }
    }

    @ReactMethod
    fun uUID(promise: Promise) {
        runBlocking {
            launch(Dispatchers.Main) {
                val accessory = thisAccessory
                if (accessory != null) {
                    // Resolves the uuid held by the SDK object. JavaScript calls this method by
                    // the exact name uUID.
                    promise.resolve(accessory.uuid)
                } else {
                    Timber.d("[uUID] failed, accessory for this not set")
                    promise.reject("-8001", "accessory not found", Throwable(message = "Accessory"))
                }
            }
        }
    }
}
