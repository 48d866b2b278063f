package app.store.frame

import android.content.Context
import com.zenretix.nearby.party.feature.store.FrameResource
import party.store.ui.StoreTitleDetailDialog
import androidx.core.os.bundleOf
import app.files.DialogUtils

/**
 * Usable wherever a () -> Unit is expected. Each call shows a new StoreTitleDetailDialog holding the
 * resource under "data".
 */
class EventSheetLauncher(private val context: Context, private val resource: FrameResource) : () -> Unit {
    override fun invoke() {
        val fragment = StoreTitleDetailDialog().apply {
            arguments = bundleOf(
                "data" to resource,
            )
        }
        DialogUtils.showDialogSafely(context, fragment)
    }

}
