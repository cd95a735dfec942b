package app.pool

import android.graphics.Bitmap
import com.facebook.common.internal.Sets
import com.facebook.common.memory.MemoryTrimType
import com.facebook.imagepipeline.memory.BitmapPool
import kotlin.math.ceil

class TrackingBitmapPool: BitmapPool {

    /**
     * Identity set, so two distinct bitmaps that compare equal are still tracked separately.
     */
    private val bitmaps: MutableSet<Bitmap> = Sets.newIdentityHashSet()

    /**
     * Creates a one pixel wide RGB_565 bitmap holding about the given number of bytes and tracks it.
     */
    override fun get(size: Int): Bitmap {
        val newBitmap = Bitmap.createBitmap(1, ceil(size / 2.0).toInt(), Bitmap.Config.RGB_565)
        bitmaps.add(newBitmap)
        return newBitmap
    }

    fun recycleBitmap(value: Bitmap) {
        // Removed from tracking before recycling; a bitmap that was never tracked is just
        // recycled.
        bitmaps.remove(value)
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
