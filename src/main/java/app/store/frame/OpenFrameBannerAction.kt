/*
 * Opens FrameDialogFragment for one frame resource. invoke() forwards to openFrameBtnAction, which
 * stores the resource under the key "data" in the fragment's arguments and passes the fragment and
 * context to DialogUtils.showDialogSafely.
 */
package app.store.frame

import android.content.Context
import com.zenretix.nearby.party.feature.store.FrameResource
import party.store.ui.FrameDialogFragment
import app.files.DialogUtils
import androidx.core.os.bundleOf

class OpenFrameBannerAction(private val context: Context, private val resource: FrameResource): () -> Unit {
    override fun invoke() {
        openFrameBtnAction()
    }

    private fun openFrameBtnAction() {
        FrameDialogFragment().apply {
            arguments = bundleOf("data" to resource)
        }.also {
            DialogUtils.showDialogSafely(context, it)
        }
    }
}
