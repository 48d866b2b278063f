package app.store.frame

import android.content.Context
import androidx.core.os.bundleOf
import app.files.DialogUtils
import com.zenretix.nearby.party.feature.store.FrameResource
import party.store.ui.BagTitleDetailFragment

/**
 * Plain click callback. Each call builds a new BagTitleDetailFragment, passing the frame under the
 * "data" key.
 */
class OpenFrameInfoAction(
    val context: Context,
    val frameInfo: FrameResource
) : () -> Unit {

    override fun invoke() {
        val meInfoDialog = BagTitleDetailFragment().apply {
            arguments = bundleOf(
                "data" to frameInfo
            )
        }
        DialogUtils.showDialogSafely(context, meInfoDialog)
    }
}
