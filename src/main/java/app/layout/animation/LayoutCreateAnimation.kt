/*
 * Animates views being created and leaves the work to BaseLayoutAnimation, with isReverse
 * returning false for the forward direction. Loading the companion asserts the legacy architecture
 * at error level.
 */
package app.layout.animation

import com.facebook.react.common.annotations.internal.LegacyArchitectureLogLevel
import com.facebook.react.common.annotations.internal.LegacyArchitectureLogger
import com.facebook.react.uimanager.layoutanimation.BaseLayoutAnimation

class LayoutCreateAnimation : BaseLayoutAnimation() {
    private companion object {
        init { LegacyArchitectureLogger.assertLegacyArchitecture("LayoutCreateAnimation", LegacyArchitectureLogLevel.ERROR) }
    }

    override fun isReverse() = false
}
