/*
 * Builds pooled byte buffers backed by chunks from a MemoryChunkPool. Each newByteBuffer variant
 * either wraps one chunk or fills a pooled output stream and converts it with toByteBuffer(). The
 * temporary reference or stream is closed in finally. The returned buffer's own reference
 * therefore decides when the memory goes back to the pool, and the caller must close that buffer.
 */
package app.pool

import com.facebook.common.internal.Throwables
import com.facebook.common.memory.PooledByteStreams
import com.facebook.common.references.CloseableReference
import com.facebook.imagepipeline.memory.MemoryChunkPool
import com.facebook.imagepipeline.memory.MemoryPooledByteBuffer
import com.facebook.imagepipeline.memory.MemoryPooledByteBufferOutputStream
import java.io.IOException
import java.io.InputStream

/**
 * Creates pooled byte buffers from streams and byte arrays.
 */
class PooledByteBufferFactory(
    private val pool: MemoryChunkPool,
    private val pooledByteStreams: PooledByteStreams
) : com.facebook.common.memory.PooledByteBufferFactory {

    /**
     * Wraps one chunk of the given size from the pool; the buffer holds its own reference.
     */
    override fun newByteBuffer(size: Int): MemoryPooledByteBuffer {
        // A size of zero or less throws IllegalArgumentException before the pool is touched.
        require(size > 0)
        val chunkRef = CloseableReference.of(pool.get(size), pool)
        try {
            return MemoryPooledByteBuffer(chunkRef, size)
        } finally {
            // Closing drops only this method's reference. Without it, the chunk would stay counted
            // after the buffer is closed.
            chunkRef.close()
        }
    }

    @Throws(IOException::class)
    fun copyToBuffer(inputStream: InputStream, buffer: MemoryPooledByteBufferOutputStream): MemoryPooledByteBuffer {
        // Reads the stream to its end but does not close it, so the caller keeps ownership of
        // inputStream.
        pooledByteStreams.copy(inputStream, buffer)
        return buffer.toByteBuffer()
    }

    @Throws(IOException::class)
    override fun newByteBuffer(inputStream: InputStream): MemoryPooledByteBuffer {
        val buffer = MemoryPooledByteBufferOutputStream(pool)
        // The buffer is closed on every path, even when the copy throws; the result of toByteBuffer() is
        // taken before close runs.
        try {
            return copyToBuffer(inputStream, buffer)
        } finally {
            buffer.close()
        }
    }

    @Throws(IOException::class)
    override fun newByteBuffer(inputStream: InputStream, size: Int): MemoryPooledByteBuffer {
        // size is handed to the output stream as its starting capacity. The buffer holds as many
        // bytes as the copy writes.
        val buffer = MemoryPooledByteBufferOutputStream(pool, size)
        try {
            return copyToBuffer(inputStream, buffer)
        } finally {
            buffer.close()
        }
    }

    override fun newByteBuffer(bytes: ByteArray): MemoryPooledByteBuffer {
        val buffer = MemoryPooledByteBufferOutputStream(pool, bytes.size)
        try {
            try {
                buffer.write(bytes, 0, bytes.size)
            } catch (ioe: IOException) {
                // The IOException is rethrown as an unchecked exception, because this overload
                // declares no checked exception.
                throw Throwables.propagate(ioe)
            }
            return buffer.toByteBuffer()
        } finally {
            buffer.close()
        }
    }

    /**
     * The stream is returned open, and the caller must close it or convert it with toByteBuffer().
     */
    override fun newOutputStream(): MemoryPooledByteBufferOutputStream {
        return MemoryPooledByteBufferOutputStream(pool)
    }

    override fun newOutputStream(size: Int): MemoryPooledByteBufferOutputStream {
        return MemoryPooledByteBufferOutputStream(pool, size)
    }
}
