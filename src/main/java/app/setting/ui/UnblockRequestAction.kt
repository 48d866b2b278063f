/*
 * Handles a row's Unblock button. It shows a confirmation dialog with localized cancel and unblock
 * labels and passes the tapped user to UnblockConfirmCallback, so nothing changes until the user
 * confirms. With a null view model the dialog still appears, but confirming does nothing.
 */
package app.setting.ui

import android.content.Context
import app.dialog.CommonDialog
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.app.setting.viewmodels.BlockViewModel
import com.zenretix.app.R

internal class UnblockRequestAction(private val context: Context, private val viewModel: BlockViewModel?) : (UserInfo) -> Unit {
    override fun invoke(p1: UserInfo) {
        CommonDialog.CommonDialogHelper.show(
            context,
            "Unblock this user?",
            "",
            context.getString(R.string.cancel),
            context.getString(R.string.unblock),
            UnblockConfirmCallback(viewModel, p1)
        )
    }
}
