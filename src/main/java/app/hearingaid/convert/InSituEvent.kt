/*
 * Names the two in-situ control events as NamedValue constants, and fromName returns a nullable
 * lookup by name.
 */
package app.hearingaid.convert

import com.dorrador.hearingAidBridge.NamedValue
import com.dorrador.hearingAidBridge.namedValueOf

/**
 * The in-situ tone controls' events.
 */
enum class InSituEvent : NamedValue {
    InSituControlsStateChanged, InSituControlsPlaying;

    companion object {
        fun fromName(name: String): InSituEvent? = namedValueOf(name)
    }
}
