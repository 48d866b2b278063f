/*
 * Runs after a purchase. It puts the bought resource into the view model's vehicleLiveData and
 * subtracts the price from the balance.
 */
package app.store.actions

import app.balance.AccountManager
import com.zenretix.nearby.party.feature.store.FrameResource

class BuyRoomThemeCallback(
    private val viewModel: StoreViewModel,
    private val resource: FrameResource,
    private val price: Int
) :
    Function0<Unit> {
    override fun invoke() {
        viewModel.vehicleLiveData.value = resource
        AccountManager.addBalance(-price)

    }
}
