/*
 * Converts SDK model objects to and from React Native bridge maps. The FromMap functions build SDK
 * objects from maps sent by JavaScript. They fill defaults for optional parts that are null and
 * throw on malformed required parts. The ToMap functions flatten SDK objects into WritableMaps
 * under the same key names and nest through helpers, for example gainsToMap through the mapper
 * objects to gainToMap, and noiseToMap to ambientNoiseToMap. Enum-like values cross the bridge as
 * lower camel case strings, made by the Name functions and parsed back by the FromString functions
 * with fallbacks. The functions keep no state, so they can be called in any order.
 */
package app.hearingaid.convert

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.dorrador.hearingAidBridge.toWritableArray
import welledex.sdk.AmbientNoise
import welledex.sdk.Audiogram
import welledex.sdk.AudiogramPoint
import welledex.sdk.Audiograms
import welledex.sdk.AuthenticationRequest
import welledex.sdk.AuthenticationResponse
import welledex.sdk.DhrChallenge
import welledex.sdk.FittingEngineErrorState
import welledex.sdk.FittingEngineState
import welledex.sdk.Frequency
import welledex.sdk.Gain
import welledex.sdk.Gains
import welledex.sdk.Gender
import welledex.sdk.InSituState
import welledex.sdk.Noise
import welledex.sdk.ReadNoiseState
import welledex.sdk.Side
import welledex.sdk.Tone
import welledex.sdk.ToneMode
import welledex.sdk.Trial
import welledex.sdk.UpdatePatientRequest

/**
 * Copies the six string fields under keys of the same names; putString accepts null, so a null
 * field reaches JavaScript as null.
 */
fun updatePatientRequestToMap(request: UpdatePatientRequest): WritableMap {
  val map = Arguments.createMap()
  map.putString("leftHiFittingNetworkNode", request.leftHiFittingNetworkNode)
  map.putString("rightHiFittingNetworkNode", request.rightHiFittingNetworkNode)
  map.putString("modelName", request.modelName)
  map.putString("stimulusType", request.stimulusType)
  map.putString("leftProgramGains", request.leftProgramGains)
  map.putString("rightProgramGains", request.rightProgramGains)
  return map
}

/**
 * Names follow the constant in lower camel case with acronyms lowered, e.g. HIsNotConnectedWithADK
 * becomes hIsNotConnectedWithAdk. Both Unknown and any unlisted state give unknown, so JavaScript
 * cannot tell them apart.
 */
fun fittingEngineErrorStateName(state: FittingEngineErrorState): String =
  when (state) {
    FittingEngineErrorState.None -> "none"
    FittingEngineErrorState.Unknown -> "unknown"
    FittingEngineErrorState.AdkFilesNotFound -> "adkFilesNotFound"
    FittingEngineErrorState.DatabaseFileNotValid -> "databaseFileNotValid"
    FittingEngineErrorState.HIsNotConnectedWithADK -> "hIsNotConnectedWithAdk"
    FittingEngineErrorState.ReadingDhrDataFailed -> "readingDhrDataFailed"
    FittingEngineErrorState.RebootingHIsIntoDFUFailed -> "rebootingHIsIntoDfuFailed"
    FittingEngineErrorState.RebootingHIsFindDFUDeviceFailed -> "rebootingHIsFindDfuDeviceFailed"
    FittingEngineErrorState.RebootingHIsBootOutOfDFUFailed -> "rebootingHIsBootOutOfDfuFailed"
    FittingEngineErrorState.ReconnectAfterRebootFailed -> "reconnectAfterRebootFailed"
    FittingEngineErrorState.ConnectSessionFailed -> "connectSessionFailed"
    FittingEngineErrorState.AuthenticationFailed -> "authenticationFailed"
    else -> "unknown"
  }

/**
 * Uses the same naming scheme as the error states; a state without a branch falls to unknown
 * instead of failing.
 */
