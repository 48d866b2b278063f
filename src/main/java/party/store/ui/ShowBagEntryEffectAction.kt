/*
 * Reopens the bag entry-effect dialog for a frame, but only on a focused BagActivity with no
 * dialog fragment showing and the Vehicle tab selected.
 */
package party.store.ui

import androidx.core.os.bundleOf
import com.zenretix.nearby.party.feature.store.BagActivity
import com.zenretix.nearby.party.feature.store.FrameResource
import app.di.AppState
import app.files.DialogUtils

class ShowBagEntryEffectAction(private val frameResource: FrameResource) : () -> Unit {
    override fun invoke() {
        AppState.getCurrentBaseActivity()?.let {
            if (it is BagActivity &&
                it.hasWindowFocus() &&
                !DialogUtils.hasDialogFragment(it) &&
                BagActivity.bagTypes.indexOf("Vehicle").coerceAtLeast(0) == BagActivity.selectedIndex.value
            ) {
                val bagEntryEffectFragment = BagEntryEffectFragment().apply {
                    // The "data" key matches what BagEntryEffectFragment reads in onCreateView.
                    arguments = bundleOf("data" to this@ShowBagEntryEffectAction.frameResource)
                }
                DialogUtils.showDialogSafely(it, bagEntryEffectFragment)
            }
        }
    }
}
