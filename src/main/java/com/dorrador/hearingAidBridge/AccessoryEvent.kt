/*
 * Names the SDK events the bridge handles as one enum family and maps an SDK event string back to
 * its member. Each member's enum name fills NamedValue.name, so its key is "gn.sdk." followed by
 * that name. fromName scans the members in declaration order and compares keys.
 */
package com.dorrador.hearingAidBridge

/**
 * The SDK's events that the bridge handles: hearing system, instruments, cloud, refits, firmware, gain profiles
 * and accessories. The SDK raises each as "gn.sdk.<member name>".
 */
enum class AccessoryEvent : NamedValue {
    /**
     * Members match by exact spelling, case included. Renaming one changes both the name
     * JavaScript receives and the key an SDK string must equal, so the renamed member stops
     * matching the event it stood for.
     */
    AccessoryBondRemoved, AccessoryBondingFinished, AccessoryFirmwareUpdateCompleted,
    AccessoryFirmwareUpdateFailed, AccessoryFirmwareUpdateProcess, AccessoryFirmwareUpdateStateChanged,
    AccessoryFirmwareVersionReceived, AccessoryManagerDeviceAdded, AccessoryManagerDeviceDeleted,
    AccessoryManagerDeviceRenamed, AccessoryScanFinished, AccessoryScanManagerOnDeviceFound,
    AccessoryScanManagerOnDeviceLost, AccessoryScanManagerOnDeviceUpdated, AccessoryScanManagerScanningChanged,
    AccessorySettingsLoaded, AccessoryStreamManagerOnMainStreamerUpdated,
    AccessoryStreamManagerOnPlayingStatusChanged, AccessoryStreamManagerOnStreamersUpdated, AdvancedDataLogging,
    AnswerCallsTapFeatureAvailable, AnswerCallsTapFeatureEnabled, ApplyGainProfileFailed,
    ApplyGainProfileSuccess, AvailablePrograms, BLEManagerState, BatteryChargerState, BatteryLevel, Cloud,
    CloudState, Configuration, ConfigurationChanged, ConnectingProgress, ConnectionProgress, ConnectionStarted,
    CurrentStreamSourceSlotIndex, DetectedSystems, Detecting, Device, DiscoverIdleStatus, DiscoverProgress,
    DiscoverState, DiscoveryProgress, FirmwareProgress, FirmwareUpdateFailed, FirmwareUpdateManagerState,
    FirmwareUpdateSucceeded, FittingRatingFailed, FittingRatingLoaded, FittingRatingSend,
    FittingRatingSendFailed, FoundCompleteHearingAids, FoundIncompleteHearingAids, FoundNoHearingAids, GainInfo,
    HearingAttachFailed, HearingAttached, HearingSystemBondState, IsAvailable, MagicPairingStatus, Microphone,
    OngoingProgramChange, PersistGainProfileFailed, PersistGainProfileSuccess, ProgramChangeCompleted,
    RFTDownloadedFailed, RFTFailed, RFTListDownloadFailed, RFTPackages, RFTProcessState, RFTProgress,
    RFTStatusFailed, RFTStatusSuccess, RFTSuccess, RFUDownloadedFailed, RFUDownloadedSuccess,
    RFUStatusUpdateFailed, RFUStatusUpdateSuccess, ResolvingHearingAid, SelectedProgramIndex, State,
    StreamStatusType, SupportedHIFeatures, TrustedBondPhase, UpdateGainProfileSettingsDone,
    UpdateGainProfileSettingsFailed, WaitingForConsent;

    companion object {
        /**
         * Expects the full SDK string, not the bare member name, because namedValueOf compares
         * against key. "gn.sdk.BatteryLevel" gives BatteryLevel, but "BatteryLevel" gives null
         * because every key carries the prefix. Unknown strings also give null.
         */
        fun fromName(name: String): AccessoryEvent? = namedValueOf(name)
    }
}

/**
 * LivelyGnBridge waits for these events on the bus, which carries the AccessoryEvent members.
 */
typealias HearingEvent = AccessoryEvent
