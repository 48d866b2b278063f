/*
 * Hosts the couple request dialog as a non-cancelable dialog fragment, backed by a CoupleViewModel
 * and a SendGiftResult that must be set before the view is created. Loading is hidden when the
 * view model's request state or error LiveData emit, and error messages are shown as toasts.
 * Dismissing also advances the shared GiftPlayQueue and removes the fragment once the queue has
 * nothing more to play.
 */
package app.couple2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import app.camera.observe
import app.ui.common.BaseDialogFragment
import app.camera.showToast
import app.couple.viewmodel.CoupleViewModel
import app.gift.GiftPlayQueue
import com.zenretix.nearby.network.LitNetError
import com.zenretix.nearby.party.PartyChatActivity
import com.zenretix.nearby.party.commercial.gift.SendGiftResult

class CoupleRingFragment : BaseDialogFragment() {

    private val viewModel: CoupleViewModel by viewModels()
    /**
     * Must be assigned before the fragment is shown. If it is still null when the view is created,
     * the fragment dismisses itself right away.
     */
    var sendGiftResult: SendGiftResult? = null

    companion object {
        private val DEFAULT_INDEX = 0
    }

    /**
     * The base dismiss runs first. The queue work after it is skipped once the fragment is
     * detached from its activity.
     */
    override fun dismiss() {
        super.dismiss()
        if (activity == null){
            return
        }
        // Clears the playing flag before playNext so the queue can start its next item.
        GiftPlayQueue.playing = false
        val activity = activity
        if (activity is PartyChatActivity){
            // When playNext returns false, the fragment is removed explicitly.
            // commitAllowingStateLoss lets this commit go through even after the activity has
            // saved its state.
            if (!GiftPlayQueue.playNext()){
                requireActivity().supportFragmentManager.beginTransaction()
                    .remove(this)
                    .commitAllowingStateLoss()
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (sendGiftResult == null) {
            dismiss()
            return null
        }
        // Turns off back-press and outside-touch dismissal, so the dialog closes only through
        // onClose or an explicit dismiss.
        setCancelable(false)
        observe(viewModel.loverRequestState){
            hideLoading()
        }
        observe(viewModel.error){ error: LitNetError ->
            hideLoading()
            error.message?.let {
                showToast(it)
            }
        }

        val composeView = ComposeView(requireContext()).apply {
            // Disposes the composition when the view leaves the window, so it does not wait for
            // the fragment's view lifecycle.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                CoupleRequestDialog.showRequestDialog(viewModel = viewModel, sendGiftResult = sendGiftResult, onClose = {
                    dismiss()
                } )
            }
        }


        return composeView
    }


}
