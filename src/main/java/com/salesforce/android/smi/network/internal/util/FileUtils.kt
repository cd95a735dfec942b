/*
 * Reads a whole file into a byte array sized from its length, wrapping the stream in Sentry's file
 * instrumentation and logging failures instead of rethrowing them.
 */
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
    fun readFileToByteArray(file: File?): ByteArray? {
        var inputStream: FileInputStream? = null
        val bytes: ByteArray? = file?.let { ByteArray(it.length().toInt()) }
        try {
            // A null file makes the stream constructor throw, which lands in the catch and returns
            // null; finally closes only a stream that was actually opened.
            inputStream = SentryFileInputStream.Factory.create(FileInputStream(file), file)
            inputStream.read(bytes)
        } catch (e: Exception) {
            logger.log(Level.WARNING, "File could not be read: ${e.message}.")
            return null
        } finally {
            inputStream?.close()
        }
        return bytes
    }
}
