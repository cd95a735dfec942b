/*
 * Turns raw log lines and hearing-system events into short diagnostic strings and Sentry levels.
 * The pattern splits one log line into class name, extra name info, level word and message;
 * toSentryLevel maps that level word onto a SentryLevel; describeEvent reads the current fields of
 * a Hearing object and renders only the ones tied to the given event type. The object keeps no
 * mutable state, so its calls need no particular order.
 */
package unnamed

import com.dorrador.hearingAidBridge.AccessoryEvent
import com.dorrador.hearingAidBridge.bluetoothStateLabel
import com.dorrador.hearingAidBridge.bondStateLabel
import com.dorrador.hearingAidBridge.cloudStateLabel
import com.dorrador.hearingAidBridge.discoverIdleStatusLabel
import com.dorrador.hearingAidBridge.discoverStateLabel
import com.dorrador.hearingAidBridge.fittingComparisonLabel
import com.dorrador.hearingAidBridge.rftRatingsStatusLabel
import com.dorrador.hearingAidBridge.stateLabel
import com.dorrador.hearingAidBridge.trustedBondStateLabel

import welledex.sdk.DetectedSystem
import welledex.sdk.Hearing
import welledex.sdk.RFTItem

import io.sentry.SentryLevel

object HearingEventFormatter {
    // The line breaks only separate the parts of the pattern; they are joined without them.
    val pattern: Regex = "(?<className>[\\w]++(?:\\.[\\w]++)*+)\n(?<additionalNameInfo>.*?)\n\\s+\n(?<level>Trace|Debug|Info|Warn|Error|Fatal|Off):\n\\s+\n(?<message>.*)"
        .lines().joinToString("").toRegex()

    /**
     * Matching is case-sensitive. "Trace", and any word not listed (such as "info" or "Off"),
     * become DEBUG.
     */
    fun toSentryLevel(level: String): SentryLevel {
        return when (level) {
            "Trace" -> SentryLevel.DEBUG
            "Debug" -> SentryLevel.DEBUG
            "Info" -> SentryLevel.INFO
            "Warn" -> SentryLevel.WARNING
            "Error" -> SentryLevel.ERROR
            "Fatal" -> SentryLevel.FATAL
            else -> SentryLevel.DEBUG
        }
    }

