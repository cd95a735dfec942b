/*
 * Animates views being deleted and leaves the work to BaseLayoutAnimation, with isReverse
 * returning true for the reversed direction. Loading the companion asserts the legacy architecture
 * at error level.
 */
package app.layout.animation

import com.facebook.react.common.annotations.internal.LegacyArchitectureLogLevel
import com.facebook.react.common.annotations.internal.LegacyArchitectureLogger
import com.facebook.react.uimanager.layoutanimation.BaseLayoutAnimation

class LayoutDeleteAnimation : BaseLayoutAnimation() {
    private companion object {
        init { LegacyArchitectureLogger.assertLegacyArchitecture("LayoutDeleteAnimation", LegacyArchitectureLogLevel.ERROR) }
    }

    override fun isReverse() = true
}
