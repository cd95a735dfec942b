/*
 * Converts the hearing-aid SDK's status and setting values into short string labels, and turns one
 * label back into a GainProfile. Each function is a single when-expression with no shared state,
 * so the functions can be called in any order. Any value not listed in a function falls to its
 * else branch. That branch returns "unknown" in most functions, but the gain profile, program
 * category and battery type functions use their own fallbacks. gainProfileForKey is the only
 * reverse mapping, and it accepts the labels that gainProfileLabel produces.
 */
package com.dorrador.hearingAidBridge

import welledex.sdk.AccessoryType
import welledex.sdk.BatteryState
import welledex.sdk.BatteryType
import welledex.sdk.BluetoothState
import welledex.sdk.BondState
import welledex.sdk.CloudState
import welledex.sdk.Configuration
import welledex.sdk.DiscoverIdleStatus
import welledex.sdk.DiscoverState
import welledex.sdk.Environment
import welledex.sdk.FirmwareUpdateManagerState
import welledex.sdk.FittingComparisonValue
import welledex.sdk.FittingType
import welledex.sdk.GainProfile
import welledex.sdk.HIFittingType
import welledex.sdk.LegacyAccessoryType
import welledex.sdk.LogLevel
import welledex.sdk.MixInState
import welledex.sdk.NoiseReductionState
import welledex.sdk.ProgramCategory
import welledex.sdk.RFTProcessStatus
import welledex.sdk.RFTRatingsStatus
import welledex.sdk.RFTRatingsValue
import welledex.sdk.RFTStatus
import welledex.sdk.SpeechFocusState
import welledex.sdk.State
import welledex.sdk.SystemConfiguration
import welledex.sdk.TrustedBondState
import welledex.sdk.WindNoiseReductionState

// ─────────────────────────────────────────────────────────────────────────────
// GN SDK enum → string label extensions
// ─────────────────────────────────────────────────────────────────────────────

fun State.stateLabel(): String = when (this) {
    // The four listed connection states map to their camel-case names. Any other State value
    // yields "unknown", so callers cannot tell an unlisted state from a missing one.
    State.Connected -> "connected"
    State.Connecting -> "connecting"
    State.Paired -> "paired"
    State.NotUsed -> "notUsed"
    else -> "unknown"
}

/**
 * Labels here follow ear side rather than the enum names: MonauralLeft becomes "left",
 * MonauralRight becomes "right" and Binaural becomes "both". These are the same strings
 * Configuration.configurationLabel returns for Left, Right and Both, so a consumer reading only
 * the string cannot tell which type produced it.
 */
fun SystemConfiguration.systemConfigurationLabel(): String = when (this) {
    SystemConfiguration.None -> "none"
    SystemConfiguration.Bimodal -> "bimodal"
    SystemConfiguration.MonauralLeft -> "left"
    SystemConfiguration.MonauralRight -> "right"
    SystemConfiguration.Binaural -> "both"
    else -> "unknown"
}

/**
 * The trusted-bond states are listed in their declared order, and each label is the enum name with
 * a lowercase first letter, for example BootingNotTrustedConnected becomes
 * "bootingNotTrustedConnected".
 */
fun TrustedBondState.trustedBondStateLabel(): String = when (this) {
    TrustedBondState.None -> "none"
    TrustedBondState.Connecting -> "connecting"
    TrustedBondState.NotTrustedConnected -> "notTrustedConnected"
    TrustedBondState.StartingTrustedBond -> "startingTrustedBond"
    TrustedBondState.WaitingForBoot -> "waitingForBoot"
    TrustedBondState.BootingDisconnected -> "bootingDisconnected"
    TrustedBondState.BootingNotTrustedConnected -> "bootingNotTrustedConnected"
    TrustedBondState.TrustedConnected -> "trustedConnected"
    else -> "unknown"
}

/**
 * The label set keeps "disabled" apart from "off" and "automatic", so the seven strengths plus
 * those modes give nine distinct strings.
 */
