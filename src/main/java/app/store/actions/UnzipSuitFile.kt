/*
 * Unpacks a suit zip into a sibling folder, collects the image files inside in name order, and
 * hands their paths to a callback. The callback stores them as file_path_list on the profile card
 * whose full animation URL equals targetPath. run must be called from a coroutine, and the
 * callback changes profileCardsState through update.
 */
package app.store.actions

import app.camera.toFullUrl
import app.files.AppLog
import app.net.withMain
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ZipUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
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
        // The zip path with "_" appended, for example a.zip becomes a.zip_; if that folder already
        // exists, unzipping is skipped and its earlier contents are reused.
        val unzipDir = zip.absolutePath + "_"
        if (!FileUtils.isFileExists(unzipDir)) {
            try {
                ZipUtils.unzipFile(FileUtils.getFileByPath(zip.absolutePath), FileUtils.getFileByPath(unzipDir))
            } catch (e: Exception) {
                AppLog.logMessage("PartySendSuitDialog", "unzip crash: " + e.message)
                // The partly written folder is removed so the next run unzips again instead of
                // reusing it; no card is updated this time.
                File(unzipDir).deleteRecursively()
                return
            }
        }
        val dirs = FileUtils.listFilesInDir(unzipDir)
        // First subdirectory with entries accepted by the filter; falls back to the unzip root.
        val charDir = dirs.firstOrNull { it.isDirectory && (it.listFiles(ImageFileFilter()) ?: emptyArray()).isNotEmpty() }
        val svgaArray = FileUtils.listFilesInDirWithFilter(charDir ?: File(unzipDir), ImageFileFilterDup(), false)
        // With zero or one file there is nothing to order.
        if (svgaArray.size > 1) svgaArray.sortWith(FileNameComparator())
        val files = svgaArray.map { it.absolutePath }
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
                // Cards are matched by full URL, so targetPath must already be a full URL; if no
                // card matches, the list is stored back unchanged.
                val index = updated.indexOfFirst { it.animation_url.toFullUrl() == targetPath }
                if (index >= 0) {
                    updated[index] = updated[index].copy(file_path_list = localFiles)
                }
                cur.copy(items = updated)
            }
        }
    }
}
