package app.store.frame

import android.content.Context
import androidx.core.os.bundleOf
import app.files.DialogUtils
import com.zenretix.nearby.party.feature.store.FrameResource
import party.store.ui.FrameDetailFragment2

/**
 * Plain click callback. Each call builds a new FrameDetailFragment2, passing the frame under the
 * "data" key.
 */
class OpenFrameInfoAction(
    val context: Context,
    val frameInfo: FrameResource
) : () -> Unit {

    override fun invoke() {
        val meInfoDialog = FrameDetailFragment2().apply {
            arguments = bundleOf(
                "data" to frameInfo
            )
        }
        DialogUtils.showDialogSafely(context, meInfoDialog)
    }
}
