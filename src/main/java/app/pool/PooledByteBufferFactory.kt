package app.pool

import bytes.ByteBufferFactory
import bytes.ByteStreams
import com.facebook.imagepipeline.memory.f_2
import com.facebook.imagepipeline.memory.g_2
import common.Exceptions
import java.io.IOException
import java.io.InputStream

/**
 * Creates pooled byte buffers from streams and byte arrays.
 */
class PooledByteBufferFactory(
    private val pool: f_2,
    private val pooledByteStreams: ByteStreams
) : ByteBufferFactory {

    @Throws(IOException::class)
    fun copyToBuffer(inputStream: InputStream, buffer: g_2): PooledBytes {
        pooledByteStreams.copy(inputStream, buffer)
        return buffer.d()
    }

    @Throws(IOException::class)
    override fun newByteBuffer(inputStream: InputStream): PooledBytes {
        val buffer = g_2(pool)
        // The buffer is closed on every path, even when the copy throws; the result of d() is
        // taken before close runs.
        try {
            return copyToBuffer(inputStream, buffer)
        } finally {
            buffer.close()
        }
    }

    @Throws(IOException::class)
    override fun newByteBufferSized(inputStream: InputStream, size: Int): PooledBytes {
        val buffer = g_2(pool, size)
        try {
            return copyToBuffer(inputStream, buffer)
        } finally {
            buffer.close()
        }
    }

    override fun newByteBufferFromBytes(bytes: ByteArray): PooledBytes {
        val buffer = g_2(pool, bytes.size)
        try {
            try {
                buffer.write(bytes, 0, bytes.size)
            } catch (ioe: IOException) {
                // Rethrown unchecked because this override declares no IOException.
                throw Exceptions.propagate(ioe)
            }
            return buffer.d()
        } finally {
            buffer.close()
        }
    }

    /**
     * Unlike the methods above, nothing here closes the stream, so the caller owns it and must
     * close it.
     */
    override fun newOutputStream(): g_2 {
        return g_2(pool)
    }

    override fun newOutputStreamSized(size: Int): g_2 {
        return g_2(pool, size)
    }
}
