package com.salesforce.android.smi.ui.internal.common.domain.extensions

import android.content.ClipData
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.annotation.VisibleForTesting
import androidx.core.content.FileProvider
import com.salesforce.android.smi.ui.internal.common.domain.BuildUtil
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.logging.Level
import java.util.logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Utilities to use with [File] & [Uri] resources.
 */

private const val FILE_EXTENSION = "jpg"
private const val DATE_FORMAT = "yyyy-MM-dd-HH-mm-ss-SSS"
const val FILE_PROVIDER = "com.salesforce.android.smi.ui"
const val SMI_FILES_DIR = "smi"

private val logger = Logger.getLogger("FileUtilsExt")

/**
 * Copy file content from [inputStream] to [fileOutputStream]
 */
suspend fun writeToFile(
    inputStream: InputStream?,
    fileOutputStream: OutputStream
) {
    withContext(Dispatchers.IO) {
        // A null input writes nothing and leaves fileOutputStream open.
        val stream = inputStream ?: return@withContext
        try {
            if (stream is BufferedInputStream) {
                stream.use {
                    // readBytes holds the whole stream in memory before writing.
                    fileOutputStream.write(it.readBytes())
                    // The caller's output stream is closed here, and failures are logged, then
                    // thrown.
                    fileOutputStream.close()
                }
            } else {
                BufferedInputStream(stream, DEFAULT_BUFFER_SIZE).use {
                    fileOutputStream.write(it.readBytes())
                    fileOutputStream.close()
                }
            }
            stream.close()
        } catch (e: Exception) {
            logger.log(Level.WARNING, "Failed to write file: ${e.message}")
            throw e
        } finally {
            fileOutputStream.close()
        }
    }
}

/**
 * Get a directory reference (or create a new one)
 */
@VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
fun Context.createDir(dir: String = SMI_FILES_DIR): File =
    File(filesDir, dir).apply { mkdir() }

/**
 * Gets a content [Uri] representation
 */
fun Context.getContentUri(file: File?): Uri? {
    return file?.let { imageFile ->
        try {
            // The authority is "<packageName>.com.salesforce.android.smi.ui". getUriForFile throws
            // for a file outside the provider's paths, which ends up as null.
            FileProvider.getUriForFile(
                this,
                "${applicationContext.packageName}.${FILE_PROVIDER}",
                imageFile)
        } catch (e: Exception) {
            logger.log(Level.WARNING, "Failed to get content URI: ${e.message}")
            null
        }
    }
}

/**
 * Gets the MIME type of the given [Uri].
 */
fun Context.mimeTypeOf(uri: Uri): String? =
    applicationContext.contentResolver.getType(uri)

/**
 * Creates a content [Uri] for a new file in the app's files directory.
 */
suspend fun Context.createFileUri(
    fileName: String = generateFileName(),
    ext: String = FILE_EXTENSION
): Uri? = withContext(Dispatchers.IO) {
    try {
        // Only the Uri is created here. The file itself is written later by whoever receives the
        // Uri.
        return@withContext getContentUri(File(createDir(), "$fileName.$ext"))
    } catch (e: Exception) {
        logger.log(Level.WARNING, "Failed to create new photo URI: ${e.message}")
        null
    }
}

/**
 * Copy file content from [inputStream] to a File.
 */
suspend fun Context.writeToFile(
    inputStream: InputStream?,
    fileName: String = "tmp"
): File? =
    withContext(Dispatchers.IO) {
        try {
            val input = inputStream ?: return@withContext null
            // A file with the same name is overwritten, so repeated calls with the default "tmp"
            // reuse one file.
            val newFile = File(createDir(), fileName)
            // The copy throws on failure, so null is returned instead of a partial newFile.
            writeToFile(input, FileOutputStream(newFile))
            return@withContext newFile
        } catch (e: Exception) {
            logger.log(Level.WARNING, "Failed to write file: ${e.message}")
            return@withContext null
        }
    }

/**
 * Read file contents from [uri] resource and copy it to a file on disk.
 * Can optionally specify a [fileName] which includes a file extension.
 */
suspend fun Context.writeToFile(
    uri: Uri,
    fileName: String? = null
): File? =
    withContext(Dispatchers.IO) {
        return@withContext try {
            val timestampName = String.format(generateFileName(), System.currentTimeMillis())
            val typeExt = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeTypeOf(uri))
            val inputStream = applicationContext.contentResolver.openInputStream(uri)
            // A given fileName is used as is and must already carry its extension.
            val newFileName = fileName
                ?: timestampName + (typeExt?.let { ".$it" } ?: "")
            writeToFile(inputStream, newFileName)
        } catch (e: Exception) {
            logger.log(Level.WARNING, "failed to convert uri to file: ${e.message}")
            null
        }
    }

