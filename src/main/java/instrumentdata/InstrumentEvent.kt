package instrumentdata

import com.dorrador.hearingAidBridge.NamedValue
import com.dorrador.hearingAidBridge.namedValueOf

/**
 * The instrument events the Instrument module passes to JavaScript, matched by key.
 */
enum class InstrumentEvent : NamedValue {
    instrumentNameUpdateSuccess, instrumentNameUpdateFailed, instrumentNameChanged, State, Info;

    companion object {
        fun fromName(name: String): InstrumentEvent? = namedValueOf(name)
    }
}
