package hearingdata

import com.dorrador.hearingAidBridge.NamedValue
import com.dorrador.hearingAidBridge.namedValueOf

/**
 * The hearing-system events the Hearing module passes to JavaScript, matched by key.
 */
enum class HearingEvent : NamedValue {
    TrustedBondPhase, DiscoverState, DiscoverIdleStatus, ConnectionStarted, HearingSystemBondState, Detecting,
    DetectedSystems, BLEManagerState, HearingAttached, HearingAttachFailed, FoundNoHearingAids, ResolvingHearingAid,
    FoundIncompleteHearingAids, FoundCompleteHearingAids;

    companion object {
        fun fromName(name: String): HearingEvent? = namedValueOf(name)
    }
}
