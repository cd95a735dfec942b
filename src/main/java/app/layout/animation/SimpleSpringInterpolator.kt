/*
 * Supplies a spring-like easing curve for layout animations. readDamping takes the damping from
 * the animation parameters, and getInterpolation maps elapsed progress to a value that oscillates
 * and settles near 1.
 */
package app.layout.animation

import android.view.animation.Interpolator
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType
import com.facebook.react.common.annotations.internal.LegacyArchitectureLogLevel
import com.facebook.react.common.annotations.internal.LegacyArchitectureLogger
import kotlin.math.pow
import kotlin.math.sin

/**
 * Simple damped spring interpolator.
 */
class SimpleSpringInterpolator(private val damping: Float) : Interpolator {
    companion object {
        init { LegacyArchitectureLogger.assertLegacyArchitecture("SimpleSpringInterpolator", LegacyArchitectureLogLevel.ERROR) }

        /**
         * Uses "springDamping" only when its type is Number; any other type falls back to 0.5.
         */
        fun readDamping(params: ReadableMap): Float {
            return if (params.getType("springDamping") == ReadableType.Number) {
                params.getDouble("springDamping").toFloat()
            } else {
                0.5f
            }
        }
    }

    /**
     * Computes 1 + 2^(−10·input)·sin(2π(input − damping/4)/damping). With damping 0.5 it starts at
     * 0, since sin(−π/2) is −1. At input 1 the factor 2^−10 is about 0.001, so the result ends
     * within 0.001 of 1.
     */
    override fun getInterpolation(input: Float): Float {
        return (1 + 2.0.pow((-10 * input).toDouble()) *
            sin(
                ((input - damping / 4) * Math.PI * 2) / damping
            )).toFloat()
    }
}
