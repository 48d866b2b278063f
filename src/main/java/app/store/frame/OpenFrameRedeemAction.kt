/*
 * Callback object that, on each invoke(), builds a new StoreItemDialogFragment. It attaches the
 * frame resource under the "data" argument key and hands the fragment, with the context, to
 * DialogUtils.showDialogSafely.
 */
package app.store.frame

import android.content.Context
import com.zenretix.nearby.party.feature.store.FrameResource
import party.store.ui.StoreItemDialogFragment
import app.files.DialogUtils
import androidx.core.os.bundleOf

class OpenFrameRedeemAction(private val context: Context, private val resource: FrameResource) : () -> Unit {
    override fun invoke() {
        StoreItemDialogFragment().apply {
            arguments = bundleOf("data" to resource)
        }.also {
            DialogUtils.showDialogSafely(context, it)
        }
    }
}