/**
 * Share a file with external applications
 */
fun Context.shareFile(
    file: File,
    name: String = file.name
) {
    getContentUri(file)?.let {
        shareFile(it, name)
    } ?: logger.log(Level.WARNING, "Failed to share content URI")
}

/**
 * Share a file with external applications
 */
@VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
fun Context.shareFile(
    contentUri: Uri,
    name: String
) {
    try {
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = this@shareFile.contentResolver.getType(contentUri)
            // flags starts at 0 and the two flags are distinct bits, so += here gives the same
            // result as a bitwise or.
            flags += Intent.FLAG_GRANT_READ_URI_PERMISSION
            flags += Intent.FLAG_ACTIVITY_CLEAR_TOP
            // The read grant also covers Uris in clipData, so the chosen app can open contentUri.
            clipData = ClipData(name, arrayOf(type), ClipData.Item(contentUri))
            putExtra(Intent.EXTRA_STREAM, contentUri)
        }
        startActivity(Intent.createChooser(shareIntent, name))
    } catch (e: Exception) {
        logger.log(Level.WARNING, "Failed to share file ${e.message}")
    }
}

/**
 * Saves a file to external storage of type image or other ie. pdf etc.
 */
@Suppress("DEPRECATION") // Suppress deprecation of Environment.getExternalStoragePublicDirectory
suspend fun Context.saveMedia(
    file: File,
): Uri? = withContext(Dispatchers.IO) {
    try {
        createDir()
        // Whitespace becomes underscores so the extension lookup can parse the name: "my
        // photo.png" turns into "my_photo.png", which yields "png".
        val fileName = file.name.replace("\\s".toRegex(), "_")
        val ext = MimeTypeMap.getFileExtensionFromUrl(fileName)
        val contentType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)
        // An unknown or null MIME type counts as non-image, so the file goes to Downloads.
        val isImage = contentType?.startsWith("image/") ?: false

        // note: only support image & download directories ie. not music, video etc.
        val dir = if (isImage) Environment.DIRECTORY_PICTURES else Environment.DIRECTORY_DOWNLOADS
        // From Q on, the file goes through MediaStore with RELATIVE_PATH. Older versions write
        // straight into the public directory.
        return@withContext BuildUtil.ifBuildAtLeast(
            Build.VERSION_CODES.Q,
            {
                val resolver: ContentResolver = contentResolver ?: return@ifBuildAtLeast null
                val contentUri: Uri =
                    if (isImage) MediaStore.Images.Media.EXTERNAL_CONTENT_URI else MediaStore.Downloads.EXTERNAL_CONTENT_URI
                val contentValues = ContentValues().apply {
                    // The extension is left off the display name; MIME_TYPE carries the type.
                    put(MediaStore.MediaColumns.DISPLAY_NAME, file.nameWithoutExtension)
                    put(MediaStore.MediaColumns.MIME_TYPE, contentType)
                    put(MediaStore.MediaColumns.RELATIVE_PATH, dir)
                }
                // write to Q storage
                val uri = resolver.insert(contentUri, contentValues) ?: return@ifBuildAtLeast null
                // If no output stream opens, the inserted entry stays empty but its uri is still
                // returned.
                resolver.openOutputStream(uri)?.let {
                    writeToFile(file.inputStream(), it)
                }
                return@ifBuildAtLeast uri
            },
            {
                // write to legacy storage
                val dirFile = Environment.getExternalStoragePublicDirectory(dir)
                // The legacy path keeps the original name, whitespace included, and overwrites any
                // file already there.
                val newFile = File(dirFile, file.name)
                writeToFile(file.inputStream(), newFile.outputStream())
                return@ifBuildAtLeast Uri.fromFile(newFile)
            }
        )
    } catch (e: Exception) {
        logger.log(Level.WARNING, "Save media failed: ${e.message}")
        return@withContext null
    }
}

/**
 * Gives a 36-character UUID, a hyphen, then a 23-character millisecond timestamp, 60 characters in
 * all.
 */
private fun generateFileName(): String {
    return "${UUID.randomUUID()}-${
        SimpleDateFormat(
            DATE_FORMAT,
            Locale.getDefault()
        ).format(Date().time)
    }"
}
