/*
 * Action that marks the VIP popup as shown on the main view model, then shows an expired-VIP
 * dialog on the given activity.
 */
package app.home.async

import app.files.DialogUtils
import app.vip.ui.ExpiredVipDialog
import com.zenretix.nearby.app.home.viewmodels.MainViewModel
import com.zenretix.nearby.compat.BaseActivity

class ShowVipDialogAction(
    private val viewModel: MainViewModel,
    private val activity: BaseActivity
) : () -> Unit {

    override fun invoke() {
        viewModel.vipPopupShown = true
        DialogUtils.showDialogSafely(
            activity,
            ExpiredVipDialog()
        )
    }
}
