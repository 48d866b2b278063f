package app.store.actions

import app.camera.toFullUrl
import app.files.AppLog
import app.net.withMain
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ZipUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import java.io.File

// Extracts the archive next to itself, collects the sorted image frames and stores their paths
// on the item whose animation url matches.
internal fun CoroutineScope.unzipFile(
    zipFile: File,
    viewModel: BagViewModel,
    animationUrl: String
) {
    // The trailing underscore gives a directory name distinct from the archive, e.g. "/x/a.zip"
    // extracts to "/x/a.zip_".
    val dirName = zipFile.absolutePath + "_"
    if (!FileUtils.isFileExists(dirName)) {
        try {
            ZipUtils.unzipFile(FileUtils.getFileByPath(zipFile.absolutePath), FileUtils.getFileByPath(dirName))
        } catch (e: Exception) {
            // On failure nothing is stored, so the item keeps its previous frames.
            AppLog.logMessage("PartySendSuitDialog", "unzip crash: ${e.message}")
            FileUtils.delete(dirName)
            return
        }
    }

    // Images may sit in a sub-directory of the archive; otherwise the extraction root is used.
    val baseDir = FileUtils.listFilesInDir(dirName).firstOrNull { dir ->
        dir.isDirectory && dir.listFiles(JpgPngFileFilter())?.isNotEmpty() == true
    } ?: File(dirName)
    val files = FileUtils.listFilesInDirWithFilter(baseDir, JpgOrPngFileFilter(), false)
    // Frame order comes from the comparator; one file needs no sorting.
    if (files.size > 1) files.sortWith(FileNameComparator2())
    val frames = files.map { it.absolutePath }
    withMain({
        viewModel.profileCardsState.update { state ->
            val items = state.items.toMutableList()
            // Items are compared by expanded url, so animationUrl must already be in full form.
            val index = items.indexOfFirst { it.animation_url.toFullUrl() == animationUrl }
            if (index >= 0) {
                items[index] = state.items[index].copy(file_path_list = frames)
            }
            state.copy(items = items)
        }
    }, this)
}
