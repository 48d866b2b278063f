/*
 * Shows a dialog that renders one ring-wall entry in Compose and reacts to the results of actions
 * started from that entry through CoupleViewModel. onCreateView first reads the entry and two
 * flags from the arguments, then registers observers for success and error, and then returns the
 * ComposeView. A success posts RefreshCoupleHomeEvent, shows a toast and dismisses the dialog,
 * while an error only hides loading and shows its message.
 */
package app.couple2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import app.camera.observe
import app.camera.showToast
import app.couple.RefreshCoupleHomeEvent
import org.greenrobot.eventbus.EventBus
import app.couple.viewmodel.CoupleViewModel
import app.ui.common.BaseDialogFragment
import com.zenretix.nearby.party.couple.entity.RingWallBean

class RingWallFragment : BaseDialogFragment() {

    /**
     * Scoped to this fragment. The same instance is handed to RingWallItem, so the observers below
     * see the results of actions started in the UI.
     */
    private val viewModel: CoupleViewModel by viewModels()
    private lateinit var ringWallBean: RingWallBean

    var isMe: Boolean = false

    /**
     * 是否佩戴
     */
    var isWear: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The "data" argument is required: if it is absent or is not a RingWallBean, this cast
        // throws.
        ringWallBean = arguments?.getSerializable("data") as RingWallBean
        isMe = arguments?.getBoolean("isMe", false) ?: false
        isWear = arguments?.getBoolean("isWear", false) ?: false

        // The ring was worn (DealSuccessCallback). The RESUMED check stops emissions that arrive
        // while the dialog is not in front from toasting or dismissing.
        observe(this, viewModel.actionDone) {
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                hideLoading()
                EventBus.getDefault().post(RefreshCoupleHomeEvent())
                showToast("Wore successfully")
                dismiss()
            }
        }

        observe(this, viewModel.error) {
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                hideLoading()
                // An error without a message hides loading but shows no toast.
                it.message?.let { msg -> showToast(msg) }
            }
        }

        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                RingWallItem(
                    ringWallBean,
                    viewModel,
                    isMe,
                    isWear,
                    DismissFragmentAction(this@RingWallFragment),
                )
            }
        }
    }

}
