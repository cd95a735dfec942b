/*
 * Checks how the AudioRouter module picks the Android communication device. Toward hearing aids it
 * prefers a hearing-aid device, falls back to a BLE headset, and with neither leaves no device
 * set. Toward speakers it takes the built-in speaker, and reset clears the choice. The available
 * devices are faked through the Robolectric AudioManager shadow before each call.
 */
package com.dorrador.shared

import android.content.Context
import android.media.AudioDeviceInfo.TYPE_BLE_HEADSET
import android.media.AudioDeviceInfo.TYPE_BUILTIN_SPEAKER
import android.media.AudioDeviceInfo.TYPE_HEARING_AID
import android.media.AudioManager
import androidx.test.core.app.ApplicationProvider
import com.dorrador.app.TestApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.AudioDeviceInfoBuilder

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class AudioRouterTest {
  private val app: TestApplication = ApplicationProvider.getApplicationContext()
  private val audio = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager

  /**
   * Replaces the shadow's list of available communication devices with one built device per given
   * type, in the given order.
   */
  private fun devices(vararg types: Int) =
    shadowOf(audio).setAvailableCommunicationDevices(types.map { AudioDeviceInfoBuilder.newBuilder().setType(it).build() })

  @Test
  fun routesToTheHearingAidsThenToTheSpeakerThenResets() {
    devices(TYPE_BUILTIN_SPEAKER, TYPE_BLE_HEADSET, TYPE_HEARING_AID)
    app.call("AudioRouter", "routeAudioOutputToHearingAids", "[]")
    // The hearing aid is chosen although the speaker and the BLE headset are listed before it.
    assertEquals(TYPE_HEARING_AID, audio.communicationDevice!!.type)

    app.call("AudioRouter", "routeAudioOutputToSpeakers", "[]")
    assertEquals(TYPE_BUILTIN_SPEAKER, audio.communicationDevice!!.type)

    app.call("AudioRouter", "resetAudioOutput", "[]")
    // After reset the communication device reads as null.
    assertNull(audio.communicationDevice)
  }

  @Test
  fun aBleHeadsetServesWhenNoHearingAidIsThereAndNothingChangesWithoutEither() {
    devices(TYPE_BUILTIN_SPEAKER)
    app.call("AudioRouter", "routeAudioOutputToHearingAids", "[]")
    // With only the built-in speaker available, routing to hearing aids sets nothing.
    assertNull(audio.communicationDevice)

    devices(TYPE_BUILTIN_SPEAKER, TYPE_BLE_HEADSET)
    app.call("AudioRouter", "routeAudioOutputToHearingAids", "[]")
    assertEquals(TYPE_BLE_HEADSET, audio.communicationDevice!!.type)
  }
}
