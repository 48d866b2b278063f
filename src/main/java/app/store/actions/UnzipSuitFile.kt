package app.store.actions

import camera.toFullUrl
import app.files.AppLog
import fileutil.FileHelper
import fileutil.ZipHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import net.withMain
import java.io.File

class UnzipSuitFile(
    private val file: File,
    private val viewModel: StoreViewModel,
    private val targetPath: String
) {
    suspend fun run(scope: CoroutineScope) {
        val zip = file
        val model = viewModel
        val target = targetPath
        // Extracts beside the archive, for example "/x/a.zip" becomes "/x/a.zip_". An existing
        // directory is reused without extracting again.
        val unzipDir = zip.absolutePath + "_"
        if (!FileHelper.exists(unzipDir)) {
            try {
                ZipHelper.unzip(FileHelper.toFile(zip.absolutePath), FileHelper.toFile(unzipDir))
            } catch (e: Exception) {
                AppLog.instance.logAt("PartySendSuitDialog", arrayOf("unzip crash: " + e.message))
                // If unzip fails, the error is logged and no card is updated.
                return
            }
        }
        val dirs = FileHelper.listChildren(unzipDir)
        // First subdirectory with entries accepted by the filter; falls back to the unzip root.
        val charDir = dirs.firstOrNull { it.isDirectory && (it.listFiles(DirEntryFilter()) ?: emptyArray()).isNotEmpty() }
        val svgaArray = FileHelper.listWithFilter(charDir ?: File(unzipDir), FrameFileFilter(), false)
        // Sorting by file name fixes the order of the frames.
        if (svgaArray.size > 1) svgaArray.sortWith(FileNameComparator())
        val files = svgaArray.map { it.absolutePath }
        // The state update is handed to the main thread.
        withMain(UnzipFileCallback(model, files, target), scope)
    }

    class UnzipFileCallback(
        private val viewModel: StoreViewModel,
        private val localFiles: List<String>,
        private val targetPath: String
    ) : (CoroutineScope) -> Unit {
        override fun invoke(scope: CoroutineScope) {
            viewModel.profileCardsState.update { cur ->
                val updated = cur.items.toMutableList()
                // Cards are matched by the full animation URL against targetPath. If nothing
                // matches, the list is left unchanged.
                val index = updated.indexOfFirst { toFullUrl(it.animation_url) == targetPath }
                if (index >= 0) {
                    updated[index] = updated[index].copy(localFiles = localFiles)
                }
                cur.copy(items = updated)
            }
        }
    }
}
