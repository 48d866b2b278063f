/*
 * Shows a dialog for unlocking a quota with the caller's admins view model and acts on each unlock
 * result. onCreateView starts observing the result, then returns a Compose screen. On success it
 * toasts and fetches party info for the current room through AdminRoomUpdater. On failure it shows
 * the message, marks the view model loaded, may open the recharge route and dismisses.
 */
package app.party.ui

import androidx.compose.ui.platform.ViewCompositionStrategy
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.camera.FlowObserver
import app.camera.showToast
import app.files.ToastUtils
import app.party3.PartyRoomManager
import app.route.RouteUri
import app.ui.common.BaseDialogFragment
import com.zenretix.nearby.party.dialogs.viewmodels.AdminsViewModel
import party.chat.getPartyInfo

class UnlockQuotaDialogFragment(
    private val viewModel: AdminsViewModel?,
) : BaseDialogFragment() {
    // The system recreates the dialog through this constructor, without the caller's view model.
    constructor() : this(null)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // A recreated instance has no view model to unlock with, so it is closed.
        val viewModel = viewModel ?: return View(requireContext()).also { dismissAllowingStateLoss() }
        FlowObserver.observe(this, viewModel.unlockResult) {
            // A null value is the cleared state written at the end of this block, so the emission
            // caused by that reset is skipped here.
            if (viewModel.unlockResult.value == null) {
                return@observe
            }

            if (viewModel.unlockResult.value?.isSuccess == true) {
                ToastUtils.showToast(context, "Unlock a quota", 0, 0, 0)
                val room = PartyRoomManager.getInstance().room?.room
                // This branch does not dismiss the dialog. The fragment is passed on to
                // AdminRoomUpdater with the room and view model, and with no room id nothing is
                // fetched.
                if (room?.id != null) {
                    getPartyInfo(room.id, AdminRoomUpdater(room, viewModel, this))
                }
            } else {
                viewModel.unlockResult.value?.message?.let { showToast(it) }
                viewModel.loaded.value = true
                // For this one failure code the recharge route opens before the dialog closes.
                if (viewModel.unlockResult.value?.code == -6101){
                    RouteUri.buildUri("/recharge/buy").start()
                }
                dismissAllowingStateLoss()
            }
            // Clearing the result means the same outcome is not handled again.
            viewModel.unlockResult.value = null
        }

        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnDetachedFromWindow,
            )

            setContent {
                UnlockQuotaScreen(
                    viewModel,
                    this@UnlockQuotaDialogFragment,
                )
            }
        }
    }
}
