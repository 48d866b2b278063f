/*
 * Handles the kick confirmation dialog: confirm has the member view model run the kick coroutine
 * with a loading action and an error toast, and is skipped when the model is null; cancel does
 * nothing.
 */
package party.member

import app.dialog.CommonDialog
import app.party2.KickMemberCoroutine
import app.party2.ShowMemberInfoLoadingAction
import app.party2.ToastOnError
import com.zenretix.nearby.party.dialogs.viewmodels.MemberInfoViewModel

internal class KickConfirmListener(private val viewModel: MemberInfoViewModel?) : CommonDialog.DialogListener {
    override fun onConfirm() {
        viewModel?.request(
            ShowMemberInfoLoadingAction(viewModel),
            KickMemberCoroutine(viewModel),
            ToastOnError
        )
    }

    override fun onCancel() {
    }
}
