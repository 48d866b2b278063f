/*
 * Listener for the unblock confirmation dialog; only onConfirm acts, and cancelling or a null view
 * model does nothing.
 */
package app.setting.ui

import app.dialog.CommonDialog
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.app.setting.viewmodels.BlockViewModel
import app.user.actions.UnblockUserAction
import app.user.actions.UnblockUserLambda

internal class UnblockConfirmCallback(private val viewModel: BlockViewModel?, private val user: UserInfo) : CommonDialog.DialogListener {
    override fun onConfirm() {
        // The action is wrapped in a new lambda, so UnblockUserAction for this user is created and
        // run only when requestWithResult invokes it; UnblockUserLambda gets the same user.
        viewModel?.requestWithResult(
            { UnblockUserAction(viewModel, user)() },
            UnblockUserLambda(viewModel, user),
            null
        )
    }

    override fun onCancel() {
    }
}