fun fittingEngineStateName(state: FittingEngineState): String =
  when (state) {
    FittingEngineState.FilesVerificationFailed -> "filesVerificationFailed"
    FittingEngineState.Ready -> "ready"
    FittingEngineState.ReadingDhrData -> "readingDhrData"
    FittingEngineState.Initializing -> "initializing"
    FittingEngineState.Authenticating -> "authenticating"
    FittingEngineState.Connecting -> "connecting"
    FittingEngineState.Connected -> "connected"
    FittingEngineState.Disposing -> "disposing"
    FittingEngineState.ConnectionFailed -> "connectionFailed"
    else -> "unknown"
  }

fun inSituStateName(state: InSituState): String =
  when (state) {
    InSituState.Stopped -> "stopped"
    InSituState.Stopping -> "stopping"
    InSituState.Starting -> "starting"
    InSituState.Started -> "started"
    else -> "unknown"
  }

/**
 * Adds valueUpdated to the four lifecycle names used for in-situ states; noiseToMap uses it for
 * its state key.
 */
fun readNoiseStateName(state: ReadNoiseState): String =
  when (state) {
    ReadNoiseState.Stopped -> "stopped"
    ReadNoiseState.Stopping -> "stopping"
    ReadNoiseState.Starting -> "starting"
    ReadNoiseState.Started -> "started"
    ReadNoiseState.ValueUpdated -> "valueUpdated"
    else -> "unknown"
  }

/**
 * Inverse of sideFromString for the three sides, so output from audiogramToMap parses back
 * unchanged; unknown would be read back as Left.
 */
fun sideName(side: Side): String =
  when (side) {
    Side.Left -> "left"
    Side.Right -> "right"
    Side.Both -> "both"
    else -> "unknown"
  }

fun toneModeName(mode: ToneMode): String =
  when (mode) {
    ToneMode.Pure -> "pure"
    ToneMode.Warble -> "warble"
    else -> "unknown"
  }

fun audiogramFromMap(map: ReadableMap): Audiogram {
  val audiogram = Audiogram()
  val sideString = map.getString("earSide")
  // A null earSide and any unrecognised string both end up as Side.Left, the latter through the
  // fallback in sideFromString.
  audiogram.earSide = sideString?.let { sideFromString(it) } ?: Side.Left
  // A null points array gives an empty array, but a null entry makes getMap(it)!! throw
  // NullPointerException and aborts the whole conversion.
  val pointsArray = map.getArray("points")
  audiogram.points = pointsArray?.let { arr ->
    (0 until arr.size()).map { audiogramPointFromMap(arr.getMap(it)!!) }.toTypedArray()
  } ?: emptyArray()
  return audiogram
}

/**
 * Both keys are read with getInt, so the caller must supply numeric frequency and threshold.
 */
fun audiogramPointFromMap(map: ReadableMap): AudiogramPoint {
  val point = AudiogramPoint()
  // toShort keeps only the low 16 bits: 1000 stays 1000, but 40000 wraps to 40000 - 65536 =
  // -25536.
  point.frequency = map.getInt("frequency").toShort()
  point.threshold = map.getInt("threshold")
  return point
}

/**
 * A null left or right sub-map gives a default-constructed Audiogram for that ear, not null.
 * creationDateUnixTimeSeconds, which audiogramsToMap writes, is not read back here.
 */
fun audiogramsFromMap(map: ReadableMap): Audiograms {
  val audiograms = Audiograms()
  audiograms.left = map.getMap("left")?.let { audiogramFromMap(it) } ?: Audiogram()
  audiograms.right = map.getMap("right")?.let { audiogramFromMap(it) } ?: Audiogram()
  return audiograms
}

/**
 * Each field falls back to an empty string when getString yields null, so none of the response
 * fields is set to null.
 */
fun authenticationResponseFromMap(map: ReadableMap): AuthenticationResponse {
  val response = AuthenticationResponse()
  response.bleMasterSessionKey = map.getString("bleMasterSessionKey") ?: ""
  response.bleSlaveSessionKey = map.getString("bleSlaveSessionKey") ?: ""
  response.offlineBaseKey = map.getString("offlineBaseKey") ?: ""
  response.tabletAuthenticationData = map.getString("tabletAuthenticationData") ?: ""
  response.tabletCertificate = map.getString("tabletCertificate") ?: ""
  response.tokenBaseKey = map.getString("tokenBaseKey") ?: ""
  return response
}

