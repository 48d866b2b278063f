/*
 * Shows the coin purchase screen and presents earned ad rewards as a dialog. On view creation it
 * logs a page-view event carrying the source argument, observes rewardInfo, and hosts
 * BuyCoinScreen with three fragment-scoped view models. A reward that arrives while the fragment
 * is not resumed is held through pendingReward and shown from onResume. Showing a reward that
 * reports the daily limit also disables further ad offers and stores the limit for the current
 * day.
 */
package app.dialogs.firstrecharge

import analyse.EventBuilder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import app.ads.reward.RewardDialogFragment
import app.di.AppState
import app.files.DateFormats
import app.files.DialogUtils
import app.files.KvStore
import com.zenretix.nearby.party.dialogs.viewmodels.RechargeViewModel
import com.zenretix.nearby.party.dialogs.viewmodels.RewardAdViewModel
import com.zenretix.nearby.party.dialogs.viewmodels.TripartitePaymentViewModel
import com.zenretix.nearby.party.entity.RewardInfo

class RewardRechargeFragment : BaseFragment() {

    /**
     * viewModels scopes these to this fragment, so they outlive configuration changes but not the
     * fragment itself.
     */
    private val tripartiteViewModel by viewModels<TripartitePaymentViewModel>()
    private val rewardViewModel by viewModels<RewardAdViewModel>()
    private val rechargeViewModel by viewModels<RechargeViewModel>()

    // Set when a reward arrives while the fragment is not resumed; the dialog is shown on resume.
    private var pendingReward = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // A missing source argument becomes an empty string, both in the event and on the screen.
        val source = arguments?.getString("source") ?: ""

        EventBuilder("pv").apply {
            setPageName("recharge")
            putString("source", source)
            track()
        }

        // Null values are ignored. The observer is bound to the view lifecycle, so it stops when
        // the view is destroyed.
        rewardViewModel.rewardInfo.observe(viewLifecycleOwner) { reward ->
            if (reward == null) return@observe
            pendingReward = true
            // This checks the fragment's own lifecycle, not the view's. The flag is set first and
            // cleared only when the dialog is shown now.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                pendingReward = false
                showRewardDialog(reward)
            }
        }

        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                BuyCoinScreen(source, tripartiteViewModel, rewardViewModel, rechargeViewModel)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (pendingReward) {
            // The current rewardInfo value is shown, not the one that set the flag. If that value
            // is null, nothing appears but the flag is still cleared.
            rewardViewModel.rewardInfo.value?.let { showRewardDialog(it) }
            pendingReward = false
        }
    }

    private fun showRewardDialog(reward: RewardInfo) {
        // Setting rewardAvailable to false makes later ad taps show the limit toast. The stored
        // value is today's date followed by "#true", so the limit can be tied to a single day.
        if (reward.is_limit_reached) {
            rewardViewModel.rewardAvailable.value = false
            KvStore.putScopedString("key_limit_reached_reward_ad", DateFormats.today() + "#true")
        }
        // The dialog is shown on the current base activity taken from AppState, not necessarily
        // this fragment's host.
        DialogUtils.showDialogSafely(
            AppState.getCurrentBaseActivity(),
            RewardDialogFragment().apply { arguments = bundleOf("rewardInfo" to reward) }
        )
    }
}