fun NoiseReductionState.noiseReductionLabel(): String = when (this) {
    NoiseReductionState.Disabled -> "disabled"
    NoiseReductionState.Automatic -> "automatic"
    NoiseReductionState.Off -> "off"
    NoiseReductionState.VeryMild -> "veryMild"
    NoiseReductionState.Mild -> "mild"
    NoiseReductionState.Moderate -> "moderate"
    NoiseReductionState.Medium -> "medium"
    NoiseReductionState.Strong -> "strong"
    NoiseReductionState.VeryStrong -> "veryStrong"
    else -> "unknown"
}

/**
 * The speech focus label set has no "off" entry, unlike noise reduction and wind noise reduction.
 * An unlisted value returns "unknown".
 */
fun SpeechFocusState.speechFocusStateLabel(): String = when (this) {
    SpeechFocusState.Disabled -> "disabled"
    SpeechFocusState.Automatic -> "automatic"
    SpeechFocusState.WideLow -> "wideLow"
    SpeechFocusState.WideMild -> "wideMild"
    SpeechFocusState.Medium -> "medium"
    SpeechFocusState.Narrow -> "narrow"
    else -> "unknown"
}

/**
 * Same pattern as noiseReductionLabel, with "disabled" and "off" kept as separate labels and three
 * strength levels.
 */
fun WindNoiseReductionState.windNoiseReductionLabel(): String = when (this) {
    WindNoiseReductionState.Disabled -> "disabled"
    WindNoiseReductionState.Off -> "off"
    WindNoiseReductionState.Mild -> "mild"
    WindNoiseReductionState.Medium -> "medium"
    WindNoiseReductionState.Strong -> "strong"
    else -> "unknown"
}

/**
 * The key must match exactly and is case-sensitive: "clearer" gives Clearer and "fuller" gives
 * Fuller. Every other string gives Normal, including "Clearer", "normal" and an empty key. Because
 * of this, gainProfileForKey(p.gainProfileLabel()) returns p for each of the three listed
 * profiles.
 */
fun gainProfileForKey(key: String): GainProfile = when (key) {
    "clearer" -> GainProfile.Clearer
    "fuller" -> GainProfile.Fuller
    else -> GainProfile.Normal
}

/**
 * Unknown is listed explicitly and also covered by the else branch, so both paths return the same
 * "unknown".
 */
fun AccessoryType.accessoryTypeLabel(): String = when (this) {
    AccessoryType.MultiMic -> "multiMic"
    AccessoryType.TvStreamer3 -> "tvStreamer3"
    AccessoryType.Unknown -> "unknown"
    else -> "unknown"
}

/**
 * Only the two charging states have their own labels. Any other battery state is reported as
 * "unknown".
 */
fun BatteryState.batteryStateLabel(): String = when (this) {
    BatteryState.Charging -> "charging"
    BatteryState.NotCharging -> "notCharging"
    else -> "unknown"
}

/**
 * Unlike the other functions, these labels keep the enum spelling with its capital first letter,
 * including "Rechargable" as spelled in the SDK. The fallback is also capitalised as "Unknown", so
 * consumers that compare against lowercase "unknown" will not match.
 */
fun BatteryType.batteryTypeLabel(): String = when (this) {
    BatteryType.Rechargable -> "Rechargable"
    BatteryType.Size13 -> "Size13"
    BatteryType.Size10A -> "Size10A"
    BatteryType.Size312 -> "Size312"
    BatteryType.Size675 -> "Size675"
    BatteryType.Unknown -> "Unknown"
    else -> "Unknown"
}

/**
 * "unauthorized" is reported separately from "off", so a consumer can tell a missing Bluetooth
 * permission apart from a disabled adapter.
 */
fun BluetoothState.bluetoothStateLabel(): String = when (this) {
    BluetoothState.Unknown -> "unknown"
    BluetoothState.Off -> "off"
    BluetoothState.On -> "on"
    BluetoothState.Unauthorized -> "unauthorized"
    else -> "unknown"
}

