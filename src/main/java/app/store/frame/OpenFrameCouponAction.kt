/*
 * Implements () -> Unit, so it can be passed wherever a plain callback is expected. Each invoke()
 * builds a fresh StorePurchaseFragment holding the resource under "data" and shows it through
 * DialogUtils.
 */
package app.store.frame

import android.content.Context
import com.zenretix.nearby.party.feature.store.FrameResource
import party.store.ui.StorePurchaseFragment
import app.files.DialogUtils
import androidx.core.os.bundleOf

class OpenFrameCouponAction(private val context: Context, private val resource: FrameResource) : () -> Unit {
    override fun invoke() {
        StorePurchaseFragment().apply {
            arguments = bundleOf("data" to resource)
        }.also {
            DialogUtils.showDialogSafely(context, it)
        }
    }
}
