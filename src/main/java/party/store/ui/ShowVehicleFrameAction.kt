/*
 * Used as a plain callback, it opens the entry effect dialog for one resource. It does so only
 * when the current activity is a focused StoreActivity with no dialog fragment showing and the
 * selected tab is the "Vehicle" tab.
 */
package party.store.ui

import app.files.DialogUtils
import androidx.core.os.bundleOf
import com.zenretix.nearby.party.feature.store.FrameResource
import com.zenretix.nearby.party.feature.store.StoreActivity
import app.di.AppState
import kotlin.Pair

class ShowVehicleFrameAction(
    private val resource: FrameResource
): (()->Unit){
    override fun invoke() {
        val view = AppState.getCurrentBaseActivity()
        // If any check fails, targetActivity is null and invoke does nothing. If "Vehicle" is
        // missing from storeTabs, indexOf gives -1, which is coerced to 0, so the first tab then
        // counts as the vehicle tab.
        val targetActivity = view?.takeIf {
            it is StoreActivity
                    && it.hasWindowFocus()
                    && DialogUtils.hasDialogFragment(it).not()
        }
        (targetActivity as? StoreActivity)?.also { activity ->
            StoreActivity.storeTabs.indexOf("Vehicle").coerceAtLeast(0).also { index->
                if(StoreActivity.selectedTabIndex.intValue == index) {
                    StoreEntryEffectFragment().apply {
                        // The resource is passed under the "data" argument key.
                        arguments = bundleOf(Pair("data", resource))
                    }.also {
                        DialogUtils.showDialogSafely(activity, it)
                    }
                }
            }
        }
    }
}
