/*
 * Each invoke() creates a new ItemDetailDialog and puts the resource in its arguments under "data"
 * via bundleOf, which throws if the resource type cannot be stored in a Bundle. It then shows the
 * dialog through DialogUtils.
 */
package app.store.frame

import android.content.Context
import com.zenretix.nearby.party.feature.store.FrameResource
import party.store.ui.ItemDetailDialog
import app.files.DialogUtils
import androidx.core.os.bundleOf

class OpenFrameDetailAction(private val context: Context, private val resource: FrameResource) : () -> Unit {
    override fun invoke() {
        ItemDetailDialog().apply {
            arguments = bundleOf("data" to resource)
        }.also {
            DialogUtils.showDialogSafely(context, it)
        }
    }
}
