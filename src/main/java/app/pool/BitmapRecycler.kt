/*
 * A bitmap pool that keeps nothing: get creates a new 1-pixel-wide RGB_565 bitmap, and release
 * recycles it at once.
 */
package app.pool

import android.graphics.Bitmap
import com.facebook.common.memory.MemoryTrimType
import com.facebook.imagepipeline.memory.BitmapPool
import kotlin.math.ceil

class BitmapRecycler: BitmapPool {
    override fun get(size: Int): Bitmap {
        // RGB_565 takes 2 bytes per pixel, so a size of 5 gives a height of 3, or 6 bytes. A size
        // of 0 gives height 0, which createBitmap rejects.
        return Bitmap.createBitmap(1, ceil(size / 2.0).toInt(), Bitmap.Config.RGB_565)
    }

    fun recycleBitmap(value: Bitmap) {
        value.recycle()
    }

    override fun release(value: Bitmap) {
        recycleBitmap(value)
    }

    /**
     * Nothing is kept for reuse, so there is nothing to trim.
     */
    override fun trim(trimType: MemoryTrimType) {
    }
}
