package app.hearingaid.convert

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.InputStream
import timber.log.Timber

/**
 * Copies an ADK configuration (the fitting engine's files) into the engine's ADK files path. A configuration is a
 * folder of files plus one sub-folder per firmware; [folders] names those firmware folders, the other entries are
 * files. The copy succeeds when every entry was copied and every firmware folder was there.
 */
object AdkFileCopier {
    /** From the app's assets, below [assetPath]. */
    fun copyConfiguration(context: Context, adkFilesPath: String, assetPath: String, folders: List<String>): Boolean =
        copy(adkFilesPath, folders, { context.assets.list(join(assetPath, it))?.toList().orEmpty() }) {
            context.assets.open(join(assetPath, it))
        }

    /** From a folder on the device, given as a file URI. */
    fun copyCustomConfiguration(adkFilesPath: String, fileUri: String, folders: List<String>): Boolean {
        val root = File(Uri.parse(fileUri).path ?: return false)
        return copy(adkFilesPath, folders, { File(root, it).list()?.toList().orEmpty() }) { File(root, it).inputStream() }
    }

    private fun join(parent: String, child: String) = if (child.isEmpty()) parent else "$parent/$child"

    private fun copy(adkFilesPath: String, folders: List<String>, list: (String) -> List<String>, open: (String) -> InputStream): Boolean {
        return try {
            val entries = list("")
            if (adkFilesPath.isEmpty() || entries.isEmpty() || !entries.containsAll(folders)) {
                Timber.w("[AdkFileCopier] nothing to copy to '%s' (entries %s, firmware folders %s)", adkFilesPath, entries, folders)
                return false
            }
            val files = entries.flatMap { entry -> if (entry in folders) list(entry).map { "$entry/$it" } else listOf(entry) }
            for (path in files) {
                val target = File(adkFilesPath, path)
                target.parentFile?.mkdirs()
                open(path).use { input -> target.outputStream().use { input.copyTo(it) } }
            }
            true
        } catch (e: Exception) {
            Timber.e(e, "[AdkFileCopier] copy to %s failed", adkFilesPath)
            false
        }
    }
}