fun dhrChallengeFromMap(map: ReadableMap): DhrChallenge {
  val challenge = DhrChallenge()
  challenge.challenge = map.getString("challenge") ?: ""
  return challenge
}

fun gainFromMap(map: ReadableMap): Gain {
  // When fromOrdinal returns null, the function throws IllegalArgumentException before any Gain is
  // built.
  val freq = Frequency.fromOrdinal(map.getInt("frequency"))
    ?: throw IllegalArgumentException("frequency is required")
  // The frequency goes into the constructor, and the four level values are then set from required
  // integer keys.
  val gain = Gain(freq)
  gain.loud = map.getInt("loud")
  gain.medium = map.getInt("medium")
  gain.soft = map.getInt("soft")
  gain.mpo = map.getInt("mpo")
  return gain
}

/**
 * The four target arrays share one pattern: a null array becomes empty, and each entry goes
 * through gainFromMap, so one null entry or rejected frequency aborts the whole call.
 */
fun gainsFromMap(map: ReadableMap): Gains {
  val gains = Gains()
  val leftTarget = map.getArray("leftTarget")
  gains.leftTarget = leftTarget?.let { arr ->
    (0 until arr.size()).map { gainFromMap(arr.getMap(it)!!) }.toTypedArray()
  } ?: emptyArray()
  val rightTarget = map.getArray("rightTarget")
  gains.rightTarget = rightTarget?.let { arr ->
    (0 until arr.size()).map { gainFromMap(arr.getMap(it)!!) }.toTypedArray()
  } ?: emptyArray()
  val leftTargetForDevice = map.getArray("leftTargetForDevice")
  gains.leftTargetForDevice = leftTargetForDevice?.let { arr ->
    (0 until arr.size()).map { gainFromMap(arr.getMap(it)!!) }.toTypedArray()
  } ?: emptyArray()
  val rightTargetForDevice = map.getArray("rightTargetForDevice")
  gains.rightTargetForDevice = rightTargetForDevice?.let { arr ->
    (0 until arr.size()).map { gainFromMap(arr.getMap(it)!!) }.toTypedArray()
  } ?: emptyArray()
  // Unlike the arrays, speechWeightedTargets has no fallback and is read directly with getBoolean.
  gains.speechWeightedTargets = map.getBoolean("speechWeightedTargets")
  return gains
}

/**
 * Matching is exact and case-sensitive, so Female or any other string gives Gender.Unspecified.
 */
fun genderFromString(s: String): Gender =
  when (s) {
    "female" -> Gender.Female
    "male" -> Gender.Male
    else -> Gender.Unspecified
  }

/**
 * Unrecognised text defaults to Left rather than failing, e.g. Right with a capital R yields
 * Side.Left.
 */
fun sideFromString(s: String): Side =
  when (s) {
    "left" -> Side.Left
    "right" -> Side.Right
    "both" -> Side.Both
    else -> Side.Left
  }

/**
 * Only the exact string pure selects Pure; anything else, including Pure capitalised, selects
 * Warble.
 */
fun toneModeFromString(s: String): ToneMode =
  when (s) {
    "pure" -> ToneMode.Pure
    else -> ToneMode.Warble
  }

/**
 * Copies the three integer levels; noiseToMap calls it once for each of its three readings.
 */
fun ambientNoiseToMap(noise: AmbientNoise): WritableMap {
  val map = Arguments.createMap()
  map.putInt("average", noise.average)
  map.putInt("maximumNoiseLevelInSession", noise.maximumNoiseLevelInSession)
  map.putInt("minimumNoiseLevelInSession", noise.minimumNoiseLevelInSession)
  return map
}

/**
 * The side is sent as a name from sideName, and points are converted through AudiogramPointMapper,
 * which delegates to audiogramPointToMap.
 */
fun audiogramToMap(audiogram: Audiogram): WritableMap {
  val map = Arguments.createMap()
  map.putString("earSide", sideName(audiogram.earSide))
  map.putArray("points", audiogram.points.toWritableArray(AudiogramPointMapper))
  return map
}

