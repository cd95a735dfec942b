/*
 * Maps a connected instrument's feature flags to per-feature statuses under the keys JavaScript
 * uses, and flattens such a map into a React Native WritableMap. getFeatures builds the map, and
 * toWritableMap nests each status's own toMap under its key.
 */
package com.dorrador.hearingAidBridge

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import welledex.sdk.Instrument

sealed class InstrumentFeatures {
  companion object {
    /**
     * A disconnected instrument, or one without the feature, yields a default FlagState; otherwise
     * the enabled flag is wrapped.
     */
    private fun answerCallsTapFeature(instrument: Instrument): HearingAidStatus {
      return when {
        instrument.state != welledex.sdk.State.Connected -> FlagState()
        !instrument.isAnswerCallsTapFeatureAvailable -> FlagState()
        else -> AvailabilityStatus(instrument.isAnswerCallsTapFeatureEnabled)
      }
    }

    /**
     * Here only connection and MFi v2 negotiation matter.
     */
    private fun mfiV2Feature(instrument: Instrument): HearingAidStatus {
      return when {
        instrument.state != welledex.sdk.State.Connected -> FlagState()
        else -> AvailabilityStatus(instrument.isMFiV2Negotiated)
      }
    }

    /**
     * The fold puts each entry into a single map, so empty input gives an empty map.
     */
    fun toWritableMap(featureMap: Map<String, HearingAidStatus>): WritableMap =
      featureMap
        .entries
        .fold(Arguments.createMap()) {  accum, entry ->
          accum.putMap(entry.key, entry.value.toMap())
          accum
        }

    fun getFeatures(instrument: Instrument): Map<String, HearingAidStatus> =
      buildMap {
        put("tapControlAnswerCall", answerCallsTapFeature(instrument))
        put("voicePickup", mfiV2Feature(instrument))
      }
  }
}
