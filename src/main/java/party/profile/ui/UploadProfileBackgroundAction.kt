/*
 * Confirm handler for paying to upload a profile background. It works like the avatar version, but
 * opens the picker with mode 1 and tags the recharge route "upload_profile_background".
 */
package party.profile.ui

import android.content.Context
import app.balance.AccountManager
import app.camera.hideLoading
import app.ixrovex.ReplaceCostDialogFragment
import app.route.RouteUri
import com.zenretix.nearby.party.commercial.BalanceInfo
import photopicker.PhotoPickerState

class UploadProfileBackgroundAction(
    private val dialog: ReplaceCostDialogFragment,
    private val uploadHelper: PhotoPickerState,
    private val context: Context
) : Function0<Unit> {
    override fun invoke() {
        dialog.dismissAllowingStateLoss()
        // The balance LiveData must hold a BalanceInfo; a balance of 100 or more opens the picker,
        // and anything less goes to recharge.
        if ((AccountManager.balanceLiveData.value!! as BalanceInfo).balance >= 100) {
            uploadHelper.launch(
                context,
                mode = 1,
                pageSource = "virtual_profile"
            )
            return
        }
        context.hideLoading()
        RouteUri.buildUri("/recharge/buy")
            .putExtra("source", "upload_profile_background")
            .start()
    }
}