/**
 * The label "unbounded" mirrors the SDK member name Unbounded as written.
 */
fun BondState.bondStateLabel(): String = when (this) {
    BondState.Unavailable -> "unavailable"
    BondState.Unbounded -> "unbounded"
    BondState.Bonding -> "bonding"
    BondState.Bonded -> "bonded"
    else -> "unknown"
}

/**
 * The three cloud lifecycle stages map in order, and any other value returns "unknown".
 */
fun CloudState.cloudStateLabel(): String = when (this) {
    CloudState.Uninitialized -> "uninitialized"
    CloudState.Initializing -> "initializing"
    CloudState.Initialized -> "initialized"
    else -> "unknown"
}

/**
 * Shares the "left", "right", "both" and "none" strings with systemConfigurationLabel.
 */
fun Configuration.configurationLabel(): String = when (this) {
    Configuration.None -> "none"
    Configuration.Left -> "left"
    Configuration.Right -> "right"
    Configuration.Both -> "both"
    else -> "unknown"
}

/**
 * NotIdle and OkCompleteSystem are the only non-failure labels. Every other listed value starts
 * with "failed", so a consumer can detect a failure with a prefix check on the label.
 */
fun DiscoverIdleStatus.discoverIdleStatusLabel(): String = when (this) {
    DiscoverIdleStatus.NotIdle -> "notIdle"
    DiscoverIdleStatus.OkCompleteSystem -> "okCompleteSystem"
    DiscoverIdleStatus.FailedBluetoothOff -> "failedBluetoothOff"
    DiscoverIdleStatus.FailedNoPairedHIs -> "failedNoPairedHIs"
    DiscoverIdleStatus.FailedUnsupportedHIs -> "failedUnsupportedHIs"
    DiscoverIdleStatus.FailedTrustedBondAuthNotAccepted -> "failedTrustedBondAuthNotAccepted"
    DiscoverIdleStatus.FailedTrustedBondAuthBlocked -> "failedTrustedBondAuthBlocked"
    DiscoverIdleStatus.FailedHIsDisconnected -> "failedHIsDisconnected"
    DiscoverIdleStatus.FailedUnexpectedError -> "failedUnexpectedError"
    DiscoverIdleStatus.FailedTimeout -> "failedTimeout"
    else -> "unknown"
}

/**
 * Initialising is shortened to "init". This differs from firmwareUpdateStateLabel, which spells
 * out "initialising" for its own Initialising value.
 */
fun DiscoverState.discoverStateLabel(): String = when (this) {
    DiscoverState.Idle -> "idle"
    DiscoverState.Undecided -> "undecided"
    DiscoverState.DiscoverKnownHIs -> "discoverKnownHIs"
    DiscoverState.DiscoverUnknownHIs -> "discoverUnknownHIs"
    DiscoverState.Initialising -> "init"
    else -> "unknown"
}

/**
 * Most environment labels are camel-case names, but DAI and BTB stay uppercase and SASStreamer
 * becomes "sasStreamer". IPhone becomes "iPhone".
 */
fun Environment.environmentLabel(): String = when (this) {
    Environment.AllAround -> "allAround"
    Environment.Restaurant -> "restaurant"
    Environment.Music -> "music"
    Environment.Outdoor -> "outdoor"
    Environment.AcousticPhone -> "acousticPhone"
    Environment.TelecoilPhone -> "telecoilPhone"
    Environment.TelecoilLoop -> "telecoilLoop"
    Environment.RemTest -> "remTest"
    Environment.DAI -> "DAI"
    Environment.Lecture -> "lecture"
    Environment.UltraFocus -> "ultraFocus"
    Environment.Party -> "party"
    Environment.Traffic -> "traffic"
    Environment.Church -> "church"
    Environment.AutoPhone -> "autoPhone"
    Environment.SASStreamer -> "sasStreamer"
    Environment.IPhone -> "iPhone"
    Environment.BTB -> "BTB"
    else -> "unknown"
}

