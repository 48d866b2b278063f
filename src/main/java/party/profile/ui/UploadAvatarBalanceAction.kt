/*
 * Runs when the avatar cost dialog is confirmed. The dialog is closed first. If the balance is
 * enough, the photo picker opens; if not, loading is cleared and the recharge page opens.
 */
package party.profile.ui

import android.content.Context
import app.balance.AccountManager
import app.camera.hideLoading
import app.ixrovex.ReplaceCostDialogFragment
import app.route.RouteUri
import com.zenretix.nearby.party.commercial.BalanceInfo
import photopicker.PhotoPickerState

class UploadAvatarBalanceAction(
    private val dialog: ReplaceCostDialogFragment,
    private val uploadHelper: PhotoPickerState,
    private val context: Context
) :
    Function0<Unit> {
    override fun invoke() {
        dialog.dismissAllowingStateLoss()
        // The balance LiveData must already hold a BalanceInfo. A balance of 100 opens the picker,
        // while 99 goes to recharge.
        if ((AccountManager.balanceLiveData.value!! as BalanceInfo).balance >= 100) {
            uploadHelper.launch(
                context,
                pageSource = "virtual_profile"
            )
            return
        }
        // Only the recharge path clears loading here, since the picker path leaves the upload in
        // progress.
        context.hideLoading()
        RouteUri.buildUri("/recharge/buy")
            .putExtra("source", "upload_avatar")
            .start()
    }
}
