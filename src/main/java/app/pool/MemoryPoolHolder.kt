/*
 * Lazily builds one shared BitmapCounter whose byte limit comes from the heap limit. The instance
 * is created under double-checked locking.
 */
package app.pool

import com.facebook.imagepipeline.memory.BitmapCounter
import kotlin.math.min

internal object MemoryPoolHolder {
    @Volatile
    private var pool: BitmapCounter? = null
    private var defaultBitmapSize = 384
    @JvmField
    val poolSize = computeMaxPoolSize()

    @JvmStatic
    fun getPool(): BitmapCounter {
        // The volatile field makes the unlocked read see a fully built counter. The second null
        // check under the lock stops two threads from both creating one.
        if (pool == null) {
            synchronized (this) {
                if (pool == null) {
                    pool = BitmapCounter(defaultBitmapSize, poolSize)
                }
                Unit
            }
        }
        return pool!!
    }

    // Three quarters of the heap limit above 16 MiB, half of it otherwise.
    private fun computeMaxPoolSize(): Int {
        // maxMemory is clamped before toInt so it cannot wrap. A 256 MiB heap gives 192 MiB, and
        // an 8 MiB heap gives 4 MiB. Dividing before multiplying keeps max/4*3 within Int.
        val max = min(Runtime.getRuntime().maxMemory(), Int.MAX_VALUE.toLong()).toInt()
        return if (max > 16.shl(20)) {
            max/4*3
        } else {
            max/2
        }
    }
}
