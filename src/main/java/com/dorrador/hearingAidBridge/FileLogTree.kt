/*
 * Timber tree that writes each log line to a text file under the app's files directory, one file
 * at a time. The first log call opens a new file and writes a build and runtime header into it.
 * Later calls append to that file until it reaches the size limit, then open a new one. Every new
 * file triggers a pruning pass that keeps only the newest MAX_FILES files. clearLogs and shareLogs
 * work on the same directory, and shareLogs hands all of its files to a system share chooser.
 */
package com.dorrador.hearingAidBridge

import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.Toast
import androidx.core.content.FileProvider
import com.dorrador.app.sdk.SdkBridge
import java.io.File
import java.time.Instant
import java.time.temporal.ChronoUnit
import timber.log.Timber

class FileLogTree(private val appContext: Context) : Timber.Tree() {


    /**
     * Stays null until the first log call. It is also null when createLogFile failed, and then
     * every append below does nothing through the safe calls.
     */
    private var currentFile: File? = null

    /**
     * The path ends in "/", so callers append a bare file name to it.
     */
    private fun getLogsDirPath(): String {
        return appContext.filesDir.toString() + LOGS_DIR_PATH
    }

    private fun createLogFile(): File? {
        val logDir = File(getLogsDirPath())
        if (!logDir.exists()) {
            logDir.mkdirs()
        }
        val timestamp = Instant.now()
        // The ISO-8601 instant is cut to whole seconds and its colons become "-" so it can be a
        // file name. Names sort in time order because of this, and pruneOldLogFiles depends on
        // that.
        val timestampString = timestamp.truncatedTo(ChronoUnit.SECONDS).toString().replace(":", "-")

        val logFile = File(getLogsDirPath() + "$timestampString.log")
        // createNewFile returns false if the name already exists, for example a second rollover
        // within the same second, and then null is returned.
        if (logFile.createNewFile()) {
            return logFile
        }

        return null
    }

    private fun isCurrentFileFull(): Boolean {
        val file = currentFile
        // A null or missing file counts as not full.
        return file != null && file.exists() && file.length() >= MAX_FILE_SIZE_BYTES
    }

    private fun pruneOldLogFiles() {
        val logDirFile = File(getLogsDirPath())
        if (!logDirFile.exists()) {
            logDirFile.mkdirs()
        }
        // list() returns null if the directory can't be read, and that case is treated as no
        // files.
        val allFileNames =
                logDirFile.list()?.toList()?.sorted() ?: emptyList()

        if (allFileNames.size > MAX_FILES) {
            // With 7 names and MAX_FILES = 5 this is subList(0, 2), which deletes the two oldest.
            // Any other file in the directory is counted and may be deleted too.
            val toDelete = allFileNames.subList(0, allFileNames.size - MAX_FILES)
            for (name in toDelete) {
                val f = File(getLogsDirPath() + name)
                    f.delete()
            }
        }
    }

    /**
     * Serializes calls on this tree so that header writing, rotation and line writes from
     * different threads don't interleave.
     */
    @Synchronized
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {

        // Only the first file gets the header, because files opened on rotation skip this block.
        if (currentFile == null) {
            currentFile = createLogFile()

            currentFile?.appendText("#######################\n")
            currentFile?.appendText("### Build & Runtime ###\n")
            currentFile?.appendText("#######################\n")
            currentFile?.appendText("Platform: Android\n")
            currentFile?.appendText("OS: ${Build.VERSION.RELEASE}\n")
            currentFile?.appendText("BundleID: ${appContext.packageName}\n")
            currentFile?.appendText("App Version: 5.1.0 (8031685)\n")
            currentFile?.appendText("SDK Log Level: ${SdkBridge.getInstance().apiLayer.logLevel.logLevelLabel()}\n")

            // Pruning runs after creation, so the new file counts toward the MAX_FILES limit.
            pruneOldLogFiles()
        }

        // The size is checked before writing, so a file can go past the limit by one line.
        if (isCurrentFileFull()) {
            currentFile = createLogFile()
            pruneOldLogFiles()
        }

        val timestamp = Instant.now()
        val timestampString = timestamp.truncatedTo(ChronoUnit.SECONDS).toString()

        // Each line is written as "timestamp: tag:message". The priority and throwable are not
        // written.
        currentFile?.appendText("${timestampString}: ")
        tag?.let {
            currentFile?.appendText("${it}:")
        }
        currentFile?.appendText("$message\n")
    }

    fun clearLogs() {
        val logDirFile = File(getLogsDirPath())
        if (logDirFile.exists()) {
            // Deletes everything in the directory, including the file currentFile points at.
            val files = logDirFile.listFiles()
            val fileCount = files?.size ?: 0
            files?.forEach { it.delete() }
            Toast.makeText(appContext, "Deleted $fileCount log files", Toast.LENGTH_LONG).show()
        }
    }

    fun shareLogs() {
        val logDirFile = File(getLogsDirPath())

        if (!logDirFile.exists() || logDirFile.listFiles().isNullOrEmpty()) {
            Toast.makeText(appContext, "No files in log directory to share", Toast.LENGTH_LONG)
                    .show()
            return
        }

        // FileProvider needs this authority to match a provider registered for the app, or
        // getUriForFile throws.
        var uris =
                logDirFile.listFiles()?.map { file ->
                    FileProvider.getUriForFile(
                            appContext,
                            "com.dorrador.app.fileprovider",
                            file
                    )
                }

        // listFiles() can still return null here if the directory became unreadable after the
        // check above.
        if (uris == null) {
            Toast.makeText(appContext, "No files in log directory to share", Toast.LENGTH_LONG)
                    .show()
            return
        }

        val intent =
                Intent().apply {
                    action = Intent.ACTION_SEND_MULTIPLE
                    putExtra(Intent.EXTRA_SUBJECT, "Log files")
                    type = "text/plain"
                    // Lets the receiving app read the content URIs without any storage permission.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(uris))
                }
        val startIntent = Intent.createChooser(intent, "Where would you like to share the log files?")
        // Needed because the chooser is started from an application context, not from an Activity.
        startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        appContext.startActivity(startIntent)
    }

    companion object {
        private const val MAX_FILES = 5
        private const val MAX_FILE_SIZE_BYTES = 10 * 1024 * 1024 // 10MB
        private const val LOGS_DIR_PATH = "/logs/"
    }


}
