package app.layout.animation

import usagelog.UsageLogLevel
import usagelog.UsageLogger

class LayoutDeleteAnimation : LayoutAnimationBase() {
    private companion object {
        init { UsageLogger.log("LayoutDeleteAnimation", UsageLogLevel.ERROR) }
    }

    /**
     * Deleted views are being removed, so this always reports true.
     */
    override fun isRemoving() = true
}
