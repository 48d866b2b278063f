/*
 * A no-argument callback that sets ringsLiveData to the ring and passes the negated level to
 * addBalance.
 */
package app.store.actions

import com.zenretix.nearby.party.feature.store.FrameResource
import app.balance.AccountManager

internal class BuyRingCallback(
    private val viewModel: StoreViewModel,
    private val resource: FrameResource,
    private val level: Int
) : () -> Unit {
    override fun invoke() {
        viewModel.ringsLiveData.value = resource
        AccountManager.addBalance(-level)
    }
}