fun audiogramPointToMap(point: AudiogramPoint): WritableMap {
  val map = Arguments.createMap()
  // The Short widens to Int, so a frequency wrapped negative by audiogramPointFromMap stays
  // negative here.
  map.putInt("frequency", point.frequency.toInt())
  map.putInt("threshold", point.threshold)
  return map
}

fun audiogramsToMap(audiograms: Audiograms): WritableMap {
  val map = Arguments.createMap()
  map.putMap("left", audiogramToMap(audiograms.left))
  map.putMap("right", audiogramToMap(audiograms.right))
  // putLong carries the creation time, which the reverse conversion in audiogramsFromMap ignores.
  map.putLong("creationDateUnixTimeSeconds", audiograms.creationDateUnixTimeSeconds)
  return map
}

/**
 * Copies nine string fields under keys matching their names, with no renaming or encoding.
 */
fun authenticationRequestToMap(request: AuthenticationRequest): WritableMap {
  val map = Arguments.createMap()
  map.putString("aesBaseKeyVersion", request.aesBaseKeyVersion)
  map.putString("encryptedDhrData", request.encryptedDhrData)
  map.putString("encryptedTabletFSWData", request.encryptedTabletFSWData)
  map.putString("hiChallenge", request.hiChallenge)
  map.putString("hiId", request.hiId)
  map.putString("index", request.index)
  map.putString("platform", request.platform)
  map.putString("productName", request.productName)
  map.putString("tabletConnectType", request.tabletConnectType)
  return map
}

fun gainToMap(gain: Gain): WritableMap {
  val map = Arguments.createMap()
  // Sends Frequency.value, while gainFromMap reads the same key through Frequency.fromOrdinal.
  map.putInt("frequency", gain.frequency.value)
  map.putInt("loud", gain.loud)
  map.putInt("medium", gain.medium)
  map.putInt("soft", gain.soft)
  map.putInt("mpo", gain.mpo)
  return map
}

/**
 * Each array has its own mapper object, but all four call gainToMap, so every entry carries the
 * same five keys.
 */
fun gainsToMap(gains: Gains): WritableMap {
  val map = Arguments.createMap()
  map.putArray("leftTarget", gains.leftTarget.toWritableArray(GainTargetMapper))
  map.putArray("rightTarget", gains.rightTarget.toWritableArray(GainRightTargetMapper))
  map.putArray(
    "leftTargetForDevice",
    gains.leftTargetForDevice.toWritableArray(GainLeftTargetForDeviceMapper),
  )
  map.putArray(
    "rightTargetForDevice",
    gains.rightTargetForDevice.toWritableArray(GainRightTargetForDeviceMapper),
  )
  map.putBoolean("speechWeightedTargets", gains.speechWeightedTargets)
  return map
}

fun noiseToMap(noise: Noise): WritableMap {
  val map = Arguments.createMap()
  // The three readings are nested maps of the same shape from ambientNoiseToMap.
  map.putString("state", readNoiseStateName(noise.state))
  map.putMap("ambientNoise1Sec", ambientNoiseToMap(noise.ambientNoise1Sec))
  map.putMap("ambientNoise5Sec", ambientNoiseToMap(noise.ambientNoise5Sec))
  map.putMap("noiseLevel", ambientNoiseToMap(noise.noiseLevel))
  return map
}

fun toneToMap(tone: Tone): WritableMap {
  val map = Arguments.createMap()
  // Frequency and loudness go out as doubles, unlike the integer frequency keys of audiogram
  // points and gains.
  map.putDouble("frequency", tone.frequency)
  map.putDouble("loudness", tone.loudness)
  map.putString("mode", toneModeName(tone.mode))
  return map
}

fun trialToMap(trial: Trial): WritableMap {
  val map = Arguments.createMap()
  map.putBoolean("audible", trial.audible)
  // Nests the tone through toneToMap beside the audible flag.
  map.putMap("tone", toneToMap(trial.tone))
  return map
}