    /**
     * The text describes the state of hearing at call time, not data carried by the event. The
     * type string only chooses which fields to read. "when" takes the first branch that matches,
     * so a key equal to an earlier literal never reaches its later branch. Unlisted types give
     * "<type>: Unknown Event".
     */
    fun describeEvent(hearing: Hearing, type: String): String {
        return when (type) {
        "gn.sdk.Detecting" -> "$type detecting = ${hearing.detecting}"
        "gn.sdk.DetectedSystems" -> "$type detectedSystems = [${hearing.detectedSystems.joinToString(", ") { describeDetectedSystem(it) }}]"
        "gn.sdk.CloudState" -> "$type cloudState = ${ hearing.cloudState.cloudStateLabel()}"
        "gn.sdk.ConnectionStarted" -> "$type connectionStarted = ${hearing.connectionStarted}"
        "gn.sdk.DiscoveryProgress" -> "$type discoveryProgress = ${hearing.discoverProgress}"
        "gn.sdk.ConnectingProgress" -> "$type connectionProgress = Left ${hearing.left.connectionProgress} Right ${hearing.right.connectionProgress}"
        "gn.sdk.State" -> "$type state = Left ${hearing.left.state.stateLabel()} Right ${hearing.right.state.stateLabel()}"
        "gn.sdk.DiscoverState" -> "$type discoveryState ${hearing.discoverState.discoverStateLabel()}"
        "gn.sdk.DiscoverIdleStatus" -> "$type discoveryIdleStatus ${hearing.discoverIdleStatus.discoverIdleStatusLabel()}"
        "gn.sdk.TrustedBondPhase" -> "$type trustedBondPhase ${hearing.trustedBondPhase.trustedBondStateLabel()}"
        "gn.sdk.HearingSystemBondState" -> "$type hearingSystemBondState ${hearing.hearingSystemBondState.bondStateLabel()}"
        "gn.sdk.BLEManagerState" -> "$type bLEManagerState ${hearing.bleManagerState.bluetoothStateLabel()}"
        "gn.sdk.RFTPackages" -> "$type rftPackagesFetchSuccess [${
            hearing.rftPackages.joinToString(
                ", "
            ) { describeRftItem(it) }
        }]"
        "gn.sdk.RFTListDownloadFailed" -> "$type rftPackagesFetchFailed"
        "gn.sdk.FittingRatingLoaded" -> {
            // A null rating still counts as a successful fetch and is shown as "no rating".
            val rating = hearing.fittingRating
            if (rating == null) {
                "$type fittingRatingFetchSuccess no rating"
            } else {
                "$type fittingRatingFetchSucesss rftID = ${rating.rftid}, rating = ${rating.status.rftRatingsStatusLabel()}, comparison = ${
                    rating.fittingComparison.fittingComparisonLabel()
                }"
            }
        }
        "gn.sdk.FittingRatingFailed" -> "$type fittingRatingFetchFailed"
        // All three accessory keys share one summary of the first paired instrument. The value
        // printed as isVoicePickupEnabled is read from isMFiV2Negotiated.
        AccessoryEvent.AnswerCallsTapFeatureEnabled.key, AccessoryEvent.AnswerCallsTapFeatureAvailable.key, AccessoryEvent.SupportedHIFeatures.key -> {
            val paired = hearing.paired
            val devices = ArrayList<String>(paired.size)
            // Only the first paired instrument is reported.
            if (paired.isNotEmpty()) {
                val device = paired[0]
                return "\t[${device.earSide}] " +
                    "isAnswerCallsTapFeatureEnabled: ${device.isAnswerCallsTapFeatureEnabled} " +
                    "isAnswerCallsTapFeatureAvailable: ${device.isAnswerCallsTapFeatureAvailable} " +
                    "isVoicePickupEnabled: ${device.isMFiV2Negotiated}"
            }
            // devices stays empty on this path, so with no paired instruments the result is just a
            // newline.
            return "\n" + devices.joinToString("\n")
        }
        // These two keys return a fixed name and read nothing from hearing.
        AccessoryEvent.CurrentStreamSourceSlotIndex.key ->
            return "CurrentStreamSourceSlotIndex"
        AccessoryEvent.StreamStatusType.key ->
            return "StreamStatusType"
        AccessoryEvent.UpdateGainProfileSettingsDone.key, AccessoryEvent.UpdateGainProfileSettingsFailed.key -> {
            // Done and failed are reported the same way; only gain-profile support is shown.
            val profileAvailability = if (hearing.isGainProfilesSupported) "profiles enabled" else "profiles disabled"
            return "$type profile availability: $profileAvailability"
        }
        "gn.sdk.RFUStatusUpdateSuccess" -> {
            // Typed Any because it holds either true or the text "no update". Example: left ready
            // and right not gives "leftVersion = true, rightVersion = no update".
            val leftNewFirmwareVersion: Any = if (hearing.left.firmwareReadyForInstall) true else "no update"
            val rightNewFirmwareVersion: Any = if (hearing.right.firmwareReadyForInstall) true else "no update"
            return "$type rfuPackagesFetchSuccess leftVersion = $leftNewFirmwareVersion, rightVersion = $rightNewFirmwareVersion"
        }
        "gn.sdk.RFUStatusUpdateFailed" -> "$type firmwareFetchFailed"
        // These accessory branches put a colon after the type, which the literal-string branches
        // above do not.
        AccessoryEvent.FirmwareProgress.key -> "${type}: firmwareProgress leftProgress: ${hearing.left.firmwareProgress} rightProgress: ${hearing.right.firmwareProgress}"
        AccessoryEvent.FirmwareUpdateSucceeded.key -> "${type}: firmwareUpdateSucceeded"
        AccessoryEvent.FirmwareUpdateFailed.key -> "${type}: firmwareUpdateFailed"
        AccessoryEvent.RFUDownloadedFailed.key -> "${type}: rfUDownloadedFailed"
        AccessoryEvent.RFUDownloadedSuccess.key -> "${type}: rfUDownloadedSuccess"
        else -> "$type: Unknown Event"
        }
    }

    /**
     * An absent left instrument shows as "none". Example: "(L: none, R: <uuid>)".
     */
    private fun describeDetectedSystem(system: DetectedSystem): String {
        val left = system.getLeftInstrument()?.getDeviceUUID() ?: "none"
        val right = system.getRightInstrument().getDeviceUUID() ?: "none"
        return "(L: $left, R: $right)"
    }

    private fun describeRftItem(it: RFTItem): String {
        // Example: id 5 and fittingId 12 give "5:12".
        return "${it.id}:${it.fittingId}"
    }
}
