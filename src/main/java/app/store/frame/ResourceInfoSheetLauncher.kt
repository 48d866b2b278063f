/*
 * Works like EventSheetLauncher but opens FrameDetailFragment: each invoke builds a fresh fragment
 * with the resource under "data" and shows it through DialogUtils.showDialogSafely.
 */
package app.store.frame

import android.content.Context
import com.zenretix.nearby.party.feature.store.FrameResource
import app.files.DialogUtils
import androidx.core.os.bundleOf
import party.store.ui.FrameDetailFragment

class ResourceInfoSheetLauncher(private val context: Context, private val resource: FrameResource) : () -> Unit {
    override fun invoke() {
        val fragment = FrameDetailFragment().apply {
            arguments = bundleOf(
                "data" to resource,
            )
        }
        DialogUtils.showDialogSafely(context, fragment)
    }

}
