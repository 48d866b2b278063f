/*
 * Merges a freshly loaded frame list into the admins view model's frame state. Each frame whose
 * thumbnail is already cached gets its file path set right away, and frames without a cached file
 * get a background preload instead. The list is then copied, a "Default" entry is put first, and
 * the copy replaces the state's items in one update.
 */
package app.party2

import app.camera.thumbnailUrl
import com.zenretix.nearby.party.dialogs.viewmodels.AdminsViewModel
import com.zenretix.nearby.party.feature.store.FrameResource
import imageloader.ImagePreloader
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class AdminListUpdater(
    private val viewModel: AdminsViewModel
) : Function1<List<FrameResource>, Unit> {
    override fun invoke(newNewList: List<FrameResource>) {
        viewModel.apply {
            for (content in newNewList) {
                val op = content
                // The cache is keyed by the thumbnail URL, not the full image URL. A cached file
                // that no longer exists on disk counts as missing.
                val cachedFile = ImagePreloader.getCachedFile(op.image_url.thumbnailUrl())
                if (cachedFile != null && cachedFile.exists()) {
                    op.file_path = cachedFile.absolutePath
                } else {
                    // Image not cached yet: fetch it in the background
                    viewModelScope.launch(Dispatchers.IO) { preloadFrameImage(op) }
                }
            }

            // The state update does not wait for the preloads launched above. Example: three
            // frames in gives four items out, with "Default" at index 0, and the caller's own list
            // keeps its size.
            val d = newNewList.toMutableList()
            d.add(0, FrameResource("Default"))
            // Paging is closed here (nextPage 0, hasNext false), so the list is treated as
            // complete.
            frameState.update {
                it.copy(
                    items = d,
                    loadingState = 0,
                    nextPage = 0,
                    hasNext = false
                )
            }
        }
    }
}
