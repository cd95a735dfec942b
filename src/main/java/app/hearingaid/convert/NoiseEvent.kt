/*
 * Names each ear's current-state and noise-level events as NamedValue constants, and fromName
 * resolves incoming names through namedValueOf with a nullable result.
 */
package app.hearingaid.convert

import com.dorrador.hearingAidBridge.NamedValue
import com.dorrador.hearingAidBridge.namedValueOf

/**
 * The ambient-noise measurement's events, per side.
 */
enum class NoiseEvent : NamedValue {
    NoiseCurrentStateLeft, NoiseCurrentStateRight, NoiseLevelLeft, NoiseLevelRight;

    companion object {
        fun fromName(name: String): NoiseEvent? = namedValueOf(name)
    }
}
