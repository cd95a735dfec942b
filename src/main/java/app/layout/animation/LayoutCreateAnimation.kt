package app.layout.animation

import usagelog.UsageLogLevel
import usagelog.UsageLogger

class LayoutCreateAnimation : LayoutAnimationBase() {
    private companion object {
        init { UsageLogger.log("LayoutCreateAnimation", UsageLogLevel.ERROR) }
    }

    /**
     * Created views are added rather than removed, so this reports false.
     */
    override fun isRemoving() = false
}
