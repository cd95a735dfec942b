package app.timer

import android.os.Handler
import android.os.Looper

/**
 * Runs blocks on the main thread after a delay. Each component gets its own Timer, so cancel()
 * drops only the blocks scheduled on this one.
 */
class Timer private constructor(private val handler: Handler) {
    companion object {
        fun create(): Timer = Timer(Handler(Looper.getMainLooper()))
    }

    fun schedule(delayMillis: Long, block: () -> Unit) {
        handler.postDelayed(block, delayMillis)
    }

    fun cancel() {
        handler.removeCallbacksAndMessages(null)
    }
}