/**
 * The four firmware update manager states map to camel-case labels, and any other value returns
 * "unknown".
 */
fun FirmwareUpdateManagerState.firmwareUpdateStateLabel(): String = when (this) {
    FirmwareUpdateManagerState.Idle -> "idle"
    FirmwareUpdateManagerState.Initialising -> "initialising"
    FirmwareUpdateManagerState.AwaitingRecovery -> "awaitingRecovery"
    FirmwareUpdateManagerState.ApplyingFirmwareUpdate -> "applyingFirmwareUpdate"
    else -> "unknown"
}

/**
 * NotApplicable has its own label, "notApplicable", which is separate from the "unknown" fallback.
 */
fun FittingComparisonValue.fittingComparisonLabel(): String = when (this) {
    FittingComparisonValue.WorseThanBefore -> "worseThanBefore"
    FittingComparisonValue.SameAsBefore -> "sameAsBefore"
    FittingComparisonValue.BetterThanBefore -> "betterThanBefore"
    FittingComparisonValue.NotApplicable -> "notApplicable"
    else -> "unknown"
}

/**
 * RemoteFineTuning is shortened to "rft", which matches the RFT prefix used by the rating and
 * status functions further down.
 */
fun FittingType.fittingTypeLabel(): String = when (this) {
    FittingType.InofficeFitting -> "inOffice"
    FittingType.RemoteFineTuning -> "rft"
    else -> "unknown"
}

/**
 * The fallback is "normal" rather than "unknown", so an unlisted profile reads the same as
 * GainProfile.Normal. gainProfileForKey also maps such a label back to Normal.
 */
fun GainProfile.gainProfileLabel(): String = when (this) {
    GainProfile.Normal -> "normal"
    GainProfile.Clearer -> "clearer"
    GainProfile.Fuller -> "fuller"
    else -> "normal"
}

/**
 * Unknown is both listed and reached through else, and both give "unknown".
 */
fun HIFittingType.hiFittingTypeLabel(): String = when (this) {
    HIFittingType.Default -> "default"
    HIFittingType.SelfFit -> "selfFit"
    HIFittingType.Professional -> "professional"
    HIFittingType.Unknown -> "unknown"
    else -> "unknown"
}

/**
 * NoAccessory becomes "none". The other labels keep the Type1 or Type2 suffix, so accessory
 * generations stay distinct.
 */
fun LegacyAccessoryType.legacyAccessoryTypeLabel(): String = when (this) {
    LegacyAccessoryType.NoAccessory -> "none"
    LegacyAccessoryType.SASType1 -> "sasType1"
    LegacyAccessoryType.SpouseMicType1 -> "spouseMicType1"
    LegacyAccessoryType.SASType2 -> "sasType2"
    LegacyAccessoryType.SpouseMicType2 -> "spouseMicType2"
    LegacyAccessoryType.SpouseMicProType2 -> "spouseMicProType2"
    LegacyAccessoryType.SpouseMicMicroType2 -> "spouseMicMicroType2"
    else -> "unknown"
}

/**
 * The seven levels map to lowercase names, from "off" through "trace".
 */
fun LogLevel.logLevelLabel(): String = when (this) {
    LogLevel.Off -> "off"
    LogLevel.Fatal -> "fatal"
    LogLevel.Error -> "error"
    LogLevel.Warn -> "warn"
    LogLevel.Info -> "info"
    LogLevel.Debug -> "debug"
    LogLevel.Trace -> "trace"
    else -> "unknown"
}

/**
 * Each mix-in source gets its own label, and NoMixIn becomes "noMixIn" rather than "none".
 */
fun MixInState.mixInStateLabel(): String = when (this) {
    MixInState.NoMixIn -> "noMixIn"
    MixInState.LEBroadcast -> "leBroadcast"
    MixInState.LEConnected -> "leConnected"
    MixInState.Sas -> "sas"
    MixInState.SpouseMic -> "spouseMic"
    MixInState.BluetoothBridge -> "bluetoothBridge"
    else -> "unknown"
}

