/*
 * Extracts an archive once, gathers the image files it holds, sorts them with FileNameComparator
 * and stores their absolute paths as profile_card_file_path_list on the member's dress. Extraction
 * and listing run on the calling thread; only the LiveData read and write are handed to withMain
 * with the given scope. The folderPath argument is matched against the current profile card's full
 * URL, so results for a card that has since changed are dropped.
 */
package app.party2

import app.files.AppLog

import app.net.withMain

import com.zenretix.nearby.party.dialogs.viewmodels.MemberInfoViewModel

import app.camera.toFullUrl

import kotlinx.coroutines.CoroutineScope

import java.io.File

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ZipUtils

fun unzipFile(scope: CoroutineScope, zipFile: File, model: MemberInfoViewModel, folderPath: String) {
    // the archive is extracted into a sibling folder named after it with a trailing "_"
    val destPath = zipFile.absolutePath + "_"

    // An existing destination skips extraction, so a later call reuses earlier output; on failure
    // the partial folder is deleted so the next call extracts again instead of reading broken
    // files.
    if (!FileUtils.isFileExists(destPath)) {
        try {
            ZipUtils.unzipFile(FileUtils.getFileByPath(zipFile.absolutePath), FileUtils.getFileByPath(destPath))
        } catch (e: Exception) {
            AppLog.logMessage("PartySendSuitDialog", "unzip crash: " + e.message)
            FileUtils.delete(destPath)
            return
        }
    }
    var subdir: File? = null
    // Picks the first subdirectory holding at least one file accepted by ImageFileFilter, as when
    // an archive wraps its images in one top folder; if none qualifies, the destination root is
    // scanned.
    for (folder in FileUtils.listFilesInDir(destPath)) {
        if (folder.isDirectory) {
            val files = folder.listFiles(ImageFileFilter())
            if (files != null && files.isNotEmpty()) {
                subdir = folder
                break
            }
        }
    }
    val parentDir = subdir ?: File(destPath)
    // The listing is not recursive, and sorting is skipped when there are zero or one files.
    val imageFiles = FileUtils.listFilesInDirWithFilter(parentDir, ImageFileFilterAlt(), false)
    if (imageFiles.size > 1) {
        imageFiles.sortWith(FileNameComparator())
    }

    val imageUrls = ArrayList<String>()
    for (file in imageFiles) {
        imageUrls.add(file.absolutePath)
    }
    // If user info is missing or profile_card is null or empty, nothing is written.
    withMain({
        val userInfo = model.userInfoLiveData.value
        if (userInfo != null) {
            val profileCard = userInfo.dress?.profile_card
            if (!profileCard.isNullOrEmpty()) {
                val currentUserInfo = model.userInfoLiveData
                val imageUrl = currentUserInfo.value?.dress?.profile_card?.toFullUrl()

                // only apply the files if the card has not changed meanwhile
                if (folderPath == imageUrl) {
                    // The dress is copied before its path list is set, and a new user info is
                    // assigned, so the old objects stay unchanged and observers receive a fresh
                    // value.
                    val updatedDress =
                        model.userInfoLiveData.value?.dress!!.copy()
                    updatedDress.profile_card_file_path_list = imageUrls
                    val updatedUserInfo = model.userInfoLiveData.value!!
                        .copy(dress = updatedDress)
                    model.userInfoLiveData.value = updatedUserInfo
                }
            }
        }
    }, scope)
}
