/*
 * Click callback usable wherever a () -> Unit is expected. Each invoke builds a new
 * StoreEntryEffectFragment holding the frame under "data" and passes it to
 * DialogUtils.showDialogSafely with the stored context.
 */
package app.store.frame

import android.content.Context
import androidx.core.os.bundleOf
import app.files.DialogUtils
import com.zenretix.nearby.party.feature.store.FrameResource
import party.store.ui.StoreEntryEffectFragment

class OpenEntryEffectDetailAction(
    val context: Context,
    val frameInfo: FrameResource
) : () -> Unit {

    override fun invoke() {
        val meInfoDialog = StoreEntryEffectFragment().apply {
            arguments = bundleOf(
                "data" to frameInfo
            )
        }
        DialogUtils.showDialogSafely(context, meInfoDialog)
    }
}
