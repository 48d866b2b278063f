/*
 * Shows GiftRecordItemView inside a bottom sheet with two activity-scoped view models, which are
 * shared with other fragments of the same activity. The sheet closes itself when a send completes
 * and clears the gift play queue's playing flag when it is destroyed.
 */
package app.gift.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import app.gift.GiftPlayQueue
import app.dialog.SafeBottomSheetFragment
import app.party.gift.PartyGiftViewModel

/** Bottom sheet over the gift wall: the gift picked on the wall (argument "selectGiftPosition") and its send button. */
class GiftRecordFragment : SafeBottomSheetFragment() {
    private val giftViewModel : GiftRecordViewModel by activityViewModels()
    private val recordViewModel : PartyGiftViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A missing argument bundle or a missing key both give page 0, and the page is set before
        // composing so the first frame reads it.
        giftViewModel.page = arguments?.getInt("selectGiftPosition") ?: 0
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                // dismissAllowingStateLoss does not throw if the send callback arrives after the
                // fragment's state has been saved.
                GiftRecordItemView(
                    giftRecordViewModel = giftViewModel,
                    partyGiftViewModel = recordViewModel,
                    onSent = { dismissAllowingStateLoss() }
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        GiftPlayQueue.playing = false
    }
}
