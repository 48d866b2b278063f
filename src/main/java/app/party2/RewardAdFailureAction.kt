/*
 * On a network error, marks the reward unavailable, the same state a disabled config gives. The
 * error is ignored.
 */
package app.party2

import com.zenretix.nearby.network.LitNetError
import com.zenretix.nearby.party.dialogs.viewmodels.RewardAdViewModel

class RewardAdFailureAction(private val viewModel: RewardAdViewModel) : (LitNetError) -> Unit {
    override fun invoke(error: LitNetError) {
        viewModel.rewardAvailable.value = false
    }
}
