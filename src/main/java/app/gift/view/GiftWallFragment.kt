/*
 * Points the shared GiftRecordViewModel at the gift chosen in the arguments, then hosts
 * GiftRecordItemView with both activity-scoped view models. The view's callback closes the dialog
 * and then runs onDismiss.
 */
package app.gift.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import app.party.gift.PartyGiftViewModel
import app.ui.common.BaseDialogFragment

/**
 * 礼物墙详情：从 arguments "selectGiftPosition" 指定的礼物开始左右切换，可直接赠送
 */
class GiftWallFragment : BaseDialogFragment() {

    private val giftRecordViewModel: GiftRecordViewModel by activityViewModels()
    private val partyGiftViewModel: PartyGiftViewModel by activityViewModels()

    /** Runs after a send, once the dialog is closing. */
    var onDismiss: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Set on each onCreateView, so a recreated view resets page to the argument. Missing
        // arguments give 0.
        giftRecordViewModel.page = arguments?.getInt("selectGiftPosition") ?: 0
        return ComposeView(requireContext()).apply {
            // Unlike the other dialogs here, this composition is disposed when the view detaches
            // from the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                GiftRecordItemView(giftRecordViewModel, partyGiftViewModel) {
                    dismissAllowingStateLoss()
                    onDismiss?.invoke()
                }
            }
        }
    }
}
