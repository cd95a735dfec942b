/*
 * Lists the fitting engine's event names as NamedValue enum constants. Errors, save progress and
 * authentication-credential requests each have a Left and a Right variant, and outcomes have
 * Success and Failed pairs.
 */
package app.hearingaid.convert

import com.dorrador.hearingAidBridge.NamedValue
import com.dorrador.hearingAidBridge.namedValueOf

/**
 * The fitting engine's events; FittingEngineManager emits each to JavaScript under its name.
 */
enum class FittingEvent : NamedValue {
    FittingEngineStateChanged, FittingEngineErrorStateChanged, ErrorStateChangedLeft, ErrorStateChangedRight,
    FittingSaveProgressChangedLeft, FittingSaveProgressChangedRight, IsSaving,
    SavingFittingInHearingInstrumentsSuccess, SavingFittingInHearingInstrumentsFailed,
    ApplyGainsToProgramsSuccess, ApplyGainsToProgramsFailed, ApplyGainsToProgramSuccess, ApplyGainsToProgramFailed,
    SetAudiogramSuccess, SetAudiogramFailed, PatientNameUpdatedSuccess, PatientNameUpdateFailed,
    RebootHearingInstrumentsSuccess, RebootHearingInstrumentsFailed, FactoryResetHearingInstrumentsSuccess,
    FactoryResetHearingInstrumentsFailed, RequestingFittingAuthenticationCredentialsLeft,
    RequestingFittingAuthenticationCredentialsRight;

    companion object {
        /**
         * The return type is nullable, so callers must handle a name that matches no constant.
         */
        fun fromName(name: String): FittingEvent? = namedValueOf(name)
    }
}
