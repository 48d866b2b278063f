/*
 * Opens FrameWearDialogFragment for a frame, and TimedFrameCard runs it on tap. invoke() delegates
 * to openFrameBtnAction, which puts the resource under "data" in fresh fragment arguments and
 * shows the fragment with DialogUtils.showDialogSafely.
 */
package app.store.frame

import android.content.Context
import com.zenretix.nearby.party.feature.store.FrameResource
import party.store.ui.FrameWearDialogFragment
import app.files.DialogUtils
import androidx.core.os.bundleOf

class OpenFrameListAction(private val context: Context, private val resource: FrameResource) : () -> Unit {
    override fun invoke() {
        openFrameBtnAction()
    }

    private fun openFrameBtnAction() {
        FrameWearDialogFragment().apply {
            arguments = bundleOf("data" to resource)
        }.also {
            DialogUtils.showDialogSafely(context, it)
        }
    }
}
