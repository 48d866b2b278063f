package app.store.frame

import android.content.Context
import com.zenretix.nearby.party.feature.store.FrameResource
import party.store.ui.ItemDetailDialog2
import androidx.core.os.bundleOf
import app.files.DialogUtils

/**
 * Usable wherever a () -> Unit is expected. Each call shows a new ItemDetailDialog2 holding the
 * resource under "data".
 */
class EventSheetLauncher(private val context: Context, private val resource: FrameResource) : () -> Unit {
    override fun invoke() {
        val fragment = ItemDetailDialog2().apply {
            arguments = bundleOf(
                "data" to resource,
            )
        }
        DialogUtils.showDialogSafely(context, fragment)
    }

}
