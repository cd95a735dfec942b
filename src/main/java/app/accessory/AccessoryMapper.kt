/*
 * Converts the hearing-aid SDK's accessory, stream-source and scanned-accessory objects into React
 * Native maps, and writes a few accessory settings back from a map. Each `to…Map` function creates
 * a new WritableMap and fills it key by key through the imported `put…Entry` helpers. Enum values
 * become fixed strings through label functions, and byte arrays become Base64 text. The three key
 * constants tie `toAccessoryMap` to `applySettingsFromMap`, so a settings map the JS side gets
 * back can be sent in again unchanged.
 */
package app.accessory

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.dorrador.hearingAidBridge.accessoryTypeLabel
import com.dorrador.hearingAidBridge.bondStateLabel
import com.dorrador.hearingAidBridge.programCategoryLabel
import com.dorrador.hearingAidBridge.putBooleanEntry
import com.dorrador.hearingAidBridge.putIntEntry
import com.dorrador.hearingAidBridge.putStringEntry
import com.dorrador.hearingAidBridge.toWritableArray
import welledex.sdk.Accessory
import welledex.sdk.AccessoryStreamSource
import welledex.sdk.Brand
import welledex.sdk.ProgramAccessoryTypeNative
import welledex.sdk.ScannedAccessory
import java.util.Base64

/** RN payload keys shared by [toAccessoryMap] and [applySettingsFromMap]. */
private const val KEY_ENCRYPTION_ENABLED = "isEncryptionEnabled"
private const val KEY_STEREO_ENABLED = "isStereoEnabled"
private const val KEY_SOUND_DELAY = "soundDelay"

/**
 * Any Brand value not listed here yields "unknown" rather than throwing, so the scanned-accessory
 * map always gets a string brand.
 */
internal fun Brand.toBrandName(): String =
    when (this) {
        Brand.ReSound -> "resound"
        Brand.Beltone -> "beltone"
        Brand.Interton -> "interton"
        Brand.BeMore -> "bemore"
        Brand.Jabra -> "jabra"
        Brand.CochlearCil -> "cochlearcil"
        Brand.CochlearCbas -> "cochelarcbas"
        Brand.GNHearing -> "gnhearing"
        else -> "unknown"
    }

/**
 * Uses the same fallback pattern for proximity categories, which `toAccessoryStreamSourceMap`
 * reports under "proximityAccessoryCategory".
 */
internal fun ProgramAccessoryTypeNative.toAccessoryTypeName(): String =
    when (this) {
        ProgramAccessoryTypeNative.NoAccessory -> "noAccessory"
        ProgramAccessoryTypeNative.SASType1 -> "sasType1"
        ProgramAccessoryTypeNative.SpouseMicType1 -> "spouseMicType1"
        ProgramAccessoryTypeNative.SASType2 -> "sasType2"
        ProgramAccessoryTypeNative.SpouseMicType2 -> "spouseMicType2"
        ProgramAccessoryTypeNative.SpouseMicProType2 -> "spouseMicProType2"
        ProgramAccessoryTypeNative.SpouseMicMicroType2 -> "spouseMicMicroType2"
        else -> "unknown"
    }

/**
 * A fresh map is built on every call, so each result can be handed to the bridge on its own.
 * Encryption, stereo and sound delay are written under the same keys that `applySettingsFromMap`
 * reads.
 */
internal fun Accessory.toAccessoryMap(): WritableMap {
    val map = Arguments.createMap()
    map.putStringEntry("accessoryType", accessoryType.accessoryTypeLabel())
    map.putStringEntry("advertisementPackage", advertisementPackage)
    // The firmware version list is not put as a string. It goes through `toWritableArray`, because
    // React Native maps take arrays only as WritableArray.
    map.putArray("availableFirmwareVersions", availableFirmwareVersions.toWritableArray())
    map.putStringEntry("bondState", bondState.bondStateLabel())
    map.putStringEntry("firmwareUpdateState", firmwareUpdateState)
    map.putStringEntry("firmwareVersion", firmwareVersion)
    map.putBooleanEntry(KEY_ENCRYPTION_ENABLED, isEncryptionEnabled)
    map.putBooleanEntry("isMagicallyPaired", isMagicallyPaired)
    map.putBooleanEntry(KEY_STEREO_ENABLED, isStereoEnabled)
    map.putStringEntry("name", name)
    map.putIntEntry(KEY_SOUND_DELAY, soundDelay)
    map.putStringEntry("uuid", uuid)
    return map
}

/**
 * The bridge maps have no byte-array type, so the address and serial number byte fields are sent
 * to JS as Base64 strings.
 */
internal fun AccessoryStreamSource.toAccessoryStreamSourceMap(): WritableMap {
    val map = Arguments.createMap()
    map.putStringEntry(
        "bluetoothAddress",
        Base64.getEncoder().encodeToString(bluetoothAddress),
    )
    // NO_WRAP keeps the encoded serial on one line with no trailing newline.
    map.putStringEntry(
        "bondedSerialNumber",
        android.util.Base64.encodeToString(bondedSerialNumber, android.util.Base64.NO_WRAP),
    )
    map.putStringEntry("category", category.programCategoryLabel())
    map.putBooleanEntry("isAutoStreamEnabled", isAutoStreamEnabled)
    map.putBooleanEntry("isAvailable", isAvailable)
    map.putBooleanEntry("isSasStreamer", isSasStreamer)
    map.putStringEntry("name", name)
    map.putIntEntry("programSlot", programSlot)
    map.putStringEntry("proximityAccessoryCategory", proximityAccessoryCategory.toAccessoryTypeName())
    return map
}

internal fun ScannedAccessory.toScannedAccessoryMap(): WritableMap {
    val map = Arguments.createMap()
    map.putStringEntry("accessoryAdvertisementPackage", accessoryAdvertisementPackage)
    map.putIntEntry("accessoryBleId", accessoryBleId)
    map.putStringEntry("accessoryFirmwareVersion", accessoryFirmwareVersion)
    map.putStringEntry("accessoryType", accessoryType.accessoryTypeLabel())
    map.putIntEntry("batteryLevel", batteryLevel)
    map.putStringEntry("brand", brand.toBrandName())
    map.putStringEntry("broadcastId", "")
    map.putStringEntry("deviceUUID", deviceUUID)
    map.putStringEntry("name", name)
    map.putIntEntry("rssi", rssi)
    // Copying the property into a local val lets the null check smart-cast. A missing serial is
    // passed on as null instead of being encoded.
    val sn = serialnumber
    map.putStringEntry(
        "serialNumber",
        if (sn != null) android.util.Base64.encodeToString(sn, android.util.Base64.NO_WRAP) else null,
    )
    return map
}

/**
 * Only keys present in the map are applied, and any missing key leaves the current value as it is.
 * For example, {soundDelay: 20} sets soundDelay to 20 and keeps both flags unchanged.
 */
internal fun Accessory.applySettingsFromMap(map: ReadableMap) {
    if (map.hasKey(KEY_ENCRYPTION_ENABLED)) {
        isEncryptionEnabled = map.getBoolean(KEY_ENCRYPTION_ENABLED)
    }
    if (map.hasKey(KEY_STEREO_ENABLED)) {
        isStereoEnabled = map.getBoolean(KEY_STEREO_ENABLED)
    }
    if (map.hasKey(KEY_SOUND_DELAY)) {
        soundDelay = map.getInt(KEY_SOUND_DELAY)
    }
}
