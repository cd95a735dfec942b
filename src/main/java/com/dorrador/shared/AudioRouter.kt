/*
 * Switches the device's communication audio route from JavaScript, toward a hearing-aid-type
 * device, toward the built-in speaker, or back to the default. On Android 12 (S) and later, it
 * chooses from availableCommunicationDevices and calls setCommunicationDevice or
 * clearCommunicationDevice. Earlier versions toggle the deprecated Bluetooth SCO and speakerphone
 * flags. Each method gets the AudioManager again, so the module keeps no state between calls.
 */
package com.dorrador.shared

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import timber.log.Timber

class AudioRouter(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String {
        return "AudioRouter"
    }


    @ReactMethod
    fun routeAudioOutputToHearingAids() {
        val context = reactApplicationContext
        val audioManager =  context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Prefer hearing-aid devices
            val preferredTypes = listOf(
                AudioDeviceInfo.TYPE_HEARING_AID,      // 23
                AudioDeviceInfo.TYPE_BLE_HEADSET       // 26
            )
            val devices = audioManager.availableCommunicationDevices

            // Find first device that matches a preferred type
            val target = preferredTypes.firstNotNullOfOrNull { type ->
                devices.firstOrNull { it.type == type }
            }
            if (target != null) {
                // A false result is only logged, and the route is left as the system had it.
                val ok = audioManager.setCommunicationDevice(target)
                if (ok) {
                    Timber.i("AudioRouter: routed audio to hearing-aid device (type=%d)", target.type)
                } else {
                    Timber.w("AudioRouter: setCommunicationDevice failed for hearing-aid device (type=%d)", target.type)
                }
            } else {
                // Helpful debug line if nothing matches
                val listAll = devices.map { it.type }
                Timber.w("AudioRouter: no hearing-aid-compatible communication device found. Available types=%s", listAll)
            }
        } else {
            // Before S, only the SCO flag is set, without checking for a device or reporting a
            // result.
            @Suppress("DEPRECATION")
            audioManager.isBluetoothScoOn = true
        }
    }

    @ReactMethod
    @SuppressLint("DEPRECATION")
    fun routeAudioOutputToSpeakers() {
        val context = reactApplicationContext
        val audioManager =  context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val devices = audioManager.availableCommunicationDevices
            val speaker = devices.firstOrNull { it.type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER }
            // With no built-in speaker listed, the route is left unchanged and nothing is logged.
            if (speaker != null) audioManager.setCommunicationDevice(speaker)
        } else {
            audioManager.isSpeakerphoneOn = true
        }
    }

    @ReactMethod
    @SuppressLint("DEPRECATION")
    fun resetAudioOutput() {
        val context = reactApplicationContext
        val audioManager =  context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Below S this clears speakerphone and the isBluetoothScoOn flag the hearing-aid
            // route set.
            audioManager.clearCommunicationDevice()
        } else {
            // Both flags are cleared whichever route was set before, so this also undoes a
            // speakerphone route set elsewhere.
            audioManager.isSpeakerphoneOn = false
            audioManager.isBluetoothScoOn = false
        }
    }
}