/**
 * The fallback here is "unknownDeviceMixIn", the same label as the explicit UnknownDeviceMixIn
 * entry, so no ProgramCategory ever yields "unknown".
 */
fun ProgramCategory.programCategoryLabel(): String = when (this) {
    ProgramCategory.SASSlotA -> "sasSlotA"
    ProgramCategory.SASSlotB -> "sasSlotB"
    ProgramCategory.SASSlotC -> "sasSlotC"
    ProgramCategory.Auracast -> "auracast"
    ProgramCategory.ProximityBTB -> "proximityBTB"
    ProgramCategory.DeviceAudioInput -> "deviceAudioInput"
    ProgramCategory.DeviceDAI -> "deviceDAI"
    ProgramCategory.DeviceStreamer -> "deviceStreamer"
    ProgramCategory.DeviceTelecoil -> "deviceTelecoil"
    ProgramCategory.GNLEAudioSpouseMic -> "gnleAudioSpouseMic"
    ProgramCategory.GNLEAudioTVStreamer -> "gnleAudioTVStreamer"
    ProgramCategory.NoDevice -> "noDevice"
    ProgramCategory.UnknownDeviceMixIn -> "unknownDeviceMixIn"
    else -> "unknownDeviceMixIn"
}

/**
 * The five process steps map to camel-case labels, and any other value returns "unknown".
 */
fun RFTProcessStatus.rftProcessStatusLabel(): String = when (this) {
    RFTProcessStatus.SendingStatus -> "sendingStatus"
    RFTProcessStatus.Downloading -> "downloading"
    RFTProcessStatus.Applying -> "applying"
    RFTProcessStatus.NotApplying -> "notApplying"
    RFTProcessStatus.WaitingForReconnect -> "waitingForReconnect"
    else -> "unknown"
}

/**
 * Two labels differ from their enum names: PendingRated becomes "pendingRating" and
 * DeclinedToRating becomes "declinedToRate".
 */
fun RFTRatingsStatus.rftRatingsStatusLabel(): String = when (this) {
    RFTRatingsStatus.PendingSubmission -> "pendingSubmission"
    RFTRatingsStatus.PendingRated -> "pendingRating"
    RFTRatingsStatus.Postponed -> "postponed"
    RFTRatingsStatus.Rated -> "rated"
    RFTRatingsStatus.DeclinedToRating -> "declinedToRate"
    RFTRatingsStatus.Cancelled -> "cancelled"
    else -> "unknown"
}

/**
 * DisSatisfied is flattened to "dissatisfied", with no internal capital.
 */
fun RFTRatingsValue.rftRatingsValueLabel(): String = when (this) {
    RFTRatingsValue.NotApplicable -> "notApplicable"
    RFTRatingsValue.DisSatisfied -> "dissatisfied"
    RFTRatingsValue.NotSatisfiedYet -> "notSatisfiedYet"
    RFTRatingsValue.Satisfied -> "satisfied"
    else -> "unknown"
}

/**
 * ReJectedByApp is normalised to "rejectedByApp". The remaining statuses use the enum name with a
 * lowercase first letter.
 */
fun RFTStatus.rftStatusLabel(): String = when (this) {
    RFTStatus.Undefined -> "undefined"
    RFTStatus.Failed -> "failed"
    RFTStatus.SentToApp -> "sentToApp"
    RFTStatus.DownloadedByApp -> "downloadedByApp"
    RFTStatus.AcceptedAndAppliedByApp -> "acceptedAndAppliedByApp"
    RFTStatus.ReJectedByApp -> "rejectedByApp"
    RFTStatus.SavedInCloud -> "savedInCloud"
    RFTStatus.SavedInCloudAsDispenserFit -> "savedInCloudAsDispenserFit"
    RFTStatus.DeletedByDispenser -> "deletedByDispenser"
    else -> "unknown"
}
