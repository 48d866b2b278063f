/*
 * A no-argument callback that publishes the bubble, passes the negated level to addBalance, then
 * calls VirtualUserModel.fetchValroVo.
 */
package app.store.actions

import com.zenretix.nearby.party.feature.store.FrameResource
import app.balance.AccountManager
import app.login2.VirtualUserModel

internal class BuyRoomBubbleCallback(
    private val viewModel: StoreViewModel,
    private val resource: FrameResource,
    private val level: Int
) : () -> Unit {
    override fun invoke() {
        // Setting the value directly needs the main thread.
        viewModel.bubblesLiveData.value = resource
        AccountManager.addBalance(-level)
        VirtualUserModel.fetchValroVo()
    }
}
