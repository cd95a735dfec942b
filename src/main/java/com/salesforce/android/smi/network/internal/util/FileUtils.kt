package com.salesforce.android.smi.network.internal.util

import io.sentry.instrumentation.file.SentryFileInputStream

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.logging.Level
import java.util.logging.Logger

internal object FileUtils {
    val TAG: String = FileUtils::class.java.name
    private val logger = Logger.getLogger(TAG)

    @Throws(IOException::class)
    fun readFileToByteArray(f: File?): ByteArray? {
        var `is`: FileInputStream? = null
        // The buffer is sized from the file length cut to Int; a null file gives null.
        val bs: ByteArray? = f?.let { ByteArray(it.length().toInt()) }
        try {
            `is` = SentryFileInputStream.Factory.create(FileInputStream(f), f)
            `is`.read(bs)
        } catch (e: Exception) {
            logger.log(Level.WARNING, "File could not be read: ${e.message}.")
            return null
        } finally {
            // Runs even when the read fails, so the stream is closed on every path.
            `is`?.close()
        }
        return bs
    }
}
